// Stand-in for the image editor engine (com.createchance.imageeditor), an OpenGL slideshow renderer
// that is not rebuilt here: transitions are named but never drawn.
package com.createchance.imageeditor.transitions;

/**
 * A transition effect between one clip and the next.
 */
public abstract class AbstractTransition {
}
