// Stand-in for the maker's SDK (com.desasdk), which cannot be had here.
package com.desasdk.helper;

import android.graphics.PorterDuff;
import android.widget.ImageView;

public class ColorHelper {
    /** Paints the image's shape in one colour. */
    public static void setTintColor(ImageView imageView, int color) {
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
