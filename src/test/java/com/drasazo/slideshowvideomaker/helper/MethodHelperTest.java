/*
 * Checks MethodHelper under Robolectric with only the application context. getVideoSize reads
 * VideoVariable.videoRatio, a static shared with other tests, so the table test writes it for each
 * row and resets it in a finally block. savePhotoToFolder is checked by decoding the written
 * file's header for its width and MIME type, and by null results when the bitmap or the parent
 * folder is missing.
 */
package com.drasazo.slideshowvideomaker.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Size;

import com.drasazo.slideshowvideomaker.variable.VideoVariable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The output size for each ratio code, and how a bitmap is saved. */
@RunWith(RobolectricTestRunner.class)
public class MethodHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void videoSizeForEachRatioCodeAndTheFallback() {
        // Each row is {ratio code, width, height}. The last code appears in no other row and
        // yields the same 1080x1920 as 916, which shows the fallback.
        int[][] cases = {{11, 1080, 1080}, {169, 1920, 1080}, {43, 1440, 1080}, {32, 1620, 1080}, {21, 2160, 1080},
                {12, 1080, 2160}, {23, 1080, 1620}, {34, 1080, 1440}, {916, 1080, 1920}, {99, 1080, 1920}};
        try {
            for (int[] c : cases) {
                VideoVariable.videoRatio = c[0];
                assertEquals("ratio " + c[0], new Size(c[1], c[2]), MethodHelper.getVideoSize(context));
            }
        } finally {
            // Runs even when an assertion fails, so a leftover ratio cannot change later tests.
            VideoVariable.reset();
        }
    }

    private String savedType(String name) {
        File file = new File(context.getCacheDir(), "out");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // The call returns the path it wrote, so success is checked by equality with the requested
        // path.
        assertEquals(file.getPath(), MethodHelper.savePhotoToFolder(file.getPath(), name, bitmap));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the header, which is enough for outWidth and outMimeType without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        assertEquals(40, options.outWidth);
        return options.outMimeType;
    }

    @Test
    public void savedPhotoIsPngOnlyForPngNamesAndNothingIsSavedWithoutABitmapOrFolder() {
        // The format follows the file name: a .png name gives PNG, any other name gives JPEG.
        assertEquals("image/png", savedType("Screenshot.png"));
        assertEquals("image/jpeg", savedType("abc.jpg"));
        String path = new File(context.getCacheDir(), "none").getPath();
        assertNull(MethodHelper.savePhotoToFolder(path, "a.png", null));
        // The folder "none/x" is never created, so nothing is written and null comes back.
        assertNull(MethodHelper.savePhotoToFolder(new File(path, "x/y.png").getPath(), "y.png",
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
    }
}
