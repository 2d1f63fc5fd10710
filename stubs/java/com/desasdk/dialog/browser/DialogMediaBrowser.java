// Stand-in for the maker's SDK (com.desasdk), not to be had: the media browser, playing a video
// full screen.
package com.desasdk.dialog.browser;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.desasdk.dialog.DialogViews;
import com.desasdk.util.DialogUtils;

import java.io.File;

/** Plays the video in a VideoView under a header with its name. */
public class DialogMediaBrowser extends DialogFragment {
    private final File file;

    public DialogMediaBrowser(File file) {
        this.file = file;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = requireActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity);
        LinearLayout screen = DialogViews.newScreen(activity);
        DialogViews.addHeader(activity, screen, this, file.getName());
        FrameLayout frame = new FrameLayout(activity);
        frame.setBackgroundColor(Color.BLACK);
        VideoView videoView = new VideoView(activity);
        frame.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        screen.addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        videoView.setVideoPath(file.getPath());
        videoView.start();
        dialog.setContentView(screen);
        return dialog;
    }
}
