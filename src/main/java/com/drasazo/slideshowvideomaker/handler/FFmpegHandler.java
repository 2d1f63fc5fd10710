package com.drasazo.slideshowvideomaker.handler;

import android.os.Handler;

import com.drasazo.slideshowvideomaker.callback.OnHandleListener;
import com.drasazo.slideshowvideomaker.util.ThreadPoolUtils;

import java.util.concurrent.ExecutorService;

import ffmpeg.FFmpegCmd;

/**
 * Runs one FFmpeg command at a time off the UI thread and reports to the given Handler:
 * MSG_PROGRESS with the percent done in arg1 while it runs, then MSG_FINISH with the exit code in
 * arg1.
 */
public class FFmpegHandler {
    public static final int MSG_PROGRESS = 1002;
    public static final int MSG_FINISH = 1112;

    private final Handler handler;

    public FFmpegHandler(Handler handler) {
        this.handler = handler;
    }

    public void executeFFmpegCmd(final String[] command) {
        ExecutorService service = ThreadPoolUtils.executeSingleThreadPool(new Runnable() {
            @Override
            public void run() {
                FFmpegCmd.execute(command, new OnHandleListener() {
                    @Override
                    public void onBegin() {
                    }

                    @Override
                    public void onProgress(int progress, int totalProgress) {
                        // progress and totalProgress are the media time done and in all, in ms.
                        int percent = totalProgress > 0 ? (int) Math.min(100, (long) progress * 100 / totalProgress) : 0;
                        handler.obtainMessage(MSG_PROGRESS, percent, 0).sendToTarget();
                    }

                    @Override
                    public void onEnd(int result, String path) {
                        handler.obtainMessage(MSG_FINISH, result, 0).sendToTarget();
                    }
                });
            }
        });
        // The submitted command still runs; the thread ends after it.
        service.shutdown();
    }
}
