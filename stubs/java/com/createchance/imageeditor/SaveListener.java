// Stand-in for the image editor engine (com.createchance.imageeditor), an OpenGL slideshow renderer
// that is not rebuilt here: plain stand-in.
package com.createchance.imageeditor;

import java.io.File;

/**
 * Export callbacks of IEManager.saveAsVideo, all delivered on the main thread.
 */
public abstract class SaveListener {

    /**
     * Fraction of the video written so far, 0 to 1.
     */
    public void onSaveProgress(float progress) {
    }

    public abstract void onSaved(File file);

    public abstract void onSaveFailed();
}
