package com.drasazo.slideshowvideomaker.adapter.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the timeline's transition cells take no room. AdapterImage makes each of them 2 * bmWidth
 * wide; every even position after 0 (the transitions and the last spacer, which is widened by the
 * same 2 * bmWidth) overlaps its neighbours by bmWidth on each side. The images then touch, as the
 * editor's distances assume: image k ends at (k + 1) * sizeImage.
 */
public class ItemDecorator extends RecyclerView.ItemDecoration {
    private final int bmWidth;

    public ItemDecorator(int bmWidth) {
        this.bmWidth = bmWidth;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position > 0 && position % 2 == 0) {
            outRect.left = -bmWidth;
            outRect.right = -bmWidth;
        }
    }
}
