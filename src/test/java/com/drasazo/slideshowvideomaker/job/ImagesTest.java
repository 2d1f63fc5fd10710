/*
 * Drives the editor's image grid (DialogDragImage) through drag, duplicate, delete, change, add,
 * open and crop, and checks that leaving the editor asks for confirmation. After each grid action,
 * assertTimeline checks that three lists agree: the editor's private listImage and listTransition,
 * read by reflection, and IEManager's clip list. In listImage the slots sit at even indexes and
 * the k-th photo at 2k+1, with its blurred file as clip k's image. closeImages waits for the
 * editor's background re-timing before durations are checked. The touch helpers build MotionEvents
 * by hand and drain the main looper after each one.
 */
package com.drasazo.slideshowvideomaker.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.createchance.imageeditor.Clip;
import com.createchance.imageeditor.IEManager;
import com.drasazo.slideshowvideomaker.AppTest;
import com.drasazo.slideshowvideomaker.R;
import com.drasazo.slideshowvideomaker.dialog.DialogDragImage;
import com.drasazo.slideshowvideomaker.dialog.DialogEditSlideshow;
import com.drasazo.slideshowvideomaker.model.Image;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Jobs 9 (the image tool's grid) and 13 (leaving the editor); helpers shared with the timeline rules. */
public class ImagesTest extends AppTest {
    @Test
    public void imageToolEditsTheTimeline() throws Exception {
        List<File> photos = makePhotos(4, 400, 300);
        DialogEditSlideshow editor = openEditor(photos.subList(0, 3));
        RecyclerView grid = openImages(editor);
        // Grid positions count images only, so dragging cell 2 onto cell 0 moves photo2 to the
        // front and shifts the others right.
        drag(grid, 2, 0);
        assertTimeline(editor, "photo2", "photo0", "photo1");
        tapCell(grid, 0);
        tap("Duplicate");
        // Duplicate puts the copy directly after the original.
        assertTimeline(editor, "photo2", "photo2", "photo0", "photo1");
        tapCell(grid, 2);
        tap("Delete");
        assertTimeline(editor, "photo2", "photo2", "photo1");
        tapCell(grid, 1);
        tap("Change");
        // Change picks a new file for the cell, and processing builds that file's blurred slide
        // before the timeline is checked.
        tap("photo3.jpg");
        waitForProcessing();
        assertTimeline(editor, "photo2", "photo3", "photo1");
        // The new photo keeps the replaced one's clip length: 3 s with no transition time.
        assertEquals(3000, IEManager.getInstance().getClip(1).getDuration());
        // The grid's right icon adds photos; picking photo0 and pressing Done appends it at the
        // end.
        dragImage(editor).getDialog().findViewById(R.id.iv_right).performClick();
        idle();
        tap("photo0.jpg");
        tap("Done");
        waitForProcessing();
        assertTimeline(editor, "photo2", "photo3", "photo1", "photo0");
        tapCell(grid, 3);
        tap("Open");
        // Open shows the photo under its file name, and Back returns to the grid.
        assertNotNull(findText("photo0.jpg"));
        tap("Back");
        closeImages(editor);
        assertTimeline(editor, "photo2", "photo3", "photo1", "photo0");
        // The duplicate's transition is off; the last image has none.
        assertEquals(List.of(3000L, 5000L, 5000L, 3000L), clipDurations());
    }

    @Test
    public void eachCropReplacesItsOwnPhotoThroughARatioChange() throws Exception {
        List<File> photos = makePhotos(3, 400, 300);
        DialogEditSlideshow editor = openEditor(photos);
        // Clip 1's slide path before cropping, kept to show that cropping the second photo
        // replaced its slide.
        String blurred = IEManager.getInstance().getClip(1).getImagePath();
        RecyclerView grid = openImages(editor);
        crop(grid, 0);
        crop(grid, 1);
        assertNotEquals(blurred, IEManager.getInstance().getClip(1).getImagePath());
        List<Image> images = field(editor, "listImage");
        // listImage indexes 1 and 3 hold photos 0 and 1; each crop gives its own file, and the one
        // read back is 320x240.
        assertNotEquals(images.get(1).getOriginalPathImage(), images.get(3).getOriginalPathImage());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(images.get(3).getOriginalPathImage(), options);
        assertEquals(320, options.outWidth);
        assertEquals(240, options.outHeight);
        closeImages(editor);

        editor.getDialog().findViewById(R.id.layout_ratio).performClick();
        idle();
        tap("1:1");
        // A ratio change rebuilds every slide from the stored originals. The wait requires all
        // three paths to be imgBlurRatio_ files, not just a count of three.
        waitFor(() -> IEManager.getInstance().getClipList().size() == 3
                && IEManager.getInstance().getClipList().stream().allMatch(clip -> clip.getImagePath().contains("imgBlurRatio_"))
                && findText(activity.getString(R.string.processing)) == null);
        // Each slide's centre still shows its own photo's colour.
        for (int k = 0; k < 3; k++) {
            Bitmap slide = BitmapFactory.decodeFile(IEManager.getInstance().getClip(k).getImagePath());
            // The centre pixel (200, 150) of each 400x300 photo is compared with the slide's
            // centre, within 12 per channel.
            int expected = BitmapFactory.decodeFile(photos.get(k).getPath()).getPixel(200, 150);
            int actual = slide.getPixel(slide.getWidth() / 2, slide.getHeight() / 2);
            assertEquals(Color.red(expected), Color.red(actual), 12);
            assertEquals(Color.blue(expected), Color.blue(actual), 12);
        }
    }

    /** Crop on a cell, Done on the crop screen, and its result handed back to the grid. */
    private void crop(RecyclerView grid, int position) throws Exception {
        tapCell(grid, position);
        tap("Crop");
        // Takes the request that Crop started and runs UCropActivity on that same intent.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, request.intent).setup().get();
        ArrayList<View> done = new ArrayList<>();
        // Finds the crop screen's Done control by its text.
        crop.getWindow().getDecorView().findViewsWithText(done, "Done", View.FIND_VIEWS_WITH_TEXT);
        done.get(0).performClick();
        assertTrue(crop.isFinishing());
        // Hands the crop's result code and intent back to the editor's activity, as a returning
        // crop screen would.
        shadowOf(activity).receiveResult(request.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        waitForProcessing();
    }

    @Test
    public void leavingTheEditorIsConfirmed() throws Exception {
        DialogEditSlideshow editor = openEditor(makePhotos(2, 400, 300));
        editor.getDialog().findViewById(R.id.iv_left).performClick();
        idle();
        tap("Cancel");
        assertTrue(editor.getDialog().isShowing());
        View window = editor.getDialog().getWindow().getDecorView();
        // A Back key down and up on the editor's window raise the same leave prompt as the left
        // icon.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertNotNull(findText(activity.getString(R.string.confirm_leave_this_screen)));
        tap("OK");
        assertNull(fragment(DialogEditSlideshow.class));
        // Leaving the editor empties the shared IEManager clip list.
        assertTrue(IEManager.getInstance().getClipList().isEmpty());
    }

    /** Taps the editor's image tool and returns the grid of DialogDragImage. */
    public static RecyclerView openImages(DialogEditSlideshow editor) {
        editor.getDialog().findViewById(R.id.layout_image).performClick();
        idle();
        return dragImage(editor).getDialog().findViewById(R.id.rcv_image);
    }

    /** The grid's back icon: the editor then rebuilds durations and transitions in the background. */
    public static void closeImages(DialogEditSlideshow editor) throws Exception {
        dragImage(editor).getDialog().findViewById(R.id.iv_left).performClick();
        idle();
        waitForProcessing();
    }

    private static DialogFragment dragImage(DialogEditSlideshow editor) {
        // The grid dialog is a child of the editor and is tagged with its class's simple name; the
        // lookup returns null when it is not added.
        return (DialogFragment) editor.getChildFragmentManager().findFragmentByTag(DialogDragImage.class.getSimpleName());
    }

    /** Taps a cell of the grid, which opens its menu of actions. */
    public static void tapCell(RecyclerView grid, int position) {
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Waits until no "Processing…" popup shows. */
    public static void waitForProcessing() throws Exception {
        String processing = RuntimeEnvironment.getApplication().getString(R.string.processing);
        // A dialog listed here may no longer be showing, so the wait fails only on a dialog that
        // is showing and contains the processing text.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> {
            ArrayList<View> views = new ArrayList<>();
            dialog.getWindow().getDecorView().findViewsWithText(views, processing, View.FIND_VIEWS_WITH_TEXT);
            return dialog.isShowing() && !views.isEmpty();
        }));
    }

    /** A finger's long press on one cell, then a slide just past the centre of another, then lift. */
    public static void drag(RecyclerView grid, int from, int to) {
        float[] a = centre(grid, from);
        float[] b = centre(grid, to);
        // Pushes the end point 20 px past the target's centre in the direction of travel; for
        // example, a move to the right adds 20 to x. signum gives 0 on an axis with no change, so
        // that axis is left alone.
        b[0] += Math.signum(b[0] - a[0]) * 20;
        b[1] += Math.signum(b[1] - a[1]) * 20;
        long down = SystemClock.uptimeMillis();
        touch(grid, MotionEvent.ACTION_DOWN, a[0], a[1], down);
        // Holding for 1 s is longer than the long-press timeout, so the drag is armed before the
        // moves begin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 1; i <= 10; i++) {
            // Ten evenly spaced moves, step i landing at fraction i/10 of the way.
            touch(grid, MotionEvent.ACTION_MOVE, a[0] + (b[0] - a[0]) * i / 10, a[1] + (b[1] - a[1]) * i / 10, down);
        }
        touch(grid, MotionEvent.ACTION_UP, b[0], b[1], down);
        // Gives the drop time to finish its follow-up work before the caller checks the timeline.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static float[] centre(RecyclerView grid, int position) {
        View cell = grid.findViewHolderForAdapterPosition(position).itemView;
        // Centre in the grid's own coordinates, which is what dispatchTouchEvent on the grid
        // expects.
        return new float[]{cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f};
    }

    private static void touch(RecyclerView grid, int action, float x, float y, long down) {
        // Every event shares the down time so together they form one gesture; each is recycled
        // after dispatch.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        grid.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    /**
     * listImage alternates empty slots and the named photos; clip k shows image 2k+1 for its
     * duration plus transition; one transition entry per image.
     */
    public static void assertTimeline(DialogEditSlideshow editor, String... names) throws Exception {
        List<Image> images = field(editor, "listImage");
        // For three names that is 7 entries: slots at 0, 2, 4 and 6, photos at 1, 3 and 5.
        assertEquals(2 * names.length + 1, images.size());
        List<Clip> clips = IEManager.getInstance().getClipList();
        assertEquals(names.length, clips.size());
        assertEquals(names.length, ((List<?>) field(editor, "listTransition")).size());
        for (int i = 0; i < images.size(); i += 2) {
            assertEquals("", images.get(i).getPathImageBlur());
        }
        for (int k = 0; k < names.length; k++) {
            Image image = images.get(2 * k + 1);
            assertEquals(names[k] + ".jpg", new File(image.getOriginalPathImage()).getName());
            assertEquals(image.getPathImageBlur(), clips.get(k).getImagePath());
            // For example, a 3000 ms image with a 2000 ms transition gives a 5000 ms clip.
            assertEquals(image.getDuration() + image.getTransitionDuration(), clips.get(k).getDuration());
        }
    }

    public static List<Long> clipDurations() {
        List<Long> durations = new ArrayList<>();
        for (Clip clip : IEManager.getInstance().getClipList()) durations.add(clip.getDuration());
        return durations;
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the owner's exact class, not its superclasses; the cast
        // to T is unchecked, so a wrong type fails where the caller uses the value.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
