/*
 * Binds dialog_duration's views to typed fields. inflate builds the tree detached, adds it to a
 * parent if asked, then hands it to bind. bind resolves each required child by id in field order
 * and throws a NullPointerException naming the first absent one. The root must be a RelativeLayout
 * and is also exposed as layoutParent, so one view appears under two fields.
 */
package com.drasazo.slideshowvideomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasazo.slideshowvideomaker.R;

public final class DialogDurationBinding implements ViewBinding {
  /**
   * Root returned by getRoot; this is the same view as layoutParent.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed RelativeLayout, so the view with this id must be one, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView ivApplyAll;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final LinearLayout layoutApplyAll;

  @NonNull
  public final LinearLayout layoutChild;

  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final SeekBar seekbarSpeed;

  @NonNull
  public final TextView tvApplyAll;

  @NonNull
  public final TextView tvValue;

  private DialogDurationBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout header,
      @NonNull ImageView ivApplyAll, @NonNull ImageView ivBack, @NonNull ImageView ivClock,
      @NonNull ImageView ivDone, @NonNull LinearLayout layoutApplyAll,
      @NonNull LinearLayout layoutChild, @NonNull RelativeLayout layoutParent,
      @NonNull SeekBar seekbarSpeed, @NonNull TextView tvApplyAll, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.header = header;
    this.ivApplyAll = ivApplyAll;
    this.ivBack = ivBack;
    this.ivClock = ivClock;
    this.ivDone = ivDone;
    this.layoutApplyAll = layoutApplyAll;
    this.layoutChild = layoutChild;
    this.layoutParent = layoutParent;
    this.seekbarSpeed = seekbarSpeed;
    this.tvApplyAll = tvApplyAll;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDurationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout parameters declared on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_duration, parent, false);
    // Passing attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDurationBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the code after this block, and id then still names the missing
    // view.
    missingId: {
      // Order matters only for reporting: if several views are missing, the earliest lookup here
      // is the one named.
      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_apply_all;
      ImageView ivApplyAll = rootView.findViewById(id);
      if (ivApplyAll == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clock;
      ImageView ivClock = rootView.findViewById(id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView ivDone = rootView.findViewById(id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.layout_apply_all;
      LinearLayout layoutApplyAll = rootView.findViewById(id);
      if (layoutApplyAll == null) {
        break missingId;
      }

      id = R.id.layout_child;
      LinearLayout layoutChild = rootView.findViewById(id);
      if (layoutChild == null) {
        break missingId;
      }

      // Taken from the root by cast instead of lookup, so it can never be missing, but a root of
      // another class throws ClassCastException.
      RelativeLayout layoutParent = (RelativeLayout) rootView;

      id = R.id.seekbar_speed;
      SeekBar seekbarSpeed = rootView.findViewById(id);
      if (seekbarSpeed == null) {
        break missingId;
      }

      id = R.id.tv_apply_all;
      TextView tvApplyAll = rootView.findViewById(id);
      if (tvApplyAll == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new DialogDurationBinding((RelativeLayout) rootView, header, ivApplyAll, ivBack,
          ivClock, ivDone, layoutApplyAll, layoutChild, layoutParent, seekbarSpeed, tvApplyAll,
          tvValue);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
