// Stand-in for the maker's SDK (com.desasdk), which cannot be had here.
package com.desasdk.util;

import android.util.Size;

public class SizeUtils {
    /** The largest size with the child's shape that fits inside the parent. */
    public static Size getSizeFitParent(Size parent, Size child) {
        // Compare the shapes as cross products: child wider than parent means width decides.
        if ((long) child.getWidth() * parent.getHeight() >= (long) parent.getWidth() * child.getHeight()) {
            return new Size(parent.getWidth(), (int) ((long) parent.getWidth() * child.getHeight() / child.getWidth()));
        }
        return new Size((int) ((long) parent.getHeight() * child.getWidth() / child.getHeight()), parent.getHeight());
    }
}
