/*
 * Callbacks for a task's start, its progress out of a total, and its result code and path.
 */
package com.drasazo.slideshowvideomaker.callback;

public interface OnHandleListener {
    void onBegin();
    void onProgress(int progress, int totalProgress);
    void onEnd(int result, String path);
}
