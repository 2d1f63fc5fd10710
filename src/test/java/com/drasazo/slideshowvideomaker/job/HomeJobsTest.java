/*
 * Tests the home activity: the drawer's theme and colour choices, and the crown icon, which opens
 * the plans when online and a settings prompt when offline. It also covers the library of saved
 * videos, the settings screen, the saved-location picker under an SDK level forced to 29, Back
 * handling and ad skipping. Tests that need a real video call savedVideo, which starts an ffmpeg
 * process from the host, so those tests need ffmpeg on the PATH. SDK_INT is a static shared across
 * tests and is restored in a finally block.
 */
package com.drasazo.slideshowvideomaker.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.desasdk.controller.AppController;
import com.desasdk.controller.FileController;
import com.desasdk.dialog.DialogLibrary;
import com.desasdk.dialog.browser.DialogMediaBrowser;
import com.desasdk.subscription.controller.SubscriptionController;
import com.desasdk.util.FileSizeUtils;
import com.desasdk.util.FileUtils;
import com.drasazo.slideshowvideomaker.AppTest;
import com.drasazo.slideshowvideomaker.MainActivity;
import com.drasazo.slideshowvideomaker.MyApplication;
import com.drasazo.slideshowvideomaker.R;
import com.drasazo.slideshowvideomaker.controller.GestureController;
import com.drasazo.slideshowvideomaker.dialog.DialogSubscription;
import com.drasazo.slideshowvideomaker.util.PermissionUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

/** Jobs 2, 3, 14, 15, 16 and 17: the home screen's header, entries, Back key and ads. */
public class HomeJobsTest extends AppTest {
    private View view(int id) {
        return activity.findViewById(id);
    }

    private DrawerLayout openDrawer() {
        view(R.id.iv_left).performClick();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // After the icon click, the drawer is opened again without animation so it is fully open
        // for the next taps.
        drawer.openDrawer(GravityCompat.START, false);
        idle();
        return drawer;
    }

    /** A one-second mp4 made by ffmpeg in the saved folder. */
    private File savedVideo() throws Exception {
        File folder = new File(FileController.getSavedLocation(activity));
        folder.mkdirs();
        File video = new File(folder, "clip.mp4");
        // lavfi's color source writes 1 s of 64x64 red; -y overwrites an earlier file, and errors
        // go to the merged output stream. Exit code 0 is asserted as proof of success.
        Process p = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "color=c=red:s=64x64:d=1",
                "-pix_fmt", "yuv420p", video.getPath()).redirectErrorStream(true).start();
        assertEquals(0, p.waitFor());
        return video;
    }

    @Test
    public void drawerMenuRepaintsTheHomeScreen() {
        openDrawer();
        // The background colour is read before the theme change so the test can show the screen
        // was repainted, not just that the setting was stored.
        int background = ((ColorDrawable) view(R.id.layout_parent).getBackground()).getColor();
        tap("Dark theme");
        assertFalse(AppController.isLightTheme(activity));
        assertNotEquals(background, ((ColorDrawable) view(R.id.layout_parent).getBackground()).getColor());
        int colour = AppController.getAppMainColor(activity);
        tap("Red");
        int red = AppController.getAppMainColor(activity);
        assertNotEquals(colour, red);
        // The new main colour reaches the first entry's GradientDrawable background.
        assertEquals(red, ((GradientDrawable) view(R.id.layout_1).getBackground()).getColor().getDefaultColor());
    }

    @Test
    public void crownShowsPlansOnlineAndInternetSettingsOffline() throws Exception {
        assertFalse(SubscriptionController.isPurchased(activity));
        assertEquals(R.drawable.ic_crown, shadowOf(((ImageView) view(R.id.iv_right)).getDrawable()).getCreatedFromResId());
        view(R.id.iv_right).performClick();
        idle();
        assertNotNull(fragment(DialogSubscription.class));
        // The plans dialog ends up showing the unknown placeholder; it is then dismissed so the
        // next click can open it again.
        waitFor(() -> findText(activity.getString(R.string.unknown)) != null);
        fragment(DialogSubscription.class).dismiss();
        idle();

        // With no active network the click opens no plans dialog, only a prompt whose OK starts
        // the wireless settings screen.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        view(R.id.iv_right).performClick();
        idle();
        assertNull(fragment(DialogSubscription.class));
        tap(activity.getString(R.string.ok));
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void myVideosListsSavedVideosAndOpensThem() throws Exception {
        File video = savedVideo();
        view(R.id.layout_2).performClick();
        idle();
        assertNotNull(fragment(DialogLibrary.class));
        tap(video.getName());
        DialogMediaBrowser browser = fragment(DialogMediaBrowser.class);
        assertNotNull(browser);
        assertTrue(browser.getDialog().isShowing());
    }

    @Test
    public void settingsStoreAndShowChoices() throws Exception {
        File video = savedVideo();
        File cached = new File(FileUtils.getCacheDirectory(activity), "x.tmp");
        // Writes 3000 zero bytes so that clearing the cache has a file to remove.
        Files.write(cached.toPath(), new byte[3000]);
        openSettings();
        // The saved folder's size is shown as the same formatter renders the video's length.
        assertNotNull(findText(FileSizeUtils.getFileSizeString(video.length())));
        // On the default test SDK the saved-location row is not clickable; the picker test forces
        // SDK 29 to reach it.
        assertFalse(parentRow(activity.getString(R.string.saved_location)).isClickable());

        tap(activity.getString(R.string.file_name_format));
        tap("ddMMyyyy_kkmmss");
        assertEquals("ddMMyyyy_kkmmss", FileController.getFileNameFormat(activity));
        assertNotNull(findText("ddMMyyyy_kkmmss"));

        tap(activity.getString(R.string.delete_all_files));
        tap(activity.getString(R.string.ok));
        // Once the files are deleted, the saved-size entry reads "0 B".
        waitFor(() -> !video.exists() && findText("0 B") != null);

        tap(activity.getString(R.string.clear_cache));
        waitFor(() -> !cached.exists() && findText(activity.getString(R.string.deleting)) == null);

        // Read before toggling so the check holds whatever the starting value is.
        boolean singleTap = GestureController.isSingleTap(activity);
        tap(activity.getString(R.string.gesture_single_tap));
        assertEquals(!singleTap, GestureController.isSingleTap(activity));
    }

    /** Settings, once both sizes are shown. */
    private void openSettings() throws InterruptedException {
        view(R.id.layout_3).performClick();
        // Both sizes are computed after the screen opens, so the test waits for the calculating
        // text to disappear.
        waitFor(() -> findText(activity.getString(R.string.clear_cache)) != null
                && findText(activity.getString(R.string.calculating)) == null);
    }

    private View parentRow(String title) {
        // Climbs two levels from the title text to the row whose clickability is checked.
        return (View) findText(title).getParent().getParent();
    }

    @Test
    public void savedLocationPickerBeforeAndroid11RefusesSpaces() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            // Storage permission is granted so the folder browser can list the external storage
            // root.
            shadowOf(activity.getApplication()).grantPermissions(PermissionUtils.getPermissionStorage());
            File root = Environment.getExternalStorageDirectory();
            new File(root, "My Movies").mkdirs();
            new File(root, "Clips").mkdirs();
            String before = FileController.getSavedLocation(activity);
            openSettings();
            tap(activity.getString(R.string.saved_location));
            tap("My Movies");
            tap("Choose");
            // "My Movies" contains a space, so choosing it shows an error and leaves the location
            // unchanged.
            assertNotNull(findText(activity.getString(R.string.folder_name_cannot_contain_space)));
            assertEquals(before, FileController.getSavedLocation(activity));
            tap("OK");
            tap(activity.getString(R.string.saved_location));
            tap("Clips");
            tap("Choose");
            String clips = new File(root, "Clips").getPath();
            assertEquals(clips, FileController.getSavedLocation(activity));
            assertNotNull(findText(clips));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void backClosesTheDrawerThenAsksToExit() throws Exception {
        DrawerLayout drawer = openDrawer();
        activity.onBackPressed();
        waitFor(() -> {
            // No frames run here, so computeScroll is called by hand to drive the drawer's closing
            // animation.
            drawer.computeScroll();
            return !drawer.isDrawerOpen(GravityCompat.START);
        });
        // The first Back only closed the drawer, so no exit prompt is open yet; the second Back
        // asks to exit.
        assertNull(findText("OK"));
        activity.onBackPressed();
        idle();
        tap("OK");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adsAreSkippedWithoutAnAdAndForPremiumUsers() {
        for (int i = 0; i < 3; i++) view(R.id.iv_left).performClick();
        // A second activity is taken through pause, stop, restart, start and resume, a full return
        // to the foreground.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause().stop().restart().start().resume();
        boolean[] done = {false};
        ((MyApplication) activity.getApplication()).showAdIfAvailable(activity, () -> done[0] = true);
        assertTrue(done[0]);

        SubscriptionController.setPurchasedYearly(activity, true);
        assertFalse(AppController.enableShowAds(activity));
        // Setting the purchase flag alone leaves the ad view visible; initPurchaseStatusUI then
        // hides it and shows the filled crown.
        assertEquals(View.VISIBLE, view(R.id.ad_view).getVisibility());
        activity.initPurchaseStatusUI();
        idle();
        assertEquals(View.GONE, view(R.id.ad_view).getVisibility());
        assertEquals(R.drawable.ic_crown_fill, shadowOf(((ImageView) view(R.id.iv_right)).getDrawable()).getCreatedFromResId());
    }
}
