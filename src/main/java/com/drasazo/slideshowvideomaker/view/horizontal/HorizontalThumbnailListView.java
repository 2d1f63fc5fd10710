package com.drasazo.slideshowvideomaker.view.horizontal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The thumbnail strip under the timeline. Groups of thumbnails are drawn side by side, after a
 * start padding and before an end padding, with a vertical padding above and below. The strip is
 * moved with scrollTo: scroll x 0 puts the start of the first group at the end of the start
 * padding, and scroll x equal to the groups' total width puts their end there. Every scroll is
 * reported to the ImageGroupListener.
 * <p>
 * Groups may be added and cleared from any thread; drawing and reports happen on the UI thread.
 */
public class HorizontalThumbnailListView extends View {
    private final List<List<ImageItem>> imageGroupList = new CopyOnWriteArrayList<>();
    private int imageHeight;
    private int imageWidth;
    private int startPaddingWidth;
    private int endPaddingWidth;
    private int paddingVerticalHeight;
    private ImageGroupListener imageGroupListener;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect rect = new Rect();

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            requestLayout();
            invalidate();
        }
    };

    /**
     * One thumbnail: the bitmap is drawn scaled to the image width and height, taking width pixels
     * of the strip, and only its part from startX to endX (in pixels from its left) shows.
     */
    public static class ImageItem {
        private final Bitmap bitmap;
        private final int width;
        private final int startX;
        private final int endX;

        public ImageItem(Bitmap bitmap, int width, int startX, int endX) {
            this.bitmap = bitmap;
            this.width = width;
            this.startX = startX;
            this.endX = endX;
        }
    }

    /**
     * Told of every scroll of the strip.
     */
    public abstract static class ImageGroupListener {
        /**
         * indexPosition is the group under the scroll position (the last one past the end),
         * vwRoll the pixels the strip has rolled past its start, percent that distance as a
         * fraction (0 to 1) of all the groups' width, and isMoving whether the scroll x changed.
         */
        public void onImageGroupProcess(int indexPosition, float vwRoll, float percent, boolean isMoving) {
        }
    }

    public HorizontalThumbnailListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
        refresh();
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
        refresh();
    }

    public void setStartPaddingWidth(int startPaddingWidth) {
        this.startPaddingWidth = startPaddingWidth;
        refresh();
    }

    public void setEndPaddingWidth(int endPaddingWidth) {
        this.endPaddingWidth = endPaddingWidth;
        refresh();
    }

    public void setPaddingVerticalHeight(int paddingVerticalHeight) {
        this.paddingVerticalHeight = paddingVerticalHeight;
        refresh();
    }

    public void setImageGroupListener(ImageGroupListener imageGroupListener) {
        this.imageGroupListener = imageGroupListener;
    }

    /**
     * Adds a group after the last one.
     */
    public void newImageGroup(List<ImageItem> imageItemList) {
        imageGroupList.add(new ArrayList<>(imageItemList));
        refresh();
    }

    public void clear() {
        imageGroupList.clear();
        refresh();
    }

    /**
     * Lays out and redraws on the UI thread, once for any number of calls in a row.
     */
    private void refresh() {
        removeCallbacks(refresh);
        post(refresh);
    }

    private int getGroupWidth(List<ImageItem> imageItemList) {
        int width = 0;
        for (ImageItem imageItem : imageItemList) {
            width += imageItem.width;
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentWidth = startPaddingWidth + endPaddingWidth;
        for (List<ImageItem> imageItemList : imageGroupList) {
            contentWidth += getGroupWidth(imageItemList);
        }
        setMeasuredDimension(resolveSize(contentWidth, widthMeasureSpec),
                resolveSize(imageHeight + 2 * paddingVerticalHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The canvas is already shifted by the scroll, so x is in strip pixels.
        int x = startPaddingWidth;
        int top = paddingVerticalHeight;
        for (List<ImageItem> imageItemList : imageGroupList) {
            for (ImageItem imageItem : imageItemList) {
                // Only thumbnails inside the visible part are drawn.
                if (x + imageItem.width > getScrollX() && x < getScrollX() + getWidth()) {
                    canvas.save();
                    canvas.clipRect(x + imageItem.startX, top, x + imageItem.endX, top + imageHeight);
                    rect.set(x, top, x + imageWidth, top + imageHeight);
                    canvas.drawBitmap(imageItem.bitmap, null, rect, paint);
                    canvas.restore();
                }
                x += imageItem.width;
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (imageGroupListener == null) {
            return;
        }
        // Finds the group whose span holds l. Example: groups of 1500 and 900 px and l = 1950
        // give group 1 and 1950 / 2400 = 0.81.
        int totalWidth = 0;
        int index = 0;
        int indexPosition = -1;
        // The loop walks a snapshot, so groups changed meanwhile by another thread do no harm.
        for (List<ImageItem> imageItemList : imageGroupList) {
            totalWidth += getGroupWidth(imageItemList);
            if (indexPosition == -1 && l < totalWidth) {
                indexPosition = index;
            }
            index++;
        }
        if (index == 0) {
            return;
        }
        if (indexPosition == -1) {
            indexPosition = index - 1;
        }
        float percent = totalWidth > 0 ? Math.max(0f, Math.min(1f, (float) l / totalWidth)) : 0f;
        imageGroupListener.onImageGroupProcess(indexPosition, l, percent, l != oldl);
    }
}
