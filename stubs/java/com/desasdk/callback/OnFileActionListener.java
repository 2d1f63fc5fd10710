// Stand-in for the maker's SDK (com.desasdk), which cannot be had here.
package com.desasdk.callback;

import java.io.File;

/** Hands back the file or folder that was chosen. */
public interface OnFileActionListener {
    void onAction(File file);
}
