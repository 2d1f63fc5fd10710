// Stand-in for the maker's SDK (com.desasdk), not to be had: a bottom sheet with a seek bar,
// built in code.
package com.desasdk.view.actionsheet;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.desasdk.callback.OnAnyScreenActionListener;
import com.desasdk.controller.AppController;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.util.DPIUtils;
import com.desasdk.util.DialogUtils;
import com.desasdk.view.actionsheet.callback.OnSeekBarActionListener;

/**
 * A value from min to max, reported live while it moves. OK gives onPickSuccess(value); Cancel,
 * Back or a tap outside give onPickCancel(the default). onDismiss follows whenever it closes.
 */
public class ActionSheetSeekBar {
    private final Activity activity;
    private final Dialog dialog;
    private final FrameLayout root;
    private final SeekBar seekBar;
    private final TextView tvValue;
    private int minProgress = 0;
    private int maxProgress = 100;
    private int defaultProgress = 0;
    private OnSeekBarActionListener onSeekBarActionListener;
    private OnAnyScreenActionListener onAnyScreenActionListener;

    public ActionSheetSeekBar(Activity activity) {
        this.activity = activity;
        int pad = DPIUtils.dpToPx(activity, 16);
        dialog = DialogUtils.getNewDialog(activity);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setOnCancelListener(d -> {
            if (onSeekBarActionListener != null) {
                onSeekBarActionListener.onPickCancel(defaultProgress);
            }
        });
        dialog.setOnDismissListener(d -> {
            if (onAnyScreenActionListener != null) {
                onAnyScreenActionListener.onDismiss();
            }
        });

        root = new FrameLayout(activity);
        root.setBackgroundColor(0x80000000);
        root.setOnClickListener(v -> dialog.cancel());

        LinearLayout sheet = new LinearLayout(activity);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setPadding(pad, pad, pad, pad);
        sheet.setClickable(true);
        ThemeHelper.setBackground(activity, sheet);
        root.addView(sheet, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        tvValue = new TextView(activity);
        tvValue.setGravity(Gravity.CENTER);
        tvValue.setTextSize(16);
        ThemeHelper.setTextViewBlack(activity, tvValue);
        sheet.addView(tvValue, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        seekBar = new SeekBar(activity);
        ThemeHelper.setSeekBar(activity, seekBar);
        sheet.addView(seekBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout layoutButtons = new LinearLayout(activity);
        layoutButtons.setGravity(Gravity.END);
        sheet.addView(layoutButtons, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addButton(layoutButtons, "Cancel", pad).setOnClickListener(v -> dialog.cancel());
        addButton(layoutButtons, "OK", pad).setOnClickListener(v -> {
            dialog.dismiss();
            if (onSeekBarActionListener != null) {
                onSeekBarActionListener.onPickSuccess(getValue());
            }
        });

        dialog.setContentView(root);
    }

    private TextView addButton(LinearLayout layout, String text, int pad) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextSize(16);
        button.setPadding(pad, pad / 2, pad, pad / 2);
        button.setTextColor(AppController.getAppMainColor(activity));
        layout.addView(button);
        return button;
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
    public void show() {
        seekBar.setMax(Math.max(0, maxProgress - minProgress));
        seekBar.setProgress(Math.min(Math.max(defaultProgress, minProgress), maxProgress) - minProgress);
        tvValue.setText(String.valueOf(getValue()));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvValue.setText(String.valueOf(getValue()));
                if (onSeekBarActionListener != null) {
                    onSeekBarActionListener.onProgressChanged(getValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (onSeekBarActionListener != null) {
                    onSeekBarActionListener.onStopTrackingTouch(getValue());
                }
            }
        });
        dialog.show();
    }
}
