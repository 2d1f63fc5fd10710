// Stand-in for the maker's SDK (com.desasdk), which cannot be had here.
package com.desasdk.callback;

/** Called when the theme or the main colour was changed, so the screen can repaint. */
public interface OnUpdateUIListener {
    void onThemeChanged(int themeApp);

    void onColorChanged(int color);
}
