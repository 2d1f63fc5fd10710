package com.drasazo.slideshowvideomaker.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.createchance.imageeditor.IEManager;
import com.drasazo.slideshowvideomaker.AppTest;
import com.drasazo.slideshowvideomaker.util.CacheUtils;
import com.drasazo.slideshowvideomaker.variable.VideoVariable;

import org.junit.Test;

import java.io.File;
import java.util.List;

/** Job 4: create puts the picked photos on the editor's timeline, blurred into the cache. */
public class CreateTest extends AppTest {
    @Test
    public void pickedPhotosLandOnTheTimeline() throws Exception {
        List<File> photos = makePhotos(3, 800, 600);
        // A ratio left by an earlier slideshow: a new one starts again at 9:16.
        VideoVariable.videoRatio = 11;
        openEditor(photos);
        // 3 s each, with a 2 s transition after all but the last.
        assertEquals(List.of(5000L, 5000L, 3000L), ImagesTest.clipDurations());
        assertEquals(3, new File(CacheUtils.getPathImageParent(activity)).listFiles((dir, name) -> name.startsWith("thumbnail_")).length);
        File[] blurred = new File(CacheUtils.getPathImageParent(activity)).listFiles((dir, name) -> name.startsWith("imgBlur_"));
        assertEquals(3, blurred.length);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(blurred[0].getPath(), options);
        // A new slideshow is 9:16, so each composed slide is 1080x1920.
        assertEquals(1080, options.outWidth);
        assertEquals(1920, options.outHeight);
        assertTrue(IEManager.getInstance().getClip(0).getImagePath().startsWith(CacheUtils.getPathImageParent(activity)));
        for (int k = 0; k < 3; k++) {
            // Slide k shows photo k (red 60 k) in its middle.
            Bitmap slide = BitmapFactory.decodeFile(IEManager.getInstance().getClip(k).getImagePath());
            assertEquals(60 * k, Color.red(slide.getPixel(540, 960)), 10);
        }
    }
}
