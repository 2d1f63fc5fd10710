/*
 * Holds typed references to the views of the slideshow-editing dialog layout, so callers reach
 * each view through a field instead of repeated lookups. Both inflate overloads inflate
 * R.layout.dialog_edit_slideshow and pass the root to bind. bind looks up every child by id in a
 * fixed order and throws a NullPointerException naming the first id it cannot find; only when all
 * are present does it call the private constructor. The root must be a RelativeLayout, and it is
 * stored both as rootView, returned by getRoot, and as the public layoutParent field. All fields
 * are final and set once, so a binding keeps pointing at the views of the tree it was built from,
 * and inflating again gives a new binding over new views.
 */
package com.drasazo.slideshowvideomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.createchance.imageeditor.IEPreviewView;
import com.drasazo.slideshowvideomaker.R;
import com.drasazo.slideshowvideomaker.view.RecyclerViewSlide;
import com.drasazo.slideshowvideomaker.view.horizontal.HorizontalThumbnailListView;

public final class DialogEditSlideshowBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to RelativeLayout; it is the same object as layoutParent, so
     * both names reach one view.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Kept as a plain View, like header, viewCenterHorizontal and viewCenterVertical, so only View
     * methods are available on it without a further cast.
     */
    @NonNull
    public final View centerSeek;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final View header;

    @NonNull
    public final HorizontalThumbnailListView horizontalView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView ivMusic;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivRatio;

    @NonNull
    public final ImageView ivText;

    @NonNull
    public final RelativeLayout layoutAddView;

    @NonNull
    public final LinearLayout layoutImage;

    @NonNull
    public final RelativeLayout layoutMax;

    @NonNull
    public final RelativeLayout layoutMediaController;

    @NonNull
    public final LinearLayout layoutMusic;

    /**
     * Not looked up by id: bind assigns the root view itself here, so this is the same instance
     * getRoot returns.
     */
    @NonNull
    public final RelativeLayout layoutParent;

    @NonNull
    public final RelativeLayout layoutPreview;

    @NonNull
    public final LinearLayout layoutRatio;

    @NonNull
    public final LinearLayout layoutText;

    @NonNull
    public final RecyclerViewSlide rcvMedia;

    @NonNull
    public final RelativeLayout rlvControl;

    @NonNull
    public final RelativeLayout rlvMedia;

    /**
     * A Chronometer despite its tv prefix, and tvProgress has the same type; Chronometer extends
     * TextView, so text calls still work on both.
     */
    @NonNull
    public final Chronometer tvDuration;

    @NonNull
    public final TextView tvImage;

    @NonNull
    public final TextView tvMusic;

    @NonNull
    public final Chronometer tvProgress;

    @NonNull
    public final TextView tvRatio;

    @NonNull
    public final TextView tvText;

    @NonNull
    public final View viewCenterHorizontal;

    @NonNull
    public final View viewCenterVertical;

    @NonNull
    public final IEPreviewView vwPreview;

    /**
     * Private, so instances come only from bind after every view has been found; it stores the
     * references and does no checks of its own.
     */
    private DialogEditSlideshowBinding(@NonNull RelativeLayout rootView, @NonNull View centerSeek,
            @NonNull LinearLayout footer, @NonNull View header,
            @NonNull HorizontalThumbnailListView horizontalView, @NonNull ImageView ivImage,
            @NonNull ImageView ivMusic, @NonNull ImageView ivPlay, @NonNull ImageView ivRatio,
            @NonNull ImageView ivText, @NonNull RelativeLayout layoutAddView,
            @NonNull LinearLayout layoutImage, @NonNull RelativeLayout layoutMax,
            @NonNull RelativeLayout layoutMediaController, @NonNull LinearLayout layoutMusic,
            @NonNull RelativeLayout layoutParent, @NonNull RelativeLayout layoutPreview,
            @NonNull LinearLayout layoutRatio, @NonNull LinearLayout layoutText,
            @NonNull RecyclerViewSlide rcvMedia, @NonNull RelativeLayout rlvControl,
            @NonNull RelativeLayout rlvMedia, @NonNull Chronometer tvDuration,
            @NonNull TextView tvImage, @NonNull TextView tvMusic, @NonNull Chronometer tvProgress,
            @NonNull TextView tvRatio, @NonNull TextView tvText, @NonNull View viewCenterHorizontal,
            @NonNull View viewCenterVertical, @NonNull IEPreviewView vwPreview) {
        this.rootView = rootView;
        this.centerSeek = centerSeek;
        this.footer = footer;
        this.header = header;
        this.horizontalView = horizontalView;
        this.ivImage = ivImage;
        this.ivMusic = ivMusic;
        this.ivPlay = ivPlay;
        this.ivRatio = ivRatio;
        this.ivText = ivText;
        this.layoutAddView = layoutAddView;
        this.layoutImage = layoutImage;
        this.layoutMax = layoutMax;
        this.layoutMediaController = layoutMediaController;
        this.layoutMusic = layoutMusic;
        this.layoutParent = layoutParent;
        this.layoutPreview = layoutPreview;
        this.layoutRatio = layoutRatio;
        this.layoutText = layoutText;
        this.rcvMedia = rcvMedia;
        this.rlvControl = rlvControl;
        this.rlvMedia = rlvMedia;
        this.tvDuration = tvDuration;
        this.tvImage = tvImage;
        this.tvMusic = tvMusic;
        this.tvProgress = tvProgress;
        this.tvRatio = tvRatio;
        this.tvText = tvText;
        this.viewCenterHorizontal = viewCenterHorizontal;
        this.viewCenterVertical = viewCenterVertical;
        this.vwPreview = vwPreview;
    }

    /**
     * Satisfies ViewBinding by returning the root given to bind, which for the inflate overloads
     * is the freshly inflated layout.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as passing a null parent and false, so the root comes back detached and the caller must
     * add it to a view hierarchy itself, for example through getRoot.
     */
    @NonNull
    public static DialogEditSlideshowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always uses attachToRoot false, so the inflater returns the layout's own root
     * rather than the parent, which is what bind needs; a non-null parent still lets the inflater
     * build matching layout params for the root. With attachToParent true the root is added
     * afterwards, so parent must then be non-null or the addView call throws a
     * NullPointerException.
     */
    @NonNull
    public static DialogEditSlideshowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_edit_slideshow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a binding only if every id below is found; rootView must be the layout's
     * RelativeLayout root, since it is cast and a view of another type throws ClassCastException.
     * findViewById searches rootView and all of its descendants, so views at any depth are found
     * from the root.
     */
    @NonNull
    public static DialogEditSlideshowBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in "id" for the error below.
        int id;
        missingId: {
            id = R.id.center_seek;
            View centerSeek = rootView.findViewById(id);
            if (centerSeek == null) {
                break missingId;
            }

            id = R.id.footer;
            LinearLayout footer = rootView.findViewById(id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.header;
            View header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }

            id = R.id.horizontal_view;
            // findViewById is generic, so the cast to the local's type happens at this assignment;
            // a view of another class under this id throws ClassCastException here rather than
            // returning null.
            HorizontalThumbnailListView horizontalView = rootView.findViewById(id);
            if (horizontalView == null) {
                break missingId;
            }

            id = R.id.iv_image;
            ImageView ivImage = rootView.findViewById(id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_music;
            ImageView ivMusic = rootView.findViewById(id);
            if (ivMusic == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = rootView.findViewById(id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.iv_ratio;
            ImageView ivRatio = rootView.findViewById(id);
            if (ivRatio == null) {
                break missingId;
            }

            id = R.id.iv_text;
            ImageView ivText = rootView.findViewById(id);
            if (ivText == null) {
                break missingId;
            }

            id = R.id.layout_add_view;
            RelativeLayout layoutAddView = rootView.findViewById(id);
            if (layoutAddView == null) {
                break missingId;
            }

            id = R.id.layout_image;
            LinearLayout layoutImage = rootView.findViewById(id);
            if (layoutImage == null) {
                break missingId;
            }

            id = R.id.layout_max;
            RelativeLayout layoutMax = rootView.findViewById(id);
            if (layoutMax == null) {
                break missingId;
            }

            id = R.id.layout_media_controller;
            RelativeLayout layoutMediaController = rootView.findViewById(id);
            if (layoutMediaController == null) {
                break missingId;
            }

            id = R.id.layout_music;
            LinearLayout layoutMusic = rootView.findViewById(id);
            if (layoutMusic == null) {
                break missingId;
            }

            // The root is reused here rather than looked up by id. This cast follows fourteen
            // lookups, so with a root that is not a RelativeLayout, a missing earlier view
            // produces the NullPointerException first; otherwise this line throws
            // ClassCastException.
            RelativeLayout layoutParent = (RelativeLayout) rootView;

            id = R.id.layout_preview;
            RelativeLayout layoutPreview = rootView.findViewById(id);
            if (layoutPreview == null) {
                break missingId;
            }

            id = R.id.layout_ratio;
            LinearLayout layoutRatio = rootView.findViewById(id);
            if (layoutRatio == null) {
                break missingId;
            }

            id = R.id.layout_text;
            LinearLayout layoutText = rootView.findViewById(id);
            if (layoutText == null) {
                break missingId;
            }

            id = R.id.rcv_media;
            RecyclerViewSlide rcvMedia = rootView.findViewById(id);
            if (rcvMedia == null) {
                break missingId;
            }

            id = R.id.rlv_control;
            RelativeLayout rlvControl = rootView.findViewById(id);
            if (rlvControl == null) {
                break missingId;
            }

            id = R.id.rlv_media;
            RelativeLayout rlvMedia = rootView.findViewById(id);
            if (rlvMedia == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            Chronometer tvDuration = rootView.findViewById(id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_image;
            TextView tvImage = rootView.findViewById(id);
            if (tvImage == null) {
                break missingId;
            }

            id = R.id.tv_music;
            TextView tvMusic = rootView.findViewById(id);
            if (tvMusic == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            Chronometer tvProgress = rootView.findViewById(id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tv_ratio;
            TextView tvRatio = rootView.findViewById(id);
            if (tvRatio == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView tvText = rootView.findViewById(id);
            if (tvText == null) {
                break missingId;
            }

            id = R.id.view_center_horizontal;
            View viewCenterHorizontal = rootView.findViewById(id);
            if (viewCenterHorizontal == null) {
                break missingId;
            }

            id = R.id.view_center_vertical;
            View viewCenterVertical = rootView.findViewById(id);
            if (viewCenterVertical == null) {
                break missingId;
            }

            // Last in the lookup order, so it is checked only after the twenty-eight earlier ids
            // were all found.
            id = R.id.vw_preview;
            IEPreviewView vwPreview = rootView.findViewById(id);
            if (vwPreview == null) {
                break missingId;
            }

            // Reached only when all twenty-nine lookups succeed; the root is cast again for the
            // rootView argument, so rootView and layoutParent end up as the same instance.
            return new DialogEditSlideshowBinding((RelativeLayout) rootView, centerSeek, footer, header, horizontalView, ivImage, ivMusic, ivPlay, ivRatio, ivText, layoutAddView, layoutImage, layoutMax, layoutMediaController, layoutMusic, layoutParent, layoutPreview, layoutRatio, layoutText, rcvMedia, rlvControl, rlvMedia, tvDuration, tvImage, tvMusic, tvProgress, tvRatio, tvText, viewCenterHorizontal, viewCenterVertical, vwPreview);
        }
        // getResourceName turns the int id into its full name in the form package:id/entry, so a
        // missing footer yields a name ending in id/footer.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id in lookup order is reported, even if later ones are absent
        // too, so fixing one and rerunning may reveal the next.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
