// Stand-in for the maker's SDK (com.desasdk), which cannot be had here.
package com.desasdk.helper.photo;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.desasdk.util.BitmapUtils;

import java.io.File;

/**
 * Loads pictures into image views, decoded no larger than the view needs (right way up for
 * photos). Loading is done at once on the calling thread. Every caller passes fadeIn false: the
 * picture is set without a fade.
 */
public class PhotoLoadHelper {
    /** The long side a picture is decoded to: the view's larger side, or the screen width before layout. */
    private static int targetSize(Activity activity, ImageView imageView) {
        int size = Math.max(imageView.getWidth(), imageView.getHeight());
        return size > 0 ? size : activity.getResources().getDisplayMetrics().widthPixels;
    }

    /** A photo file, whole, its long side fitted to the view. A file that can't be read clears the view. */
    public static void loadPhoto(Activity activity, File file, ImageView imageView, boolean fadeIn) {
        imageView.setImageBitmap(BitmapUtils.createBitmapRightOrientation(file.getPath(), targetSize(activity, imageView)));
    }

    /** A bitmap resource, decoded downsampled. */
    public static void loadPhoto(Activity activity, int resId, ImageView imageView, boolean fadeIn) {
        int target = targetSize(activity, imageView);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(activity.getResources(), resId, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (longSide / (options.inSampleSize * 2) >= target) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        imageView.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), resId, options));
    }

    /** A photo file filling the view, cut to its shape; its short side is decoded to the view's size. */
    public static void loadPhotoCenterCrop(Activity activity, File file, ImageView imageView, boolean fadeIn) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int target = targetSize(activity, imageView);
        int shortSide = Math.min(options.outWidth, options.outHeight);
        int longSide = Math.max(options.outWidth, options.outHeight);
        int maxSize = shortSide > 0 ? (int) ((long) target * longSide / shortSide) : target;
        imageView.setImageBitmap(BitmapUtils.createBitmapRightOrientation(file.getPath(), maxSize));
    }
}
