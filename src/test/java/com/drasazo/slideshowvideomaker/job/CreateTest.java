package com.drasazo.slideshowvideomaker.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;

import com.createchance.imageeditor.IEManager;
import com.drasazo.slideshowvideomaker.AppTest;
import com.drasazo.slideshowvideomaker.util.CacheUtils;

import org.junit.Test;

import java.io.File;
import java.util.List;

/** Job 4: create puts the picked photos on the editor's timeline, blurred into the cache. */
public class CreateTest extends AppTest {
    @Test
    public void pickedPhotosLandOnTheTimeline() throws Exception {
        List<File> photos = makePhotos(3, 800, 600);
        openEditor(photos);
        assertEquals(3, IEManager.getInstance().getClipList().size());
        File[] blurred = new File(CacheUtils.getPathImageParent(activity)).listFiles((dir, name) -> name.startsWith("imgBlur_"));
        assertEquals(3, blurred.length);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(blurred[0].getPath(), options);
        // A new slideshow is 9:16, so each composed slide is 1080x1920.
        assertEquals(1080, options.outWidth);
        assertEquals(1920, options.outHeight);
        assertTrue(IEManager.getInstance().getClip(0).getImagePath().startsWith(CacheUtils.getPathImageParent(activity)));
    }
}
