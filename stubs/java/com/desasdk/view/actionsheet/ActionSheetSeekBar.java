// Stand-in for the maker's SDK (com.desasdk), not to be had: a bottom sheet with a seek bar,
// built in code.
package com.desasdk.view.actionsheet;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.SeekBar;
import android.widget.TextView;

import com.desasdk.callback.OnAnyScreenActionListener;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.view.actionsheet.callback.OnSeekBarActionListener;

/**
 * A value from min to max, reported live while it moves. OK gives onPickSuccess(value); Cancel,
 * Back or a tap outside give onPickCancel(the default). onDismiss follows whenever it closes.
 */
public class ActionSheetSeekBar extends BaseActionSheet {
    private final SeekBar seekBar;
    private final TextView tvValue;
    private int minProgress = 0;
    private int maxProgress = 100;
    private int defaultProgress = 0;
    private OnSeekBarActionListener onSeekBarActionListener;
    private OnAnyScreenActionListener onAnyScreenActionListener;

    public ActionSheetSeekBar(Activity activity) {
        super(activity);
        dialog.setOnCancelListener(d -> onSeekBarActionListener.onPickCancel(defaultProgress));
        dialog.setOnDismissListener(d -> onAnyScreenActionListener.onDismiss());

        tvValue = new TextView(activity);
        tvValue.setGravity(Gravity.CENTER);
        tvValue.setTextSize(16);
        ThemeHelper.setTextViewBlack(activity, tvValue);
        sheet.addView(tvValue, matchWidth());

        seekBar = new SeekBar(activity);
        ThemeHelper.setSeekBar(activity, seekBar);
        sheet.addView(seekBar, matchWidth());

        addCancelOk(() -> onSeekBarActionListener.onPickSuccess(getValue()));
    }

    private int getValue() {
        return minProgress + seekBar.getProgress();
    }

    public void setMinProgress(int minProgress) {
        this.minProgress = minProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setDefaultProgress(int defaultProgress) {
        this.defaultProgress = defaultProgress;
    }

    /**
     * No dimming, so the change shows on the view behind the sheet.
     */
    public void setTransparent() {
        root.setBackgroundColor(Color.TRANSPARENT);
    }

    public void setOnSeekBarActionListener(OnSeekBarActionListener onSeekBarActionListener) {
        this.onSeekBarActionListener = onSeekBarActionListener;
    }

    public void setOnAnyScreenActionListener(OnAnyScreenActionListener onAnyScreenActionListener) {
        this.onAnyScreenActionListener = onAnyScreenActionListener;
    }

    /**
     * The bar starts at the default, held within min and max.
     */
    @Override
    public void show() {
        seekBar.setMax(Math.max(0, maxProgress - minProgress));
        seekBar.setProgress(Math.min(Math.max(defaultProgress, minProgress), maxProgress) - minProgress);
        tvValue.setText(String.valueOf(getValue()));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvValue.setText(String.valueOf(getValue()));
                onSeekBarActionListener.onProgressChanged(getValue());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                onSeekBarActionListener.onStopTrackingTouch(getValue());
            }
        });
        super.show();
    }
}
