package com.drasazo.slideshowvideomaker.controller;

import android.content.Context;

import com.drasazo.slideshowvideomaker.constant.GestureConstants;
import com.desasdk.controller.DataController;

public class GestureController {
    /**
     * Toggles rather than sets, so two calls restore the original value.
     */
    public static void setSingleTap(Context context) {
        boolean old = isSingleTap(context);
        DataController.setData(context, GestureConstants.SINGLE_TAP, !old);
    }

    public static boolean isSingleTap(Context context) {
        // Returns true when nothing has been stored yet.
        boolean old = DataController.getData(context, GestureConstants.SINGLE_TAP, true);
        return old;
    }
}
