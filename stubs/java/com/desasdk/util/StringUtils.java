// Stand-in for the maker's SDK (com.desasdk), which cannot be had here.
package com.desasdk.util;

import android.content.Context;

public class StringUtils {
    /** Why the storage permission is asked for, shown before the request. */
    public static String getPermissionInfoStorage(Context context) {
        return "Storage access is needed to pick your photos and music and to save your videos on this device.";
    }

    /** True for null or an empty string. */
    public static boolean isStringNull(String string) {
        return string == null || string.isEmpty();
    }
}
