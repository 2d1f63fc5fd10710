// Stand-in for the maker's SDK (com.desasdk), which cannot be had here.
package com.desasdk.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class MetadataUtils {
    /**
     * The length of an audio or video file in ms, read with ffprobe (Debian's ffmpeg package);
     * 0 when it can't be read.
     */
    public static long getDuration(String path) {
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path)
                    .redirectError(ProcessBuilder.Redirect.DISCARD)
                    .start();
            String line;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                line = reader.readLine();
            }
            process.waitFor();
            return line == null ? 0 : Math.round(Double.parseDouble(line.trim()) * 1000);
        } catch (IOException | NumberFormatException e) {
            return 0;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return 0;
        }
    }
}
