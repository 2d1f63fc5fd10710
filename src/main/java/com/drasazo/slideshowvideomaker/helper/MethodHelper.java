/*
 * Static helpers for the slideshow editor: they pick the output video size from
 * VideoVariable.videoRatio, write bitmaps to disk, fit a preview layout into a container, and run
 * a blur job through BitmapWorkerTask with results held in a shared LruCache. getBlurBitmap
 * replaces memoryCache on each call, and the cache methods read that same field, so getBlurBitmap
 * must run before addBitmapToMemoryCache or getBitmapFromMemCache. Each finished job saves its two
 * bitmaps on a worker thread, then bumps the shared count on the UI thread and reports either
 * progress or completion.
 */
package com.drasazo.slideshowvideomaker.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.util.Size;
import android.widget.RelativeLayout;

import com.drasazo.slideshowvideomaker.handler.BitmapWorkerTask;
import com.drasazo.slideshowvideomaker.variable.VideoVariable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MethodHelper {
    /**
     * Entries are weighed in kilobytes by the first bitmap of each array; the field is assigned
     * only inside getBlurBitmap.
     */
    private static LruCache<String, Bitmap[]> memoryCache;
    /**
     * Counts completed jobs across getBlurBitmap calls; it changes only on the UI thread and goes
     * back to 0 once it reaches size.
     */
    private static int count = 0;

    public interface OnProgress {
        void onProgress(int position);
    }

    public interface OnDoneLoadImage {
        void onDoneLoadImage();
    }

    /**
     * The short side is always 1080: for example 169 gives 1920x1080 and 34 gives 1080x1440, and
     * any unmatched value falls through to 1080x1920. The context argument is not read.
     */
    public static Size getVideoSize(Context context) {
        if (VideoVariable.videoRatio == 11) {
            return new Size(1080, 1080);
        }
        if (VideoVariable.videoRatio == 169) {
            return new Size(1920, 1080);

        }
        if (VideoVariable.videoRatio == 43) {

            return new Size(1440, 1080);
        }
        if (VideoVariable.videoRatio == 32) {

            return new Size(1620, 1080);
        }

        if (VideoVariable.videoRatio == 21) {

            return new Size(2160, 1080);
        }

        if (VideoVariable.videoRatio == 12) {

            return new Size(1080, 2160);

        }
        if (VideoVariable.videoRatio == 23) {
            return new Size(1080, 1620);
        }
        if (VideoVariable.videoRatio == 34) {

            return new Size(1080, 1440);

        }
        return new Size(1080, 1920);
    }

    /**
     * dir is used as the full path of the file to write; fileName only picks the format, PNG when
     * it ends in .png and JPEG otherwise, both at quality 90. Returns dir's path on success, or
     * null for a null bitmap or an I/O error.
     */
    public static String savePhotoToFolder(String dir, String fileName, Bitmap finalBitmap) {

        String path;
        if (finalBitmap != null) {

            File myDir = new File(dir);

            try {
                FileOutputStream out = new FileOutputStream(myDir);
                if (fileName.endsWith(".png")) {
                    finalBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                } else {
                    finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                out.close();
                path = myDir.getPath();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                path = null;
            } catch (IOException e) {
                e.printStackTrace();
                path = null;
            }
        } else {
            path = null;
        }

        return path;
    }


    public static void getBlurBitmap(final Activity activity, String path, final int size, final String pathImageBlur, final String pathThumbnail,
                                     final OnProgress onProgress, final OnDoneLoadImage onDoneLoadImage) {
        // In kilobytes, the unit sizeOf weighs entries in.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

        memoryCache = new LruCache<String, Bitmap[]>(maxMemory) {
            @Override
            protected int sizeOf(String key, Bitmap[] bitmaps) {
                // Only index 0 counts toward the budget, so the second bitmap in an array adds no
                // weight.
                return bitmaps[0].getByteCount() / 1024;
            }
        };
        new BitmapWorkerTask(activity, new BitmapWorkerTask.OnPostDone() {
            @Override
            public void onPostDone() {
                // Expects the task to have left an array under path; index 0 is written to
                // pathImageBlur and index 1 to pathThumbnail.
                final Bitmap bmResult = getBitmapFromMemCache(path)[0];
                final Bitmap bmThumbnail = getBitmapFromMemCache(path)[1];
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Both names end in .jpg, so both files are written as JPEG, and the
                        // writes run off the UI thread.
                        savePhotoToFolder(pathImageBlur, "abc" + ".jpg", bmResult);
                        savePhotoToFolder(pathThumbnail, "abc" + ".jpg", bmThumbnail);

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // This runs on the UI thread, so jobs that finish together update
                                // count one at a time. With size 3, the first two jobs report 1
                                // and 2 and drop their cache entry, and the third resets count and
                                // fires onDoneLoadImage.
                                count++;
                                if (count < size) {
                                    onProgress.onProgress(count);
                                    memoryCache.remove(path);
                                } else {
                                    count = 0;
                                    onDoneLoadImage.onDoneLoadImage();

                                }

                            }
                        });
                    }
                }).start();

            }
        }).execute(path);

    }


    /**
     * Keeps the first array stored under a key and ignores later ones for the same key.
     */
    public static void addBitmapToMemoryCache(String key, Bitmap[] bitmap) {
        if (getBitmapFromMemCache(key) == null) {
            memoryCache.put(key, bitmap);
        }
    }

    public static Bitmap[] getBitmapFromMemCache(String key) {
        return memoryCache.get(key);
    }

    /**
     * Sizes rlPreview to newSize and centers it, then scales it by the ratio of the two diagonals
     * so it fits the original area; both branches set the same values. For example, original
     * 1000x1000 and new 1920x1080 give margins of -460 and -40, diagonals of about 1414.2 and
     * 2202.9, and a returned scale of about 0.642.
     */
    public static float resizeAndScaleLayoutPreview(Size originalSize, Size newSize, RelativeLayout rlPreview) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(newSize.getWidth(),
                newSize.getHeight());
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);

        double diagonalRootOriginal = Math.sqrt(Math.pow(originalSize.getWidth(), 2) + Math.pow(originalSize.getHeight(), 2));
        double diagonalRootScale = Math.sqrt(Math.pow(newSize.getWidth(), 2) + Math.pow(newSize.getHeight(), 2));
        float scale = (float) (diagonalRootOriginal / diagonalRootScale);
        if (newSize.getWidth() >= newSize.getHeight()) {
            lp.leftMargin = (originalSize.getWidth() - newSize.getWidth()) / 2;
            lp.rightMargin = (originalSize.getWidth() - newSize.getWidth()) / 2;
            lp.topMargin = (originalSize.getHeight() - newSize.getHeight()) / 2;
            lp.bottomMargin = (originalSize.getHeight() - newSize.getHeight()) / 2;
            rlPreview.setLayoutParams(lp);
            rlPreview.requestLayout();
            rlPreview.setScaleX(scale);
            rlPreview.setScaleY(scale);

        } else {
            lp.topMargin = (originalSize.getHeight() - newSize.getHeight()) / 2;
            lp.bottomMargin = (originalSize.getHeight() - newSize.getHeight()) / 2;
            lp.leftMargin = (originalSize.getWidth() - newSize.getWidth()) / 2;
            lp.rightMargin = (originalSize.getWidth() - newSize.getWidth()) / 2;

            rlPreview.setLayoutParams(lp);
            rlPreview.requestLayout();
            rlPreview.setScaleX(scale);
            rlPreview.setScaleY(scale);
        }
        return scale;
    }

}
