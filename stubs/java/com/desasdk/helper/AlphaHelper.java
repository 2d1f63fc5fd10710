// Stand-in for the maker's SDK (com.desasdk), which cannot be had here.
package com.desasdk.helper;

import android.view.View;

public class AlphaHelper {
    /** Dims a view to show that it can't be chosen. */
    public static void setAlpha(View view) {
        view.setAlpha(0.4f);
    }
}
