// Stand-in for the maker's SDK (com.desasdk), which cannot be had here.
package com.desasdk.view.colorpicker.callback;

/** Called on every change while a colour is being picked. */
public interface OnColorChangedListener {
    void onColorChanged(int color);
}
