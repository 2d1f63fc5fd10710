/*
 * Exercises the slideshow editor over three 400x300 photos: preview playback, the duration dialog,
 * the transition-effect dialog and the ratio picker. Playback is stepped by pausing the
 * Choreographer and moving the main looper's clock forward, so the progress text can be checked at
 * exact seconds. Small helpers find views inside a DialogFragment's dialog, click and then drain
 * the looper, and read clip lengths from the shared IEManager singleton. Timeline positions
 * alternate slot and image: images sit at 1, 3 and 5, transition slots at 2 and 4, and each clip's
 * duration is its image time plus its transition time.
 */
package com.drasazo.slideshowvideomaker.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.createchance.imageeditor.IEManager;
import com.createchance.imageeditor.transitions.WipeLeftTransition;
import com.drasazo.slideshowvideomaker.AppTest;
import com.drasazo.slideshowvideomaker.R;
import com.drasazo.slideshowvideomaker.controller.GestureController;
import com.drasazo.slideshowvideomaker.dialog.DialogEditSlideshow;
import com.drasazo.slideshowvideomaker.dialog.tool.DialogDuration;
import com.drasazo.slideshowvideomaker.dialog.tool.DialogRatioPicker;
import com.drasazo.slideshowvideomaker.dialog.tool.DialogTransitionEffect;
import com.drasazo.slideshowvideomaker.variable.VideoVariable;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 5 to 8: the editor's preview, image durations, transitions and aspect ratio. */
public class EditorToolsTest extends AppTest {
    /**
     * Set by open(), which every test calls first.
     */
    private DialogEditSlideshow editor;

    /** Three photos: clips of 3 s + 2 s transition, 3 s + 2 s, and 3 s. */
    private void open() throws Exception {
        editor = openEditor(makePhotos(3, 400, 300));
        idle();
    }

    private static View view(DialogFragment dialog, int id) {
        return dialog.getDialog().findViewById(id);
    }

    private static void click(DialogFragment dialog, int id) {
        view(dialog, id).performClick();
        idle();
    }

    private static void tapItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        // Scrolls first so the position has a bound view holder; otherwise
        // findViewHolderForAdapterPosition returns null. The icon is clicked when it has its own
        // listener, otherwise the whole row.
        View item = list.findViewHolderForAdapterPosition(position).itemView, icon = item.findViewById(R.id.iv);
        (icon != null && icon.hasOnClickListeners() ? icon : item).performClick();
        idle();
    }

    private RecyclerView timeline() {
        return (RecyclerView) view(editor, R.id.rcv_media);
    }

    private String text(DialogFragment dialog, int id) {
        return ((TextView) view(dialog, id)).getText().toString();
    }

    /**
     * Length in ms of the engine's clip i, transition time included.
     */
    private static long clip(int i) {
        return IEManager.getInstance().getClip(i).getDuration();
    }

    private int playIcon() {
        // Resource id the play button's drawable was built from, used to tell the play icon from
        // the pause icon.
        return shadowOf(((ImageView) view(editor, R.id.iv_play)).getDrawable()).getCreatedFromResId();
    }

    private static void pass(long ms) {
        // Moves the main looper's clock forward by ms and runs whatever work falls due in that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A finger's tap in the middle of the preview, given to the editor's window. */
    private void tapPreview() {
        View preview = view(editor, R.id.layout_max);
        int[] xy = new int[2];
        preview.getLocationInWindow(xy);
        // Centre of the preview in window coordinates, because the events go to the decor view
        // rather than to the preview itself.
        float x = xy[0] + preview.getWidth() / 2f, y = xy[1] + preview.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = editor.getDialog().getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down; the following 400 ms pass lets delayed tap
        // handling run.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        pass(400);
    }

    @Test
    public void previewPlaysAndPausesWithTheTimeline() throws Exception {
        open();
        // Frames then come only as the clock is moved on, so playback runs in step with it.
        ShadowChoreographer.setPaused(true);
        View strip = view(editor, R.id.horizontal_view);
        assertEquals("00:00", text(editor, R.id.tv_progress));
        // At the start the first image begins at the timeline's centre line.
        assertEquals(timeline().getWidth() / 2, timeline().findViewHolderForAdapterPosition(1).itemView.getLeft());
        click(editor, R.id.iv_play);
        assertEquals(R.drawable.ic_l_pause, playIcon());
        // Waits for the first second, then ten steps of 100 ms add exactly one more, taking the
        // text from 00:01 to 00:02.
        waitFor(() -> text(editor, R.id.tv_progress).equals("00:01"));
        // One more second on the clock plays one more second of the slideshow.
        for (int i = 0; i < 10; i++) pass(100);
        assertEquals("00:02", text(editor, R.id.tv_progress));
        // The strip's scroll position at the pause; after another 1000 ms it must be unchanged,
        // which shows that pausing stops the strip.
        int played = strip.getScrollX();
        assertTrue(played > 0 && timeline().computeHorizontalScrollOffset() > 0);
        click(editor, R.id.iv_play);
        assertEquals(R.drawable.ic_l_play, playIcon());
        pass(1000);
        assertEquals(played, strip.getScrollX());

        tapPreview();
        assertEquals(R.drawable.ic_l_pause, playIcon());
        // At 6 s, clip 0 spans 0 to 5000 ms and clip 1 spans 5000 to 10000 ms, so the second image
        // is the one playing.
        waitFor(() -> text(editor, R.id.tv_progress).equals("00:06"));
        // The second image (position 3) is the one under the timeline's centre line.
        assertEquals(3, timeline().getChildAdapterPosition(timeline().findChildViewUnder(timeline().getWidth() / 2f, 10)));
        click(editor, R.id.iv_play);
        GestureController.setSingleTap(activity);
        // After setSingleTap, the same tap on the paused preview leaves the play icon in place.
        tapPreview();
        assertEquals(R.drawable.ic_l_play, playIcon());
    }

    /**
     * Opens the duration dialog from an image position. Seekbar progress 0 gives 1 s and 99 gives
     * 20 s, as the labels below show. Apply-all must be clicked before done.
     */
    private void setDuration(int position, int progress, boolean all) {
        tapItem(timeline(), position);
        DialogDuration dialog = fragment(DialogDuration.class);
        ((SeekBar) view(dialog, R.id.seekbar_speed)).setProgress(progress);
        if (all) click(dialog, R.id.layout_apply_all);
        click(dialog, R.id.iv_done);
    }

    private String label(int position) {
        RecyclerView list = timeline();
        list.scrollToPosition(position);
        idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_duration)).getText().toString();
    }

    @Test
    public void imageDurationForOneOrAllWithinOneToTwentySeconds() throws Exception {
        open();
        // The second image becomes 1 s, so clip 1 is 1000 + 2000 = 3000. Clip 2 then starts at
        // 5000 + 3000 = 8000, and the total is 5000 + 3000 + 3000 = 11000 ms, shown as 00:11.
        setDuration(3, 0, false);
        assertEquals("1s", label(3));
        assertEquals(5000, clip(0));
        assertEquals(3000, clip(1));
        assertEquals(3000, clip(2));
        assertEquals(8000, IEManager.getInstance().getClip(2).getStartTime());
        assertEquals("00:11", text(editor, R.id.tv_duration));
        // All images become 20 s: clips of 22000, 22000 and 20000 ms, a total of 64000 ms shown as
        // 01:04.
        setDuration(5, 99, true);
        assertEquals("20s", label(1));
        assertEquals("20s", label(3));
        assertEquals(22000, clip(0));
        assertEquals(22000, clip(1));
        assertEquals(20000, clip(2));
        assertEquals("01:04", text(editor, R.id.tv_duration));

        // A configuration change while the dialog shows brings the app back to its home screen.
        tapItem(timeline(), 3);
        controller.recreate();
        // recreate builds a new activity, so the field is read again from the controller before
        // any further lookup.
        activity = controller.get();
        assertNull(fragment(DialogEditSlideshow.class));
        assertTrue(activity.findViewById(R.id.layout_1).isShown());
    }

    /**
     * Opens the effect dialog from a slot position. Effect index 0 turns the transition off and
     * index 3 gives WipeLeftTransition, as the assertions show.
     */
    private void setTransition(int slot, int effect, boolean all) {
        tapItem(timeline(), slot);
        DialogTransitionEffect dialog = fragment(DialogTransitionEffect.class);
        tapItem((RecyclerView) view(dialog, R.id.rcv_transition), effect);
        // The pick is previewed: the timeline plays into the transition and stops there.
        assertEquals(R.drawable.ic_l_play, playIcon());
        if (all) click(dialog, R.id.layout_apply_all);
        click(dialog, R.id.iv_done);
    }

    @Test
    public void transitionOffRandomOrEffectForOneOrAll() throws Exception {
        open();
        // Slot 2 lies between images one and two, so only transition 0 changes.
        setTransition(2, 3, false);
        assertTrue(IEManager.getInstance().getTransition(0) instanceof WipeLeftTransition);
        assertEquals(5000, clip(0));
        // Off for all: every clip drops to 3000 ms, 9000 ms in total, shown as 00:09.
        setTransition(4, 0, true);
        for (int i = 0; i < 3; i++) {
            assertNull(IEManager.getInstance().getTransition(i));
            assertEquals(3000, clip(i));
        }
        assertEquals("00:09", text(editor, R.id.tv_duration));
        setTransition(2, 1, false);
        assertNotNull(IEManager.getInstance().getTransition(0));
        assertNull(IEManager.getInstance().getTransition(1));
        assertEquals(5000, clip(0));
        assertEquals(3000, clip(1));
        setTransition(2, 0, false);
        assertNull(IEManager.getInstance().getTransition(0));
        assertEquals(3000, clip(0));
        // Effect 3 for all gives clips of 5000, 5000 and 3000 ms, 13000 ms in total, shown as
        // 00:13. The next step sets every image to 1 s, leaving clips of 3000, 3000 and 1000 ms.
        setTransition(4, 3, true);
        assertTrue(IEManager.getInstance().getTransition(1) instanceof WipeLeftTransition);
        assertEquals("00:13", text(editor, R.id.tv_duration));
        setDuration(3, 0, true);

        // With 1 s images at 60 frames a second, a preview of the first transition stops at its
        // end and puts the stored effect back.
        tapItem(timeline(), 2);
        RecyclerView effects = (RecyclerView) view(fragment(DialogTransitionEffect.class), R.id.rcv_transition);
        effects.scrollToPosition(4);
        idle();
        // With frames paused, only the 200 passes of 16 ms (3200 ms) below move playback forward.
        ShadowChoreographer.setPaused(true);
        // Picks effect 4 as a preview without pressing done; transition 0 is still
        // WipeLeftTransition afterwards, so the stored effect was put back.
        effects.findViewHolderForAdapterPosition(4).itemView.performClick();
        for (int i = 0; i < 200; i++) pass(16);
        assertEquals(R.drawable.ic_l_play, playIcon());
        assertTrue(IEManager.getInstance().getTransition(0) instanceof WipeLeftTransition);
    }

    private void pickRatio(String ratio) {
        tap(">");
        tap(ratio);
    }

    @Test
    public void ratioRebuildsTheClipsAtTheNewSize() throws Exception {
        open();
        click(editor, R.id.layout_ratio);
        pickRatio("2:1");
        // Picking 2:1 stores code 21, and the clips are rebuilt into imgBlurRatio_ files of
        // 2160x1080.
        assertEquals(21, VideoVariable.videoRatio);
        // The rebuild goes on after the tap returns, so the test waits for three clips and for the
        // processing text to disappear.
        waitFor(() -> IEManager.getInstance().getClipList().size() == 3 && findText(activity.getString(R.string.processing)) == null);
        for (int i = 0; i < 3; i++) {
            String path = IEManager.getInstance().getClip(i).getImagePath();
            assertTrue(path.contains("imgBlurRatio_"));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            assertEquals(2160, options.outWidth);
            assertEquals(1080, options.outHeight);
        }
        assertNotNull(IEManager.getInstance().getTransition(1));
        assertEquals(2160, view(editor, R.id.layout_preview).getLayoutParams().width);
        // A ratio change keeps the clip timing: 5000 ms for the first clip and 3000 ms for the
        // last.
        assertEquals(5000, clip(0));
        assertEquals(3000, clip(2));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void ratiosTwoToOneAndOneToTwoRefusedOnNarrowScreens() throws Exception {
        open();
        click(editor, R.id.layout_ratio);
        pickRatio("2:1");
        // On a 360x640 dp screen, 2:1 and 1:2 each raise a toast, the ratio stays at 916 and the
        // picker stays open.
        assertEquals(activity.getString(R.string.aspect_ratio_not_supported), ShadowToast.getTextOfLatestToast());
        tap("1:2");
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(916, VideoVariable.videoRatio);
        assertTrue(fragment(DialogRatioPicker.class).getDialog().isShowing());
    }
}
