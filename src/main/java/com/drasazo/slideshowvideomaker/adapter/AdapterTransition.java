/*
 * Presents transition choices as square tiles: position 0 is a "none" tile, position 1 a "random"
 * tile, and each later position shows an effect's image resource. Outlines come from two sources.
 * The none and random tiles read flags set through setStatusNoneOrRandom, while effect tiles read
 * each TransitionEffect's own selected flag. Because getItemCount counts the whole list, the
 * entries at indices 0 and 1 fill the first two slots, and their data is never read. Taps on any
 * tile report the bound position through AdapterImage.OnClick, and the list or flags must be
 * updated and the adapter notified before outlines redraw.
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

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drasazo.slideshowvideomaker.R;
import com.drasazo.slideshowvideomaker.model.TransitionEffect;
import com.desasdk.controller.AppController;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.helper.photo.PhotoLoadHelper;
import com.desasdk.util.DPIUtils;

import java.util.List;

public class AdapterTransition extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final List<TransitionEffect> effectList;
    /**
     * Edge length in pixels applied to every tile, whatever its kind.
     */
    private final int size;
    private final AdapterImage.OnClick onClick;
    /**
     * Both flags start false and change only through setStatusNoneOrRandom.
     */
    private boolean isTurnOff;
    private boolean isRandom;

    public AdapterTransition(Activity activity, List<TransitionEffect> effectList, int size, AdapterImage.OnClick onClick) {
        this.activity = activity;
        this.effectList = effectList;
        this.size = size;
        this.onClick = onClick;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        if (viewType == ViewType.NONE) {
            v = LayoutInflater.from(activity).inflate(R.layout.item_none_transition, parent, false);
            v.getLayoutParams().width = size;
            v.getLayoutParams().height = size;
            return new NoneHolder(v, onClick);
        } else if (viewType == ViewType.RANDOM) {
            v = LayoutInflater.from(activity).inflate(R.layout.item_random_transition, parent, false);
            v.getLayoutParams().width = size;
            v.getLayoutParams().height = size;
            return new RandomHolder(v, onClick);
        } else {
            v = LayoutInflater.from(activity).inflate(R.layout.item_image, parent, false);
            v.getLayoutParams().width = size;
            v.getLayoutParams().height = size;
            return new viewHolder(v, onClick);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both outlines are rebuilt on each bind, each mutated so its stroke is its own. The
        // selected stroke is 2 dp converted to pixels, and the unselected stroke is 0.
        GradientDrawable unset = (GradientDrawable) ResourcesCompat.getDrawable(this.activity.getResources(), R.drawable.background_selected, null).mutate();
        // Zero dp converts to a zero-width stroke, so unselected tiles show no outline.
        unset.setStroke(DPIUtils.dpToPx(activity, 0.0F), Color.TRANSPARENT);
        GradientDrawable set = (GradientDrawable) ResourcesCompat.getDrawable(this.activity.getResources(), R.drawable.background_selected, null).mutate();
        // Two dp becomes 6 px on a screen with a density of 3.
        set.setStroke(DPIUtils.dpToPx(activity, 2.0F), AppController.getAppMainColor(this.activity));
        // Only effect tiles load an image; the none and random tiles keep the icons from their
        // layouts.
        if (holder instanceof viewHolder) {
            TransitionEffect transitionEffect = effectList.get(position);
            PhotoLoadHelper.loadPhoto(this.activity, transitionEffect.getResource(), ((viewHolder) holder).imageView, false);
            ((viewHolder) holder).view.setBackground(effectList.get(position).isSelected() ? set : unset);
        } else if (holder instanceof NoneHolder) {
            ((NoneHolder) holder).view.setBackground(isTurnOff ? set : unset);
        } else if (holder instanceof RandomHolder) {
            ((RandomHolder) holder).view.setBackground(isRandom ? set : unset);
        }
    }

    @Override
    public int getItemCount() {
        return effectList.size();
    }

    /**
     * Stores both flags without notifying the adapter, so the two tiles keep their old outlines
     * until they are rebound. Both flags may be true, and then both tiles are outlined.
     */
    public void setStatusNoneOrRandom(boolean isTurnOff, boolean isRandom) {
        this.isTurnOff = isTurnOff;
        this.isRandom = isRandom;
    }

    @IntDef({ViewType.NONE, ViewType.RANDOM, ViewType.TRANSITION})
    public @interface ViewType {
        int NONE = 0;
        int RANDOM = 1;
        int TRANSITION = 2;
    }

    /**
     * The mapping is fixed by position only and never reads the list.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ViewType.NONE;
        } else if (position == 1) {
            return ViewType.RANDOM;
        } else return ViewType.TRANSITION;
    }

    /**
     * An inner class rather than a static one; the whole tile reports taps.
     */
    class viewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final View view;

        public viewHolder(@NonNull View itemView, AdapterImage.OnClick onClick) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv);
            view = itemView.findViewById(R.id.viewSelect);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.onClickListener(getBindingAdapterPosition());
                }
            });
        }


    }

    /**
     * The icon and background theme is applied once, when the holder is created, so a theme change
     * shows only on newly created holders. The class is inner because it reads the adapter's
     * activity.
     */
    class NoneHolder extends RecyclerView.ViewHolder {
        private final ImageView imgNone;
        private final RelativeLayout rlvNone;
        private final View view;

        public NoneHolder(@NonNull View itemView, AdapterImage.OnClick onClick) {
            super(itemView);
            view = itemView.findViewById(R.id.view);
            imgNone = itemView.findViewById(R.id.iv_turnoff);
            rlvNone = itemView.findViewById(R.id.rlv_none);
            ThemeHelper.setImageViewBlack(activity, imgNone);
            ThemeHelper.setBackgroundCream(activity, rlvNone);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.onClickListener(getBindingAdapterPosition());
                }
            });
        }


    }

    /**
     * Mirrors NoneHolder for the random tile: its theme is applied once at creation, and the whole
     * tile reports taps.
     */
    class RandomHolder extends RecyclerView.ViewHolder {
        private final ImageView imgRandom;
        private final RelativeLayout rlvRandom;
        private final View view;

        public RandomHolder(@NonNull View itemView, AdapterImage.OnClick onClick) {
            super(itemView);
            view = itemView.findViewById(R.id.view);
            imgRandom = itemView.findViewById(R.id.iv_random);
            rlvRandom = itemView.findViewById(R.id.rlv_random);
            ThemeHelper.setImageViewBlack(activity, imgRandom);
            ThemeHelper.setBackgroundCream(activity, rlvRandom);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.onClickListener(getBindingAdapterPosition());
                }
            });
        }
    }


}
