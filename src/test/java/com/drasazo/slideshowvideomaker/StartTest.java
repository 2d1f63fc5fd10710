/*
 * Starts MainActivity under Robolectric, forces the home screen to a 1080x1920 layout, gathers the
 * texts of visible TextViews, renders the screen into a PNG and checks the app name, the three
 * entry labels and that the image holds bytes.
 */
package com.drasazo.slideshowvideomaker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Job 1, and the README's start command: launches MainActivity as Android's launcher would, lays
 * the home screen out at 1080x1920, prints its visible texts and saves a PNG of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartTest {
    @Test
    public void homeScreenShowsHeaderAndEntries() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted before the activity is built, so its creation already finds
        // them held.
        shadowOf(app).grantPermissions(com.drasazo.slideshowvideomaker.util.PermissionUtils.getPermissionStorage());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // The qualifiers give 360 x 3 = 1080 and 640 x 3 = 1920 pixels at xxhdpi; exact specs pin
        // that size, and the tree must be measured and laid out before draw.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Home screen: " + texts);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the test's working directory, and the target folder must already
        // exist or the stream fails to open.
        File png = new File("target/home-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(texts.contains(activity.getString(R.string.app_name)));
        assertTrue(texts.containsAll(java.util.Arrays.asList("Create", "My videos", activity.getString(R.string.settings))));
        assertTrue(png.length() > 0);
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not shown, or has a hidden ancestor, ends the walk there, so whole hidden
        // branches are left out; empty texts are skipped too.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
