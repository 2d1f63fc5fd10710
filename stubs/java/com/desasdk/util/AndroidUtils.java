// Stand-in for the maker's SDK (com.desasdk), which cannot be had here.
package com.desasdk.util;

import android.os.Build;

public class AndroidUtils {
    /** True on Android 11 (API 30) and later, where apps can't write to any folder they like. */
    public static boolean isAndroid30() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
