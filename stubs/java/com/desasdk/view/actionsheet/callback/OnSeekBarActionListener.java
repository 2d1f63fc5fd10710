// Stand-in for the maker's SDK (com.desasdk), which cannot be had here.
package com.desasdk.view.actionsheet.callback;

/** Seek bar sheet events: while moving, on release, and the end (chosen value, or the value to go back to). */
public interface OnSeekBarActionListener {
    void onProgressChanged(int progress);

    void onStopTrackingTouch(int progress);

    void onPickSuccess(int progress);

    void onPickCancel(int defaultProgress);
}
