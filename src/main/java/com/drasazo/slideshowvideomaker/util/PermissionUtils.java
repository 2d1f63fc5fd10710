package com.drasazo.slideshowvideomaker.util;

import android.Manifest;
import android.os.Build;

public class PermissionUtils {
    /**
     * Storage permissions for reading photos and music and for the saved videos. Android 13 and
     * later split storage into the media read permissions; before that, read and write external
     * storage.
     */
    public static String[] getPermissionStorage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
