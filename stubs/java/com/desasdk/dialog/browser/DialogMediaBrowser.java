// Stand-in for the maker's SDK (com.desasdk), not to be had: the media browser, playing a video
// full screen.
package com.desasdk.dialog.browser;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.desasdk.dialog.DialogViews;

import java.io.File;

/** Plays the video in a VideoView under a header with its name. */
public class DialogMediaBrowser extends DialogViews {
    private final File file;

    public DialogMediaBrowser(File file) {
        this.file = file;
    }

    @Override
    protected void addViews(LinearLayout screen) {
        addHeader(screen, file.getName());
        FrameLayout frame = new FrameLayout(activity);
        frame.setBackgroundColor(Color.BLACK);
        VideoView videoView = new VideoView(activity);
        frame.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addFill(screen, frame);
        videoView.setVideoPath(file.getPath());
        videoView.start();
    }
}
