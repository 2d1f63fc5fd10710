// Stand-in for the image editor engine (com.createchance.imageeditor), an OpenGL slideshow renderer
// that is not rebuilt here: a named transition, never drawn.
package com.createchance.imageeditor.transitions;

public class WindTransition extends AbstractTransition {
}
