/*
 * Binds the views of the ratio-picker dialog layout, a HorizontalScrollView and ten TextViews, to
 * typed final fields. Both inflate overloads inflate R.layout.dialog_ratio_picker and pass the
 * root to bind. bind looks up each id in turn, throws a NullPointerException with the first
 * missing name, and otherwise constructs the binding. The root must be a RelativeLayout and is
 * exposed twice, through getRoot and as layoutParent.
 */
package com.drasazo.slideshowvideomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasazo.slideshowvideomaker.R;

public final class DialogRatioPickerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout layoutParent;

    /**
     * The TextViews below are found from the root, not from this view, so bind works wherever they
     * sit under the root.
     */
    @NonNull
    public final HorizontalScrollView scrollView;

    @NonNull
    public final TextView tvRatio11;

    @NonNull
    public final TextView tvRatio12;

    @NonNull
    public final TextView tvRatio169;

    @NonNull
    public final TextView tvRatio21;

    @NonNull
    public final TextView tvRatio23;

    @NonNull
    public final TextView tvRatio32;

    @NonNull
    public final TextView tvRatio34;

    @NonNull
    public final TextView tvRatio43;

    @NonNull
    public final TextView tvRatio916;

    /**
     * Checked last in bind, so it is reached only when the scroll view and the other nine
     * TextViews were all found.
     */
    @NonNull
    public final TextView tvRatioMore;

    /**
     * Only stores references; bind is its one caller and has already checked every view.
     */
    private DialogRatioPickerBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout layoutParent, @NonNull HorizontalScrollView scrollView,
            @NonNull TextView tvRatio11, @NonNull TextView tvRatio12, @NonNull TextView tvRatio169,
            @NonNull TextView tvRatio21, @NonNull TextView tvRatio23, @NonNull TextView tvRatio32,
            @NonNull TextView tvRatio34, @NonNull TextView tvRatio43, @NonNull TextView tvRatio916,
            @NonNull TextView tvRatioMore) {
        this.rootView = rootView;
        this.layoutParent = layoutParent;
        this.scrollView = scrollView;
        this.tvRatio11 = tvRatio11;
        this.tvRatio12 = tvRatio12;
        this.tvRatio169 = tvRatio169;
        this.tvRatio21 = tvRatio21;
        this.tvRatio23 = tvRatio23;
        this.tvRatio32 = tvRatio32;
        this.tvRatio34 = tvRatio34;
        this.tvRatio43 = tvRatio43;
        this.tvRatio916 = tvRatio916;
        this.tvRatioMore = tvRatioMore;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as passing a null parent and false, so the root comes back detached and the caller must
     * add it or set it as content.
     */
    @NonNull
    public static DialogRatioPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRatioPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so that the layout's own root comes back for bind; with attachToParent
        // true the root is then added to parent, which must not be null.
        View root = inflater.inflate(R.layout.dialog_ratio_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRatioPickerBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in "id" for the error below.
        int id;
        missingId: {
            // Unlike the other bindings, this cast comes first, so a root that is not a
            // RelativeLayout throws ClassCastException before any missing id could be reported.
            RelativeLayout layoutParent = (RelativeLayout) rootView;

            id = R.id.scroll_view;
            HorizontalScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            // findViewById is generic, so each lookup casts to the local's type; a view of another
            // class under one of these ids throws ClassCastException instead of reaching the
            // missing-id error.
            id = R.id.tv_ratio_11;
            TextView tvRatio11 = rootView.findViewById(id);
            if (tvRatio11 == null) {
                break missingId;
            }

            id = R.id.tv_ratio_12;
            TextView tvRatio12 = rootView.findViewById(id);
            if (tvRatio12 == null) {
                break missingId;
            }

            id = R.id.tv_ratio_169;
            TextView tvRatio169 = rootView.findViewById(id);
            if (tvRatio169 == null) {
                break missingId;
            }

            id = R.id.tv_ratio_21;
            TextView tvRatio21 = rootView.findViewById(id);
            if (tvRatio21 == null) {
                break missingId;
            }

            id = R.id.tv_ratio_23;
            TextView tvRatio23 = rootView.findViewById(id);
            if (tvRatio23 == null) {
                break missingId;
            }

            id = R.id.tv_ratio_32;
            TextView tvRatio32 = rootView.findViewById(id);
            if (tvRatio32 == null) {
                break missingId;
            }

            id = R.id.tv_ratio_34;
            TextView tvRatio34 = rootView.findViewById(id);
            if (tvRatio34 == null) {
                break missingId;
            }

            id = R.id.tv_ratio_43;
            TextView tvRatio43 = rootView.findViewById(id);
            if (tvRatio43 == null) {
                break missingId;
            }

            id = R.id.tv_ratio_916;
            TextView tvRatio916 = rootView.findViewById(id);
            if (tvRatio916 == null) {
                break missingId;
            }

            id = R.id.tv_ratio_more;
            TextView tvRatioMore = rootView.findViewById(id);
            if (tvRatioMore == null) {
                break missingId;
            }

            // Reached only if all eleven lookups succeed; rootView and layoutParent receive the
            // same instance.
            return new DialogRatioPickerBinding((RelativeLayout) rootView, layoutParent, scrollView, tvRatio11, tvRatio12, tvRatio169, tvRatio21, tvRatio23, tvRatio32, tvRatio34, tvRatio43, tvRatio916, tvRatioMore);
        }
        // The id left by the failing lookup becomes its full resource name, so a missing
        // tv_ratio_more gives a message ending in id/tv_ratio_more; later missing ids are not
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
