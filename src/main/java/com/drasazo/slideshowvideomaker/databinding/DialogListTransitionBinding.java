/*
 * Binds the views of the transition-list dialog layout to typed final fields. Both inflate
 * overloads inflate R.layout.dialog_list_transition and hand the root to bind. bind finds eight
 * children by id in a fixed order, throws a NullPointerException naming the first one missing, and
 * otherwise builds the binding through the private constructor. The root, which must be a
 * RelativeLayout, serves both as rootView for getRoot and as layoutParent.
 */
package com.drasazo.slideshowvideomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drasazo.slideshowvideomaker.R;

public final class DialogListTransitionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivApplyAll;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivDone;

    @NonNull
    public final LinearLayout layoutApplyAll;

    @NonNull
    public final LinearLayout layoutChild;

    @NonNull
    public final RelativeLayout layoutParent;

    /**
     * A plain RecyclerView; no adapter or layout manager is set on it here, so the caller must
     * supply both before it can show items.
     */
    @NonNull
    public final RecyclerView rcvTransition;

    @NonNull
    public final TextView tvApplyAll;

    @NonNull
    public final View viewLine;

    /**
     * Only stores references; bind is its one caller and has already checked each view for null.
     */
    private DialogListTransitionBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivApplyAll, @NonNull ImageView ivBack, @NonNull ImageView ivDone,
            @NonNull LinearLayout layoutApplyAll, @NonNull LinearLayout layoutChild,
            @NonNull RelativeLayout layoutParent, @NonNull RecyclerView rcvTransition,
            @NonNull TextView tvApplyAll, @NonNull View viewLine) {
        this.rootView = rootView;
        this.ivApplyAll = ivApplyAll;
        this.ivBack = ivBack;
        this.ivDone = ivDone;
        this.layoutApplyAll = layoutApplyAll;
        this.layoutChild = layoutChild;
        this.layoutParent = layoutParent;
        this.rcvTransition = rcvTransition;
        this.tvApplyAll = tvApplyAll;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to a null parent and no attaching, so the returned root has no parent.
     */
    @NonNull
    public static DialogListTransitionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because the root is added with addView after
     * inflating with attachToRoot false.
     */
    @NonNull
    public static DialogListTransitionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_list_transition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogListTransitionBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in "id" for the error below.
        int id;
        missingId: {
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

            // Taken from the root, not by id; the cast follows five lookups, so a root of another
            // type throws ClassCastException here unless an earlier view was already missing.
            RelativeLayout layoutParent = (RelativeLayout) rootView;

            id = R.id.rcv_transition;
            RecyclerView rcvTransition = rootView.findViewById(id);
            if (rcvTransition == null) {
                break missingId;
            }

            id = R.id.tv_apply_all;
            TextView tvApplyAll = rootView.findViewById(id);
            if (tvApplyAll == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed; the two RelativeLayout arguments are
            // the same object.
            return new DialogListTransitionBinding((RelativeLayout) rootView, ivApplyAll, ivBack, ivDone, layoutApplyAll, layoutChild, layoutParent, rcvTransition, tvApplyAll, viewLine);
        }
        // The id left by the failing lookup becomes its full resource name, so a missing iv_back
        // view reports a name ending in id/iv_back; only the first absent id in order is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
