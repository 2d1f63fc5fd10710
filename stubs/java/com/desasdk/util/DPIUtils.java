// Stand-in for the maker's SDK (com.desasdk), which cannot be had here.
package com.desasdk.util;

import android.content.Context;

public class DPIUtils {
    /** Density-independent pixels to pixels on this screen. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
