/*
 * Gives typed access to the views of the item_image_transition layout, a RelativeLayout root that
 * contains an ImageView with id iv. Either inflate overload builds the tree and calls bind, which
 * finds the ImageView, reuses the root as layoutParent and returns the binding; when the ImageView
 * is absent it throws with the id's resource name.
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

public final class ItemImageTransitionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView iv;

    /**
     * Always the same instance as rootView, since bind fills both from the one root view.
     */
    @NonNull
    public final RelativeLayout layoutParent;

    private ItemImageTransitionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv,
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
    public static ItemImageTransitionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImageTransitionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so the view is not added twice; parent still supplies layout
        // params, and addView below attaches only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_image_transition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImageTransitionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.iv;
            ImageView iv = rootView.findViewById(id);
            if (iv == null) {
                break missingId;
            }

            RelativeLayout layoutParent = (RelativeLayout) rootView;

            return new ItemImageTransitionBinding((RelativeLayout) rootView, iv, layoutParent);
        }
        // Reached only through break, with id holding the lookup that failed; getResourceName
        // gives the readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
