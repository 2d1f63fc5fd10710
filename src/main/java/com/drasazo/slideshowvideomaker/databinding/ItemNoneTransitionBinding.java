/*
 * Binds the item_none_transition layout: a RelativeLayout root, also exposed as rlvNone, an
 * ImageView with id iv_turnoff and a View with id view. The inflate overloads create the tree and
 * delegate to bind, which looks the two children up in order and stops at the first one missing,
 * throwing an exception that names it.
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

public final class ItemNoneTransitionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivTurnoff;

    @NonNull
    public final RelativeLayout rlvNone;

    @NonNull
    public final View view;

    private ItemNoneTransitionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTurnoff,
            @NonNull RelativeLayout rlvNone, @NonNull View view) {
        this.rootView = rootView;
        this.ivTurnoff = ivTurnoff;
        this.rlvNone = rlvNone;
        this.view = view;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNoneTransitionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNoneTransitionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so parent only supplies layout params here.
        View root = inflater.inflate(R.layout.item_none_transition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNoneTransitionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in order, iv_turnoff then view; if iv_turnoff is missing, the block exits
        // with id still set to it, so view is never checked and the message names only the first
        // gap.
        missingId: {
            id = R.id.iv_turnoff;
            ImageView ivTurnoff = rootView.findViewById(id);
            if (ivTurnoff == null) {
                break missingId;
            }

            // No lookup is needed because the root itself is this layout; the cast fails with
            // ClassCastException on any other view type.
            RelativeLayout rlvNone = (RelativeLayout) rootView;

            id = R.id.view;
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            return new ItemNoneTransitionBinding((RelativeLayout) rootView, ivTurnoff, rlvNone, view);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
