// Stand-in for the maker's SDK (com.desasdk), which cannot be had here.
package com.desasdk.model;

import java.io.File;

/** A photo or video on the device. */
public class MediaInfo {
    private final File file;

    public MediaInfo(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
