// Stand-in for the maker's SDK (com.desasdk), which cannot be had here.
package com.desasdk.view.actionsheet.callback;

/** The end of a colour pick: the colour chosen, or the colour to go back to on cancel. */
public interface OnColorPickedListener {
    void onPickSuccess(int color);

    void onPickCancel(int color);
}
