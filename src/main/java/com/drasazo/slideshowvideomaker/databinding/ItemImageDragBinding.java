/*
 * Holds direct references to the views of the item_image_drag layout: its RelativeLayout root and
 * an ImageView found by id iv. Both inflate overloads build the view tree and hand it to bind,
 * which looks up the image view and either returns a binding or throws an exception naming the
 * missing id.
 */
package com.drasazo.slideshowvideomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasazo.slideshowvideomaker.R;

public final class ItemImageDragBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final RelativeLayout layoutParent;

    private ItemImageDragBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv,
            @NonNull RelativeLayout layoutParent) {
        this.rootView = rootView;
        this.iv = iv;
        this.layoutParent = layoutParent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImageDragBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImageDragBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root take layout params from parent;
        // attaching, if asked for, is a separate addView call.
        View root = inflater.inflate(R.layout.item_image_drag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImageDragBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A failed lookup breaks out of this block, leaving id set to the missing view's id for
        // the error message below.
        missingId: {
            id = R.id.iv;
            ImageView iv = rootView.findViewById(id);
            if (iv == null) {
                break missingId;
            }

            // This is the same object as the root; the cast throws ClassCastException if rootView
            // is not a RelativeLayout.
            RelativeLayout layoutParent = (RelativeLayout) rootView;

            return new ItemImageDragBinding((RelativeLayout) rootView, iv, layoutParent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
