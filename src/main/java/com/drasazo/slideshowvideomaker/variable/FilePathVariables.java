package com.drasazo.slideshowvideomaker.variable;

/**
 * File paths of the slideshow being edited. reset() clears them for a new slideshow.
 */
public class FilePathVariables {
    /**
     * The music in use, empty until a track is picked. The export adds music only when it is set.
     */
    public static String musicPath = "";
    /**
     * Where the export writes the finished mp4, set when the user names the file.
     */
    public static String videoPathOutputFinal = "";

    public static void reset() {
        musicPath = "";
        videoPathOutputFinal = "";
    }
}
