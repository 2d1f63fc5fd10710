package com.drasazo.slideshowvideomaker.variable;

/**
 * Settings of the slideshow being edited. reset() puts them back for a new slideshow.
 */
public class VideoVariable {
    /**
     * Aspect ratio code: width and height joined as digits, so 16:9 is 169 and 1:1 is 11.
     * MethodHelper.getVideoSize turns it into the output size. A new slideshow starts at 9:16.
     */
    public static int videoRatio = 916;
    /**
     * Working image duration in whole seconds for DialogDuration. New images last 3000 ms.
     */
    public static long duration = 3;

    public static void reset() {
        videoRatio = 916;
        duration = 3;
    }
}
