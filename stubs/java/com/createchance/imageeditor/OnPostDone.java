// Stand-in for the image editor engine (com.createchance.imageeditor), an OpenGL slideshow renderer
// that is not rebuilt here: plain stand-in.
package com.createchance.imageeditor;

/**
 * Told when the preview has been attached to the engine.
 */
public interface OnPostDone {
    void onPostDone();
}
