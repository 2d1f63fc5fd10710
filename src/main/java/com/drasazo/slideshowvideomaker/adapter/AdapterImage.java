/*
 * Builds a strip of slideshow cells from a list of Image entries, where the position alone decides
 * the cell kind. The first and last entries become blank spacers whose widths come from the screen
 * width. Inner even positions become narrow transition buttons, and inner odd positions show a
 * thumbnail, a selection outline and a duration in seconds. The list sits in a static field, so
 * every instance reads the list given to the most recently built adapter. Taps on thumbnails and
 * on transition icons report the bound position through OnClick, and that position indexes the
 * same list, spacers and transitions included.
 */
package com.drasazo.slideshowvideomaker.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drasazo.slideshowvideomaker.R;
import com.drasazo.slideshowvideomaker.model.Image;
import com.desasdk.controller.AppController;
import com.desasdk.helper.ColorHelper;
import com.desasdk.helper.photo.PhotoLoadHelper;
import com.desasdk.util.ScreenUtils;

import java.io.File;
import java.util.List;

public class AdapterImage extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    /**
     * Static and shared, so building a second adapter replaces the list that an earlier instance
     * displays.
     */
    private static List<Image> listPathImage;
    /**
     * Half the width of a transition cell; twice this value is also added to the trailing spacer.
     */
    private int bmWidth;
    /**
     * Edge length of square thumbnails and the height given to every kind of cell.
     */
    private int sizeImage;
    private OnClick onClick;


    public AdapterImage(Activity activity, List<Image> listPathImage, int bmWidth, int size, OnClick onClick) {
        this.activity = activity;
        AdapterImage.listPathImage = listPathImage;
        this.bmWidth = bmWidth;
        this.onClick = onClick;
        this.sizeImage = size;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(sizeImage, sizeImage);
        if (viewType == ViewType.FIRST) {
            // The leading spacer is half the screen wide, for example 540 px on a 1080 px screen.
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(activity) / 2, sizeImage);
            View view = LayoutInflater.from(activity).inflate(R.layout.item_image_empty, parent, false);
            view.setLayoutParams(params1);
            return new FirstView(view);
        } else if (viewType == ViewType.LAST) {
            // The trailing spacer is half the screen plus one transition width: 1080 px screen and
            // bmWidth 30 give 540 + 60 = 600 px.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(activity)/2 + 2 * bmWidth, sizeImage);
            View view = LayoutInflater.from(activity).inflate(R.layout.item_image_empty, parent, false);
            view.setLayoutParams(params);
            return new LastView(view);
        } else if (viewType == ViewType.TRANSITION) {
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(2 * bmWidth, sizeImage);
            View view = LayoutInflater.from(activity).inflate(R.layout.item_image_transition, parent, false);
            // A z of 1 draws transition cells above their neighbours wherever they overlap.
            view.setZ(1);
            view.setLayoutParams(param);
            return new TransitionView(view, onClick);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_image, parent, false);
            view.setLayoutParams(params2);
            return new NormalView(view, onClick);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The thumbnail path is read for every position, spacers and transitions included, so
        // every list entry must be a non-null Image.
        String path = listPathImage.get(position).getPathThumnail();
        if (holder instanceof NormalView) {
            NormalView normalView = (NormalView) holder;
            PhotoLoadHelper.loadPhoto(activity, new File(path), normalView.imageView, false);

            // Two drawables are built on each bind, each mutated so its stroke is its own: one with
            // no stroke for unselected cells and one outlined in the app colour.
            GradientDrawable unset = (GradientDrawable) ResourcesCompat.getDrawable(this.activity.getResources(), R.drawable.background_selected, null).mutate();
            unset.setStroke(0, Color.TRANSPARENT);
            GradientDrawable set = (GradientDrawable) ResourcesCompat.getDrawable(this.activity.getResources(), R.drawable.background_selected, null).mutate();
            // This stroke width is 6 raw pixels, unlike the dp-based stroke in AdapterTransition.
            set.setStroke(6, AppController.getAppMainColor(this.activity));
            normalView.viewSelect.setBackground(listPathImage.get(position).isSelected()? set : unset );
            // Divides the stored duration by 1000 and appends "s"; an integer duration of 2500
            // shows as "2s".
            normalView.tvDuration.setText(listPathImage.get(position).getDuration()/1000 + "s");

        } else if (holder instanceof TransitionView) {
            TransitionView transitionView = (TransitionView) holder;
            // The icon is re-tinted with the current app colour on each bind, so a colour change
            // shows once the cell is rebound.
            ColorHelper.setTintColor(transitionView.imageView, AppController.getAppMainColor(this.activity));
            transitionView.imageView.setClipToOutline(true);
        }
    }

    @Override
    public int getItemCount() {
        return listPathImage.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 7 entries, position 0 is FIRST, 6 is LAST, 2 and 4 are TRANSITION, and 1, 3 and 5
        // are NORMAL. A single entry is FIRST, because that check comes first.
        if (position == 0) {
            return ViewType.FIRST;
        } else if (position == listPathImage.size() - 1) {
            return ViewType.LAST;
        } else {
            if (position % 2 == 0 && position > 0) return ViewType.TRANSITION;
            else return ViewType.NORMAL;

        }
    }

    @IntDef({ViewType.FIRST, ViewType.NORMAL, ViewType.TRANSITION, ViewType.LAST})
    public @interface ViewType {
        int FIRST = 0;
        int NORMAL = 1;
        int TRANSITION = 2;
        int LAST = 3;
    }

    /**
     * Only the icon takes taps here, not the whole cell.
     */
    static class TransitionView extends RecyclerView.ViewHolder {
        private RelativeLayout rlv;
        private ImageView imageView;
        private OnClick onClick;

        public TransitionView(@NonNull View itemView, OnClick onClick) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv);
            rlv = itemView.findViewById(R.id.layout_parent);
            this.onClick = onClick;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.onClickListener(getBindingAdapterPosition());
                }
            });
        }

    }

    /**
     * The whole cell takes taps, so the thumbnail and the duration area both report the position.
     */
    static class NormalView extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView tvDuration;
        private View viewSelect;

        public NormalView(@NonNull View itemView, OnClick onClick) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv);
            viewSelect = itemView.findViewById(R.id.viewSelect);
            tvDuration = itemView.findViewById(R.id.tv_duration);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.onClickListener(getBindingAdapterPosition());
                }
            });
        }
    }

    /**
     * Spacer holders set no click listener, so taps on the blank ends do nothing.
     */
    static class FirstView extends RecyclerView.ViewHolder {

        public FirstView(@NonNull View itemView) {
            super(itemView);
        }
    }

    static class LastView extends RecyclerView.ViewHolder {

        public LastView(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * Receives the tapped cell's adapter position, which is an index into the full list of
     * entries.
     */
    public interface OnClick {
        void onClickListener(int position);
    }

}
