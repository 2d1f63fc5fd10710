/*
 * Binds dialog_drag_image's views to typed fields. inflate creates the tree and passes it to bind,
 * which resolves each required child by id and throws an exception naming the first one that is
 * missing. The root must be a LinearLayout and also serves as layoutParent.
 */
package com.drasazo.slideshowvideomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drasazo.slideshowvideomaker.R;

public final class DialogDragImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View header;

  @NonNull
  public final FrameLayout layoutAd;

  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final RecyclerView rcvImage;

  private DialogDragImageBinding(@NonNull LinearLayout rootView, @NonNull View header,
      @NonNull FrameLayout layoutAd, @NonNull LinearLayout layoutParent,
      @NonNull RecyclerView rcvImage) {
    this.rootView = rootView;
    this.header = header;
    this.layoutAd = layoutAd;
    this.layoutParent = layoutParent;
    this.rcvImage = rcvImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDragImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDragImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; attaching happens afterwards only when
    // asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_drag_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDragImageBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the throw, with id left at the lookup that failed.
    missingId: {
      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      FrameLayout layoutAd = rootView.findViewById(id);
      if (layoutAd == null) {
        break missingId;
      }

      // layoutParent has no lookup because the root is cast, so a root that is not a LinearLayout
      // fails with ClassCastException.
      LinearLayout layoutParent = (LinearLayout) rootView;

      id = R.id.rcv_image;
      RecyclerView rcvImage = rootView.findViewById(id);
      if (rcvImage == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and again through layoutParent.
      return new DialogDragImageBinding((LinearLayout) rootView, header, layoutAd, layoutParent,
          rcvImage);
    }
    // The resource name of the failing id makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
