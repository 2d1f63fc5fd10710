// Stand-in for the image editor engine (com.createchance.imageeditor), an OpenGL slideshow renderer
// that is not rebuilt here: the preview surface stays empty.
package com.createchance.imageeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The surface the engine draws the preview on, declared in the editor's layout.
 */
public class IEPreviewView extends TextureView {

    public IEPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
