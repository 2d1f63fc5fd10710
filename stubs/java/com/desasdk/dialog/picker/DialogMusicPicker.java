// Stand-in for the maker's SDK (com.desasdk), not to be had: the music picker, a list of the
// audio files found on shared storage.
package com.desasdk.dialog.picker;

import android.view.View;
import android.widget.LinearLayout;

import com.desasdk.callback.picker.OnMusicPickerListener;
import com.desasdk.dialog.DialogViews;
import com.desasdk.model.picker.MusicInfo;

import java.io.File;

/** A tap on a track's name picks it: onSuccessful(MusicInfo), then the picker closes. */
public class DialogMusicPicker extends DialogViews {
    private final OnMusicPickerListener listener;

    public DialogMusicPicker(OnMusicPickerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void addViews(LinearLayout screen) {
        addHeader(screen, "Pick music");
        LinearLayout list = addList(screen);
        for (final File file : DialogPhotoPicker.findFiles("mp3", "m4a", "aac", "wav", "ogg", "oga", "flac", "amr", "opus", "wma")) {
            list.addView(newRow(file.getName(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.onSuccessful(new MusicInfo(file));
                }
            }));
        }
        if (list.getChildCount() == 0) {
            list.addView(newText("No music found"));
        }
    }
}
