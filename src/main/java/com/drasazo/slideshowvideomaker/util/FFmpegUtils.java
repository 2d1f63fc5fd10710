/*
 * Builds FFmpeg argument arrays for watermarking, muxing music into a silent video, converting
 * audio to MP3 and concatenating audio files. Each command is formatted as one string and then
 * split on single spaces, so paths must not contain spaces. The first element is always ffmpeg.
 */
package com.drasazo.slideshowvideomaker.util;

import java.util.List;

public class FFmpegUtils {
    /**
     * Overlays the second input at the top-left corner (0:0) of the first.
     */
    public static String[] addWaterMark(String inputString, String waterMark, String videoOutput) {
        String cmd = String.format("ffmpeg -i %s -i %s -filter_complex overlay=0:0 -crf 22 -b:a 512k -preset ultrafast %s", inputString, waterMark, videoOutput);
        return cmd.split(" ");

    }


    /**
     * Copies the video stream of input 0 and takes the first audio stream of input 1; -shortest
     * ends the output at the shorter of the two.
     */
    public static String[] insertMusicToVideoNoAudio(String videoInput, String musicInput, String videoHasAudioOutput) {
        String cmd = String.format("ffmpeg -i %s -i %s -c:v copy -map 0:v:0 -map 1:a:0 -b:a 512k -shortest %s", videoInput, musicInput, videoHasAudioOutput);

        return cmd.split(" ");

    }

    public static String[] audioFileToMP3(String audioPath, String audioPathConvert) {
        String cmd = String.format("ffmpeg -i %s -acodec libmp3lame -preset ultrafast %s", audioPath, audioPathConvert);
        return cmd.split(" ");
    }

    /**
     * Returns null for a null or empty list. Two files a.mp3 and b.mp3 give the input
     * concat:a.mp3|b.mp3, with the trailing pipe cut off.
     */
    public static String[] concatAudio(List<String> listAudio, String audioOutput) {
        if (listAudio == null || listAudio.size() == 0) return null;
        StringBuilder input = new StringBuilder();
        input.append("concat:");
        for (String s : listAudio) {
            input.append(s).append("|");
        }
        String audioPath = input.substring(0, input.length() - 1);
        String cmd = String.format("ffmpeg -i %s -acodec copy %s", audioPath, audioOutput);

        return cmd.split(" ");
    }
}
