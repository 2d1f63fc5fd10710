// Stand-in for the maker's SDK (com.desasdk), which cannot be had here.
package com.desasdk.callback.picker;

import com.desasdk.model.picker.MusicInfo;

import java.util.ArrayList;

/** The track or tracks that were picked. */
public interface OnMusicPickerListener {
    void onSuccessful(MusicInfo musicInfo);

    void onSuccessful(ArrayList<MusicInfo> musicInfoList);
}
