// Stand-in for the maker's SDK (com.desasdk), not to be had: a bottom sheet to pick a colour,
// built in code.
package com.desasdk.view.actionsheet;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.desasdk.controller.AppController;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.util.DPIUtils;
import com.desasdk.util.DialogUtils;
import com.desasdk.view.actionsheet.callback.OnColorPickedListener;
import com.desasdk.view.colorpicker.callback.OnColorChangedListener;

/**
 * Preset swatches and a hue bar; every change is reported live. OK gives onPickSuccess(colour);
 * Cancel, Back or a tap outside give onPickCancel(the default colour).
 */
public class ActionSheetColorPicker {
    private static final int[] COLORS = {Color.WHITE, Color.LTGRAY, Color.GRAY, Color.BLACK,
            Color.TRANSPARENT, 0xFFF44336, 0xFFFF9800, 0xFFFFEB3B, 0xFF4CAF50, 0xFF00BCD4,
            0xFF2196F3, 0xFF9C27B0, 0xFFE91E63, 0xFF795548};
    private static final String[] NAMES = {"White", "Light gray", "Gray", "Black",
            "Transparent", "Red", "Orange", "Yellow", "Green", "Cyan",
            "Blue", "Purple", "Pink", "Brown"};
    private final Activity activity;
    private final Dialog dialog;
    private final FrameLayout root;
    private final TextView tvTitle;
    private final View viewPreview;
    private int defaultColor = Color.WHITE;
    private int color = Color.WHITE;
    private OnColorChangedListener onColorChangedListener;
    private OnColorPickedListener onColorPickedListener;

    public ActionSheetColorPicker(Activity activity) {
        this.activity = activity;
        int pad = DPIUtils.dpToPx(activity, 16);
        dialog = DialogUtils.getNewDialog(activity);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setOnCancelListener(d -> {
            if (onColorPickedListener != null) {
                onColorPickedListener.onPickCancel(defaultColor);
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

        tvTitle = new TextView(activity);
        tvTitle.setTextSize(16);
        tvTitle.setVisibility(View.GONE);
        ThemeHelper.setTextViewBlack(activity, tvTitle);
        sheet.addView(tvTitle);

        viewPreview = new View(activity);
        LinearLayout.LayoutParams previewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DPIUtils.dpToPx(activity, 32));
        previewParams.setMargins(0, pad / 2, 0, pad / 2);
        sheet.addView(viewPreview, previewParams);

        // Two rows of swatches, each named by its content description.
        int perRow = (COLORS.length + 1) / 2;
        LinearLayout row = null;
        for (int i = 0; i < COLORS.length; i++) {
            if (i % perRow == 0) {
                row = new LinearLayout(activity);
                row.setWeightSum(perRow);
                sheet.addView(row, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            final int swatchColor = COLORS[i];
            View swatch = new View(activity);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(swatchColor);
            drawable.setStroke(DPIUtils.dpToPx(activity, 1), Color.GRAY);
            swatch.setBackground(drawable);
            swatch.setContentDescription(NAMES[i]);
            swatch.setOnClickListener(v -> changeColor(swatchColor));
            LinearLayout.LayoutParams swatchParams = new LinearLayout.LayoutParams(0, DPIUtils.dpToPx(activity, 36), 1f);
            swatchParams.setMargins(pad / 4, pad / 4, pad / 4, pad / 4);
            row.addView(swatch, swatchParams);
        }

        // Any fully saturated hue.
        SeekBar seekBarHue = new SeekBar(activity);
        seekBarHue.setMax(359);
        ThemeHelper.setSeekBar(activity, seekBarHue);
        seekBarHue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                changeColor(Color.HSVToColor(new float[]{progress, 1f, 1f}));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        sheet.addView(seekBarHue, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout layoutButtons = new LinearLayout(activity);
        layoutButtons.setGravity(Gravity.END);
        sheet.addView(layoutButtons, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addButton(layoutButtons, "Cancel", pad).setOnClickListener(v -> dialog.cancel());
        addButton(layoutButtons, "OK", pad).setOnClickListener(v -> {
            dialog.dismiss();
            if (onColorPickedListener != null) {
                onColorPickedListener.onPickSuccess(color);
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

    private void changeColor(int newColor) {
        color = newColor;
        viewPreview.setBackgroundColor(newColor);
        if (onColorChangedListener != null) {
            onColorChangedListener.onColorChanged(newColor);
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
    }

    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
        color = defaultColor;
        viewPreview.setBackgroundColor(defaultColor);
    }

    /**
     * No dimming, so the change shows on the view behind the sheet.
     */
    public void setTransparent() {
        root.setBackgroundColor(Color.TRANSPARENT);
    }

    public void setOnColorChangeListener(OnColorChangedListener onColorChangedListener) {
        this.onColorChangedListener = onColorChangedListener;
    }

    public void setOnColorPickedListener(OnColorPickedListener onColorPickedListener) {
        this.onColorPickedListener = onColorPickedListener;
    }

    public void show() {
        dialog.show();
    }
}
