/*
 * A RecyclerView that adds no behaviour of its own; its one constructor is the two-argument form
 * that layout inflation calls, so XML layouts can declare it.
 */
package com.drasazo.slideshowvideomaker.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The editor's timeline list (rcv_media in dialog_edit_slideshow).
 */
public class RecyclerViewSlide extends RecyclerView {
    public RecyclerViewSlide(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
