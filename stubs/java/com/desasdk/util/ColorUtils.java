// Stand-in for the maker's SDK (com.desasdk), which cannot be had here.
package com.desasdk.util;

import android.content.Context;

public class ColorUtils {
    /** A colour resource's value. */
    public static int getColor(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
