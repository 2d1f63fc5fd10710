/*
 * Reads and flips a boolean single-tap setting, kept through DataController under the SINGLE_TAP
 * key, with true passed as the default when reading.
 */
package com.drasazo.slideshowvideomaker.controller;

import android.content.Context;

import com.drasazo.slideshowvideomaker.constant.GestureConstants;
import com.desasdk.controller.DataController;

public class GestureController {
    public static void setSingleTap(Context context) {
        // Toggles rather than sets: each call writes the inverse of the current value.
        DataController.setData(context, GestureConstants.SINGLE_TAP, !isSingleTap(context));
    }

    public static boolean isSingleTap(Context context) {
        return DataController.getData(context, GestureConstants.SINGLE_TAP, true);
    }
}
