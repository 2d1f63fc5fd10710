/*
 * Callback that hands back a width and height pair when a choice is done.
 */
package com.drasazo.slideshowvideomaker.callback;

public interface OnChangeRatioListener {
    void onDone(int width, int height);
}
