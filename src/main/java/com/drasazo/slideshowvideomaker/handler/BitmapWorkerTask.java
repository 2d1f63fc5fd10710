/*
 * Takes an image path and builds a frame at the video size, with a blurred copy of the image
 * stretched behind a fitted copy centred on top. It stores that frame, with a small copy of the
 * image, in a memory cache keyed by the path. All the work and the caching happen in
 * doInBackground, and onPostExecute only signals OnPostDone without passing the bitmap, so callers
 * read the result from the cache.
 */
package com.drasazo.slideshowvideomaker.handler;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Size;

import com.drasazo.slideshowvideomaker.helper.MethodHelper;
import com.desasdk.util.BitmapEffectUtils;
import com.desasdk.util.BitmapUtils;
import com.desasdk.util.SizeUtils;

public class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {

    private String key;
    private Activity activity;
    private OnPostDone onPostDone;
    public BitmapWorkerTask(Activity activity, OnPostDone onPostDone) {
        this.activity = activity;
        this.onPostDone = onPostDone;
    }
    public interface OnPostDone {
        void onPostDone();
    }

    @Override
    protected Bitmap doInBackground(String... strings) {
        key = strings[0];
        Bitmap bmRotate = BitmapUtils.createBitmapRightOrientation(strings[0], 1080);
        // size is the image's size fitted inside the video size. A fifth of its width sets the
        // small copies, and the full width sets the centred copy.
        Size size = SizeUtils.getSizeFitParent(MethodHelper.getVideoSize(activity), new Size(bmRotate.getWidth(), bmRotate.getHeight()));
        Bitmap bitmap = BitmapUtils.scaleBitmapKeepAspectRatio(bmRotate, size.getWidth() / 5);
        // Only the one-fifth copy is blurred. It is then stretched to the full video size without
        // filtering as the background.
        Bitmap bitmapBlur = BitmapEffectUtils.toBlur(activity, bitmap);
        Bitmap bitmapOverlay = BitmapUtils.scaleBitmapKeepAspectRatio(bmRotate,size.getWidth() / 5);
        // Blurred full-frame background with the fitted image centred on top
        Bitmap bitmapResult = BitmapUtils.overlayBitmapToCenter(Bitmap.createScaledBitmap(bitmapBlur, MethodHelper.getVideoSize(activity).getWidth(),
                MethodHelper.getVideoSize(activity).getHeight(), false),
                BitmapUtils.scaleBitmapKeepAspectRatio(bmRotate,size.getWidth()));
        // The cache entry holds the composed frame at index 0 and the one-fifth copy at index 1.
        Bitmap[] bitmaps = new Bitmap[]{bitmapResult, bitmapOverlay};
        MethodHelper.addBitmapToMemoryCache(key, bitmaps);
        return bitmapResult;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // The bitmap argument is ignored; AsyncTask runs this on the main thread after
        // doInBackground returns.
        onPostDone.onPostDone();
    }
}
