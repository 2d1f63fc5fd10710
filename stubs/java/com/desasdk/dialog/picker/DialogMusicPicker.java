// Stand-in for the maker's SDK (com.desasdk), not to be had: the music picker, a list of the
// audio files found on shared storage.
package com.desasdk.dialog.picker;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.desasdk.callback.picker.OnMusicPickerListener;
import com.desasdk.dialog.DialogViews;
import com.desasdk.model.picker.MusicInfo;
import com.desasdk.util.DialogUtils;

import java.io.File;

/** A tap on a track's name picks it: onSuccessful(MusicInfo), then the picker closes. */
public class DialogMusicPicker extends DialogFragment {
    private final OnMusicPickerListener listener;

    public DialogMusicPicker(OnMusicPickerListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = requireActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity);
        LinearLayout screen = DialogViews.newScreen(activity);
        DialogViews.addHeader(activity, screen, this, "Pick music");
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        for (final File file : DialogPhotoPicker.findFiles("mp3", "m4a", "aac", "wav", "ogg", "oga", "flac", "amr", "opus", "wma")) {
            list.addView(DialogViews.newRow(activity, file.getName(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.onSuccessful(new MusicInfo(file));
                }
            }));
        }
        if (list.getChildCount() == 0) {
            list.addView(DialogViews.newText(activity, "No music found"));
        }
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(list);
        screen.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        dialog.setContentView(screen);
        return dialog;
    }
}
