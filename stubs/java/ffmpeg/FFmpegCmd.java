// Stand-in for the native FFmpeg executor (a JNI build of ffmpeg, not to be had): runs the ffmpeg
// program of Debian's ffmpeg package with the command's arguments.
package ffmpeg;

import com.drasazo.slideshowvideomaker.callback.OnHandleListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpegCmd {

    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+\\.\\d+)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+\\.\\d+)");

    /**
     * Runs the command (commands[0] is "ffmpeg") and blocks until it ends. Progress is the output
     * time done against the first input duration, both in ms, reported once that duration is
     * known. The end reports ffmpeg's exit code (0 is success) and no path.
     */
    public static void execute(String[] commands, OnHandleListener listener) {
        listener.onBegin();
        List<String> args = new ArrayList<>();
        args.add(commands[0]);
        // Existing outputs are overwritten and nothing waits on standard input.
        args.add("-y");
        args.add("-nostdin");
        args.addAll(Arrays.asList(commands).subList(1, commands.length));
        int result;
        try {
            Process process = new ProcessBuilder(args).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            StringBuilder line = new StringBuilder();
            int total = 0;
            int c;
            // ffmpeg ends its progress lines with \r.
            while ((c = reader.read()) != -1) {
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                Matcher duration = DURATION.matcher(line);
                if (total == 0 && duration.find()) {
                    total = toMs(duration);
                }
                Matcher time = TIME.matcher(line);
                if (total > 0 && time.find()) {
                    listener.onProgress(toMs(time), total);
                }
                line.setLength(0);
            }
            result = process.waitFor();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
            result = 1;
        }
        listener.onEnd(result, null);
    }

    private static int toMs(Matcher matcher) {
        return (int) ((Integer.parseInt(matcher.group(1)) * 3600 + Integer.parseInt(matcher.group(2)) * 60
                + Double.parseDouble(matcher.group(3))) * 1000);
    }
}
