package com.drasazo.slideshowvideomaker.view.scrolltext;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A TextView that shows the lines of a list in turn, one every few seconds, while started.
 */
public class AutoScrollTextView extends TextView {
    private static final long INTERVAL = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ArrayList<String> textList;
    private int index;

    private final Runnable nextText = new Runnable() {
        @Override
        public void run() {
            index = (index + 1) % textList.size();
            setText(textList.get(index));
            handler.postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the first line at once; the others follow after startAutoScroll.
     */
    public void setTextList(ArrayList<String> textList) {
        this.textList = textList;
        index = 0;
        setText(textList.get(0));
    }

    public void startAutoScroll() {
        // A second start never runs two cycles at once.
        handler.removeCallbacks(nextText);
        handler.postDelayed(nextText, INTERVAL);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(nextText);
    }
}
