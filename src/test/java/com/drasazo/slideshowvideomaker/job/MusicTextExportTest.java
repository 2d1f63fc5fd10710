/*
 * Drives the slideshow editor in Robolectric with two generated photos, then checks the results
 * with the real ffmpeg and ffprobe binaries run as external processes. Each test gets a fresh
 * editor from the @Before method and reaches its views through editorView. The UI helpers send
 * clicks and hand-built touch events, then wait on the main looper, so each step sees the UI the
 * previous one left. export names and saves a video and returns its path. frame and whitePixels
 * decode one frame of that video and count the bright pixels that only the text overlay produces.
 */
package com.drasazo.slideshowvideomaker.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drasazo.slideshowvideomaker.AppTest;
import com.drasazo.slideshowvideomaker.R;
import com.drasazo.slideshowvideomaker.dialog.DialogEditSlideshow;
import com.drasazo.slideshowvideomaker.util.CacheUtils;
import com.drasazo.slideshowvideomaker.variable.FilePathVariables;
import com.desasdk.controller.FileController;
import com.desasdk.dialog.DialogConfirmSaveFile;
import com.desasdk.dialog.browser.DialogMediaBrowser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 10 (music), 11 (text) and 12 (export) in the editor, and the export's three routes. */
public class MusicTextExportTest extends AppTest {
    /**
     * Opened anew before every test; editorView looks up all editor views in this dialog.
     */
    private DialogEditSlideshow editor;
    /**
     * Each added text becomes a child here, so child counts and indexes follow the order texts
     * were added.
     */
    private RelativeLayout layoutAddView;

    @Before
    public void openEditorWithTwoPhotos() throws Exception {
        // Every source the shadow player opens reports a 2000 ms duration and no preparation
        // delay, so the player prepares at once without decoding audio.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        editor = openEditor(makePhotos(2, 400, 300));
        layoutAddView = editorView(R.id.layout_add_view);
    }

    @Test
    public void musicMp3KeptOtherFormatsConvertedUnreadableRefused() throws Exception {
        // Picked files sit in the public Music folder because pickMusic taps them there by file
        // name; bad.wav holds plain text bytes, so it cannot be decoded.
        File folder = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_MUSIC);
        File mp3 = makeAudio(new File(folder, "a.mp3"));
        File wav = makeAudio(new File(folder, "b.wav"));
        File bad = new File(folder, "bad.wav");
        Files.write(bad.toPath(), "not audio".getBytes());

        pickMusic(mp3);
        String copy = CacheUtils.getPathMusicCopy(activity, mp3);
        waitFor(() -> copy.equals(FilePathVariables.musicPath));
        // Equal byte length shows the mp3 was copied as is, not re-encoded.
        assertEquals(mp3.length(), new File(copy).length());
        editorView(R.id.iv_play).performClick();
        // audioPlayer is private, so it is read by reflection; a playing player shows the copy is
        // the one loaded.
        assertTrue(((MediaPlayer) ImagesTest.field(editor, "audioPlayer")).isPlaying());

        pickMusic(wav);
        // A wav goes through the conversion route, whose result always lands in the fixed
        // convert.mp3 cache file; the codec probe confirms mp3 output.
        waitFor(() -> CacheUtils.getPathMusicConvert(activity).equals(FilePathVariables.musicPath));
        assertEquals("mp3", probe(FilePathVariables.musicPath, "stream=codec_name"));

        pickMusic(bad);
        waitFor(() -> findText(activity.getString(R.string.file_not_supported)) != null);
        // The refused pick leaves the slideshow without music: the export takes its no-music route.
        assertEquals("", FilePathVariables.musicPath);
        assertNull(ImagesTest.field(editor, "audioPlayer"));
        tap("OK");
        assertNull(findText(activity.getString(R.string.file_not_supported)));

        // So does an mp3 that the player can't open.
        File badMp3 = new File(folder, "bad.mp3");
        Files.write(badMp3.toPath(), "not audio".getBytes());
        // The copy path keeps only the extension, so bad.mp3 is copied to the same copy.mp3 as
        // a.mp3 was; registering the error on that path makes the shadow player throw when the
        // editor loads it.
        ShadowMediaPlayer.addException(DataSource.toDataSource(copy), new IOException("not audio"));
        pickMusic(badMp3);
        waitFor(() -> findText(activity.getString(R.string.file_not_supported)) != null);
        assertEquals("", FilePathVariables.musicPath);
        assertNull(ImagesTest.field(editor, "audioPlayer"));
    }

    @Test
    public void textAddedEditedMovedScaledRotated() throws Exception {
        addText("Hi");
        assertEquals(1, layoutAddView.getChildCount());
        TextView text = (TextView) layoutAddView.getChildAt(0);
        assertEquals("Hi", text.getText().toString());
        // menu taps the text (down then up) to open its action sheet and picks the action by its
        // label.
        menu(text, R.string.content);
        enter("Yo");
        assertEquals("Yo", text.getText().toString());
        menu(text, R.string.size);
        // For example on a 1080 px wide layout, progress 100 gives 100 + 1080 / 40 = 127 px,
        // within 0.5.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), SeekBar.class).setProgress(100);
        tap("OK");
        // The slider starts at a fortieth of the layout's width, in px.
        assertEquals(100 + layoutAddView.getWidth() / 40, text.getTextSize(), 0.5);

        menu(text, R.string.duplicate);
        assertEquals(2, layoutAddView.getChildCount());
        // The copy sits 1080 / 24 px lower right.
        assertEquals(45, layoutAddView.getChildAt(1).getTranslationX() - text.getTranslationX(), 0.01);
        menu(layoutAddView.getChildAt(1), R.string.delete);
        assertEquals(1, layoutAddView.getChildCount());

        Typeface typeface = text.getTypeface();
        menu(text, R.string.font);
        tap("Avo");
        // The chosen font is recorded as its asset path in the content description.
        assertEquals("fonts/SVN-Avo.ttf", text.getContentDescription());
        assertNotEquals(typeface, text.getTypeface());

        menu(text, R.string.color);
        tap(activity.getString(R.string.text));
        contentDescription("Red").performClick();
        tap("OK");
        // The swatch described as Red sets exactly this opaque ARGB text color.
        assertEquals(0xFFF44336, text.getCurrentTextColor());
        menu(text, R.string.color);
        tap(activity.getString(R.string.background));
        contentDescription("Red").performClick();
        tap("OK");
        // A second text's clear background leaves the first one's red.
        addText("Yo2");
        // The background is a GradientDrawable, and its fill color is read back to check it.
        assertEquals(0xFFF44336, ((GradientDrawable) text.getBackground()).getColor().getDefaultColor());
        menu(layoutAddView.getChildAt(1), R.string.delete);

        View guideX = editorView(R.id.view_center_horizontal);
        View guideY = editorView(R.id.view_center_vertical);
        touch(text, MotionEvent.ACTION_DOWN, 10, 10);
        touch(text, MotionEvent.ACTION_MOVE, 210, 10);
        // The text follows the finger: moving from x 10 to 210 shifts it by 200 px.
        assertEquals(200, text.getTranslationX(), 0.01);
        assertEquals(View.GONE, guideX.getVisibility());
        // With y unchanged the vertical center guide stays shown while the horizontal one hides;
        // lifting the finger hides both.
        assertEquals(View.VISIBLE, guideY.getVisibility());
        touch(text, MotionEvent.ACTION_MOVE, -190, 10);
        assertEquals(View.VISIBLE, guideX.getVisibility());
        touch(text, MotionEvent.ACTION_UP, 10, 10);
        assertEquals(View.GONE, guideX.getVisibility());
        assertEquals(View.GONE, guideY.getVisibility());

        touch(text, MotionEvent.ACTION_DOWN, 0, 10);
        // Pointer index 1 is shifted into the action so the second finger registers as a
        // pointer-down at (20, 10), 20 px from the first along x.
        touch(text, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 10, 20, 10);
        touch(text, MotionEvent.ACTION_MOVE, 10, 0, 10, 40);
        // The fingers go from 20 px apart along x to 40 px apart along y: 40 / 20 gives scale 2,
        // and the line between them turns from 0° to 90°.
        assertEquals(2, text.getScaleX(), 0.01);
        assertEquals(90, text.getRotation(), 0.01);
    }

    @Test
    public void exportAddsMusicAndTextToTheSavedVideo() throws Exception {
        File mp3 = makeAudio(new File(Environment.getExternalStorageDirectory(), "Music/a.mp3"));
        pickMusic(mp3);
        waitFor(() -> !FilePathVariables.musicPath.isEmpty());
        addText("Hi");
        File video = export("clip");
        assertEquals(new File(FileController.getSavedLocation(activity), "clip.mp4"), video);
        // csv=p=0 prints the two values joined by a comma.
        assertEquals("1080,1920", probe(video.getPath(), "stream=width,height"));
        // Two photos: 3 s with a 2 s transition, then 3 s.
        assertEquals(8.0, Double.parseDouble(probe(video.getPath(), "format=duration")), 0.3);
        // The audio stream is there only because music was picked before export.
        assertEquals("audio", probe(video.getPath(), "stream=codec_type -select_streams a"));
        assertTrue(whitePixels(video) > 100);
    }

    @Test
    public void exportCopiesWithoutTextAndOverlaysTextOnly() throws Exception {
        File plain = export("plain");
        // With no text and no music the export is a byte-for-byte copy of the cached silent video,
        // with no re-encode.
        assertTrue(Arrays.equals(Files.readAllBytes(plain.toPath()), Files.readAllBytes(new File(CacheUtils.getPathVideoCreatedNoAudio(activity)).toPath())));
        assertEquals(0, whitePixels(plain));
        addText("Hi");
        File text = export("text");
        // Without music no audio stream exists, so ffprobe prints nothing.
        assertEquals("", probe(text.getPath(), "stream=codec_type -select_streams a"));
        Bitmap frame = frame(text);
        assertTrue(whitePixels(frame) > 100);
        // Around the text the photo shows through: green 200.
        assertEquals(200, Color.green(frame.getPixel(100, 100)), 30);
    }

    /**
     * Clicks the right toolbar button, names the file in the confirm dialog and waits until the
     * media browser lists name.mp4. It then checks that the media scanner was handed the path.
     */
    private File export(String name) throws Exception {
        editorView(R.id.iv_right).performClick();
        idle();
        find(fragment(DialogConfirmSaveFile.class).getDialog().getWindow().getDecorView(), EditText.class).setText(name);
        tap("OK");
        waitFor(() -> findText(name + ".mp4") != null);
        fragment(DialogMediaBrowser.class).dismiss();
        idle();
        File video = new File(FileController.getSavedLocation(activity), name + ".mp4");
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(video.getPath()));
        return video;
    }

    /** The video's frame at 1 s. */
    private Bitmap frame(File video) throws Exception {
        File png = new File(activity.getCacheDir(), "frame.png");
        // -ss before -i seeks the input to 1 s; -y lets each call overwrite the same frame.png.
        run("ffmpeg", "-y", "-v", "error", "-ss", "1", "-i", video.getPath(), "-frames:v", "1", png.getPath());
        return BitmapFactory.decodeFile(png.getPath());
    }

    private int whitePixels(File video) throws Exception {
        return whitePixels(frame(video));
    }

    /** Near-white pixels: the text; the photos have none. */
    private static int whitePixels(Bitmap frame) {
        int[] pixels = new int[frame.getWidth() * frame.getHeight()];
        frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
        int count = 0;
        for (int p : pixels) {
            // Tests the blue, green and red bytes of each ARGB value and ignores alpha; red
            // 0xFFF44336 has green 0x43 = 67, so red text would not count.
            if ((p & 0xFF) > 200 && (p >> 8 & 0xFF) > 200 && (p >> 16 & 0xFF) > 200) count++;
        }
        return count;
    }

    private void pickMusic(File file) {
        editorView(R.id.layout_music).performClick();
        idle();
        tap(file.getName());
    }

    private void addText(String s) {
        editorView(R.id.layout_text).performClick();
        idle();
        enter(s);
    }

    /** Types into the newest input sheet and confirms. */
    private void enter(String s) {
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText(s);
        tap("OK");
    }

    private void menu(View text, int action) {
        touch(text, MotionEvent.ACTION_DOWN, 5, 5);
        touch(text, MotionEvent.ACTION_UP, 5, 5);
        tap(activity.getString(action));
    }

    /**
     * xy holds one x,y pair per pointer, and pointer ids run 0 to n - 1 in that order; an odd
     * trailing value is dropped by the integer division.
     */
    private static void touch(View view, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event times are 0, meta and button state are 0, and the precisions are 1; the
        // event goes straight to the view, bypassing its parents.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        idle();
    }

    private View contentDescription(String desc) {
        ArrayList<View> found = new ArrayList<>();
        // Matches views in the newest dialog by content description; get(0) throws if none is
        // found.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, desc, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }

    private <T extends View> T editorView(int id) {
        return editor.getDialog().findViewById(id);
    }

    /**
     * Depth-first pre-order search: returns the first match, the view itself included, or null
     * when the tree holds none.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static File makeAudio(File file) throws Exception {
        file.getParentFile().mkdirs();
        // lavfi generates a 2 s, 440 Hz sine tone; ffmpeg picks the container and codec from the
        // file extension, so the same call makes both mp3 and wav.
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=2", file.getPath());
        return file;
    }

    private static String probe(String path, String entry) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList("ffprobe", "-v", "error", "-of", "csv=p=0", "-show_entries"));
        // The entry is split on spaces, so extra options such as -select_streams a ride along
        // after -show_entries.
        command.addAll(Arrays.asList(entry.split(" ")));
        command.add(path);
        return run(command.toArray(new String[0])).trim();
    }

    private static String run(String... command) throws Exception {
        // Merging stderr into stdout lets one read drain both, so the process cannot stall on a
        // full error pipe; the exit code is not checked.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes());
        process.waitFor();
        return out;
    }
}
