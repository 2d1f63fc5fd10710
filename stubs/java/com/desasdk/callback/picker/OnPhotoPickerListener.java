// Stand-in for the maker's SDK (com.desasdk), which cannot be had here.
package com.desasdk.callback.picker;

import com.desasdk.model.MediaInfo;

import java.util.ArrayList;

/** The photo or photos that were picked. */
public interface OnPhotoPickerListener {
    void onSuccessful(MediaInfo mediaInfo);

    void onSuccessful(ArrayList<MediaInfo> arrMediaInfo);
}
