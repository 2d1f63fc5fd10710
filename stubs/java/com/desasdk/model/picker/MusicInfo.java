// Stand-in for the maker's SDK (com.desasdk), which cannot be had here.
package com.desasdk.model.picker;

import java.io.File;

/** An audio track on the device. */
public class MusicInfo {
    private final File file;

    public MusicInfo(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
