// Stand-in for the image editor engine (com.createchance.imageeditor), an OpenGL slideshow renderer
// that is not rebuilt here: it keeps the clip timeline and saves it as a silent mp4 with Debian's
// ffmpeg, each image for its duration (transitions are not drawn; the preview stays empty).
package com.createchance.imageeditor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.createchance.imageeditor.transitions.AbstractTransition;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The engine: one ordered list of clips, clip k being the k-th image of the slideshow.
 */
public class IEManager {

    private static final IEManager INSTANCE = new IEManager();
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+\\.\\d+)");

    private final List<Clip> clipList = new ArrayList<>();
    private Context context;

    public static IEManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * There is no render thread to start.
     */
    public void startEngine() {
    }

    /**
     * Ends the editing session: the timeline is emptied for the next one.
     */
    public void stopEngine() {
        clipList.clear();
    }

    /**
     * Nothing is drawn on the preview, so it is ready at once.
     */
    public void attachPreview(IEPreviewView previewView, OnPostDone onPostDone) {
        onPostDone.onPostDone();
    }

    public void detachPreview(IEPreviewView previewView) {
    }

    /**
     * Appends a clip that starts where the timeline ends.
     */
    public void addClip(String imagePath, long duration) {
        clipList.add(new Clip(imagePath, duration, getStartTime(clipList.size())));
    }

    /**
     * Inserts a clip at index when insert is true, else appends it.
     */
    public void addClipIndex(Context context, int index, String imagePath, long duration, long startTime, boolean insert) {
        Clip clip = new Clip(imagePath, duration, startTime);
        if (insert) {
            clipList.add(index, clip);
        } else {
            clipList.add(clip);
        }
    }

    /**
     * Puts another image in the clip at index; its transition stays.
     */
    public void setClipIndex(Context context, int index, String imagePath, long duration, long startTime) {
        Clip clip = clipList.get(index);
        clip.setImagePath(imagePath);
        clip.setDuration(duration);
        clip.setStartTime(startTime);
    }

    /**
     * The live list: the editor reorders, removes from and clears it directly.
     */
    public List<Clip> getClipList() {
        return clipList;
    }

    public Clip getClip(int index) {
        return clipList.get(index);
    }

    /**
     * Sum of the durations of the clips before index.
     */
    public long getStartTime(int index) {
        long startTime = 0;
        for (int i = 0; i < index; i++) {
            startTime += clipList.get(i).getDuration();
        }
        return startTime;
    }

    /**
     * Sets the clip's duration; change (new minus old) moves every later clip.
     */
    public void setClipDuration(int index, long duration, long change) {
        clipList.get(index).setDuration(duration);
        for (int i = index + 1; i < clipList.size(); i++) {
            clipList.get(i).setStartTime(clipList.get(i).getStartTime() + change);
        }
    }

    /**
     * Transition k runs at the end of clip k. duration and redraw only matter to a renderer.
     */
    public void setTransition(int index, AbstractTransition transition, long duration, boolean redraw) {
        clipList.get(index).setTransition(transition);
    }

    public void removeTransition(int index, boolean redraw) {
        clipList.get(index).setTransition(null);
    }

    public AbstractTransition getTransition(int index) {
        return clipList.get(index).getTransition();
    }

    /**
     * Lays the clips end to end again after durations or the order changed.
     */
    public void updateDuration() {
        for (int i = 0; i < clipList.size(); i++) {
            clipList.get(i).setStartTime(getStartTime(i));
        }
    }

    /**
     * A renderer would load the images of the visible clips first to last; nothing is drawn here.
     */
    public void loadTextureSafely(int first, int last) {
    }

    /**
     * Nothing is played here, so there is no position to move.
     */
    public void seek(long position) {
    }

    /**
     * Writes the clips in order as a silent width x height H.264 mp4 at 25 fps, on a background
     * thread. The app passes 0 for bitrate and flags and null for audioPath (the app adds the music
     * itself later): none of them is used here. first and last are the visible items, whose
     * textures a renderer would keep loaded.
     */
    public void saveAsVideo(int width, int height, int bitrate, File output, String audioPath, int flags,
                            int first, int last, SaveListener saveListener) {
        final List<Clip> clips = new ArrayList<>(clipList);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean saved = false;
                File listFile = null;
                try {
                    long total = 0;
                    listFile = File.createTempFile("clips", ".txt", context.getCacheDir());
                    try (Writer writer = new FileWriter(listFile)) {
                        for (Clip clip : clips) {
                            writer.write("file '" + clip.getImagePath().replace("'", "'\\''") + "'\n");
                            writer.write(String.format(Locale.US, "duration %.3f\n", clip.getDuration() / 1000.0));
                            total += clip.getDuration();
                        }
                        // The last entry again: the concat demuxer shows the last image only
                        // when another follows; -t then cuts the video at the total.
                        if (!clips.isEmpty()) {
                            writer.write("file '" + clips.get(clips.size() - 1).getImagePath().replace("'", "'\\''") + "'\n");
                        }
                    }
                    String size = width + ":" + height;
                    ProcessBuilder builder = new ProcessBuilder("ffmpeg", "-y", "-nostdin",
                            "-f", "concat", "-safe", "0", "-i", listFile.getPath(),
                            "-vf", "fps=25,scale=" + size + ":force_original_aspect_ratio=decrease,pad=" + size
                                    + ":(ow-iw)/2:(oh-ih)/2,setsar=1,format=yuv420p",
                            "-c:v", "libx264", "-preset", "veryfast", "-an",
                            "-t", String.format(Locale.US, "%.3f", total / 1000.0), output.getPath());
                    builder.redirectErrorStream(true);
                    Process process = builder.start();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    StringBuilder line = new StringBuilder();
                    int c;
                    // ffmpeg ends its progress lines with \r.
                    while ((c = reader.read()) != -1) {
                        if (c != '\r' && c != '\n') {
                            line.append((char) c);
                            continue;
                        }
                        Matcher matcher = TIME.matcher(line);
                        if (matcher.find() && total > 0) {
                            double done = Integer.parseInt(matcher.group(1)) * 3600 + Integer.parseInt(matcher.group(2)) * 60
                                    + Double.parseDouble(matcher.group(3));
                            final float fraction = (float) Math.min(1.0, done * 1000 / total);
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    saveListener.onSaveProgress(fraction);
                                }
                            });
                        }
                        line.setLength(0);
                    }
                    saved = process.waitFor() == 0;
                } catch (IOException | InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    if (listFile != null) {
                        listFile.delete();
                    }
                }
                final boolean ok = saved;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            saveListener.onSaved(output);
                        } else {
                            saveListener.onSaveFailed();
                        }
                    }
                });
            }
        }).start();
    }
}
