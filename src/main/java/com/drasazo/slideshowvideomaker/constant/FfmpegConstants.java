/*
 * Distinct integer codes, 0 to 3, that identify kinds of ffmpeg processing job.
 */
package com.drasazo.slideshowvideomaker.constant;

public class FfmpegConstants {
    public static final int AUDIO_FILE_TO_MP3 = 0;
    public static final int ADD_AUDIO_VIDEO_NO_AUDIO = 1;
    public static final int ADD_TEXT_TO_VIDEO = 2;
    public static final int CONCAT_AUDIO = 3;
}
