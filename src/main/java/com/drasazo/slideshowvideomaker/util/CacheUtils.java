package com.drasazo.slideshowvideomaker.util;

import android.content.Context;

import com.desasdk.util.FileUtils;

import java.io.File;

/**
 * Builds paths under the app's external cache directory, in dot-prefixed subfolders. Nothing here
 * creates directories, and the fixed names (all but the crop's) mean each run overwrites the
 * previous files.
 */
public class CacheUtils {
    public static String getCacheLocation(Context context) {
        // getExternalCacheDir() returns null when shared storage is unavailable, and then this
        // call throws NullPointerException.
        return context.getExternalCacheDir().getPath();
    }

    public static String getPathVideoParent(Context context) {
        return getCacheLocation(context) + File.separator + ".video";
    }

    public static String getPathVideoCreatedNoAudio(Context context) {
        return getPathVideoParent(context) + File.separator + "demo_video_created_no_audio.mp4";
    }

    public static String getPathVideoCreatedHasAudio(Context context) {
        return getPathVideoParent(context) + File.separator + "demo_video_created_has_audio.mp4";
    }

    public static String getPathMusicParent(Context context) {
        return getCacheLocation(context) + File.separator + ".music";
    }

    public static String getPathMusicCopy(Context context, File src) {
        // The copy keeps the source's extension after "copy.", so its format is preserved.
        return getPathMusicParent(context) + File.separator + "copy." + FileUtils.getFileExtension(src);
    }

    public static String getPathMusicConvert(Context context) {
        return getPathMusicParent(context) + File.separator + "convert.mp3";
    }

    public static String getPathMusicConcat(Context context) {
        return getPathMusicParent(context) + File.separator + "concat.mp3";
    }

    public static String getPathImageParent(Context context) {
        return getCacheLocation(context) + File.separator + ".image";
    }

    public static String getPathImageBlur(Context context, String fileName) {
        // Appends ".jpg" to fileName, unlike the thumbnail path, which uses fileName as given.
        return getPathImageParent(context) + File.separator +fileName+ ".jpg";
    }
    public static String getPathImageScreenShot(Context context) {
        return getPathImageParent(context) + File.separator + "Screenshot.png";
    }

    public static String getPathImageThumbnail(Context context, String fileName) {
        return getPathImageParent(context) + File.separator + fileName ;
    }
    public static String getPathImageCrop(Context context) {
        // The time-based name gives each crop its own file, so an earlier crop is never replaced.
        return getPathImageParent(context) + File.separator + "crop_" + System.currentTimeMillis() + ".jpg";
    }

}
