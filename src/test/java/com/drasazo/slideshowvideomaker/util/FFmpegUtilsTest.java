/*
 * Checks that FFmpegUtils builds each ffmpeg command as an argument array and that CacheUtils puts
 * every cache file in a hidden subfolder of the external cache directory. Expected commands are
 * written as one string and split on single spaces by args, so no expected argument may contain a
 * space. The cache test takes its root from the Robolectric application's external cache
 * directory.
 */
package com.drasazo.slideshowvideomaker.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

/** The ffmpeg commands the export and the music conversion run, and the cache paths they use. */
@RunWith(RobolectricTestRunner.class)
public class FFmpegUtilsTest {
    @Test
    public void commandsAreFfmpegArgumentLists() {
        // overlay=0:0 puts the image's top-left corner at the video's top-left corner.
        assertArrayEquals(args("ffmpeg -i v.mp4 -i s.png -filter_complex overlay=0:0 -crf 22 -b:a 512k -preset ultrafast o.mp4"),
                FFmpegUtils.addWaterMark("v.mp4", "s.png", "o.mp4"));
        // Video is copied without re-encoding, audio comes only from the second input, and
        // -shortest ends the output with the shorter stream.
        assertArrayEquals(args("ffmpeg -i v.mp4 -i m.mp3 -c:v copy -map 0:v:0 -map 1:a:0 -b:a 512k -shortest o.mp4"),
                FFmpegUtils.insertMusicToVideoNoAudio("v.mp4", "m.mp3", "o.mp4"));
        assertArrayEquals(args("ffmpeg -i a.wav -acodec libmp3lame -preset ultrafast a.mp3"),
                FFmpegUtils.audioFileToMP3("a.wav", "a.mp3"));
        // The concat protocol joins the paths with |, keeping repeats and their order.
        assertArrayEquals(args("ffmpeg -i concat:a.mp3|b.mp3|a.mp3 -acodec copy c.mp3"),
                FFmpegUtils.concatAudio(Arrays.asList("a.mp3", "b.mp3", "a.mp3"), "c.mp3"));
        // An empty or null list gives null rather than a command.
        assertNull(FFmpegUtils.concatAudio(Collections.emptyList(), "c.mp3"));
        assertNull(FFmpegUtils.concatAudio(null, "c.mp3"));
    }

    @Test
    public void cachePathsLieInDotFoldersOfTheExternalCache() {
        Context context = RuntimeEnvironment.getApplication();
        String cache = context.getExternalCacheDir().getPath();
        assertEquals(cache, CacheUtils.getCacheLocation(context));
        assertEquals(cache + "/.video/demo_video_created_no_audio.mp4", CacheUtils.getPathVideoCreatedNoAudio(context));
        assertEquals(cache + "/.video/demo_video_created_has_audio.mp4", CacheUtils.getPathVideoCreatedHasAudio(context));
        // The copy keeps the source's extension: song.ogg becomes copy.ogg.
        assertEquals(cache + "/.music/copy.ogg", CacheUtils.getPathMusicCopy(context, new File("/x/song.ogg")));
        assertEquals(cache + "/.music/convert.mp3", CacheUtils.getPathMusicConvert(context));
        assertEquals(cache + "/.music/concat.mp3", CacheUtils.getPathMusicConcat(context));
        // A blur name gets .jpg appended, while a thumbnail name is used as given.
        assertEquals(cache + "/.image/imgBlur_1.jpg", CacheUtils.getPathImageBlur(context, "imgBlur_1"));
        assertEquals(cache + "/.image/thumbnail_1.jpg", CacheUtils.getPathImageThumbnail(context, "thumbnail_1.jpg"));
        assertEquals(cache + "/.image/Screenshot.png", CacheUtils.getPathImageScreenShot(context));
        // The crop name varies, so only its prefix is checked.
        assertTrue(CacheUtils.getPathImageCrop(context).startsWith(cache + "/.image/crop_"));
    }

    private static String[] args(String command) {
        return command.split(" ");
    }
}
