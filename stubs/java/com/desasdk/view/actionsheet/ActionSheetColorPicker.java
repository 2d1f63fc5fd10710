// Stand-in for the maker's SDK (com.desasdk), not to be had: a bottom sheet to pick a colour,
// built in code.
package com.desasdk.view.actionsheet;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.desasdk.helper.ThemeHelper;
import com.desasdk.util.DPIUtils;
import com.desasdk.view.actionsheet.callback.OnColorPickedListener;
import com.desasdk.view.colorpicker.callback.OnColorChangedListener;

/**
 * Preset swatches and a hue bar; every change is reported live. OK gives onPickSuccess(colour);
 * Cancel, Back or a tap outside give onPickCancel(the default colour).
 */
public class ActionSheetColorPicker extends BaseActionSheet {
    private static final int[] COLORS = {Color.WHITE, Color.LTGRAY, Color.GRAY, Color.BLACK,
            Color.TRANSPARENT, 0xFFF44336, 0xFFFF9800, 0xFFFFEB3B, 0xFF4CAF50, 0xFF00BCD4,
            0xFF2196F3, 0xFF9C27B0, 0xFFE91E63, 0xFF795548};
    private static final String[] NAMES = {"White", "Light gray", "Gray", "Black",
            "Transparent", "Red", "Orange", "Yellow", "Green", "Cyan",
            "Blue", "Purple", "Pink", "Brown"};
    private final TextView tvTitle;
    private final View viewPreview;
    private int defaultColor = Color.WHITE;
    private int color = Color.WHITE;
    private OnColorChangedListener onColorChangedListener;
    private OnColorPickedListener onColorPickedListener;

    public ActionSheetColorPicker(Activity activity) {
        super(activity);
        dialog.setOnCancelListener(d -> onColorPickedListener.onPickCancel(defaultColor));

        tvTitle = addTitle();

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
                sheet.addView(row, matchWidth());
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
        sheet.addView(seekBarHue, matchWidth());

        addCancelOk(() -> onColorPickedListener.onPickSuccess(color));
    }

    private void changeColor(int newColor) {
        color = newColor;
        viewPreview.setBackgroundColor(newColor);
        onColorChangedListener.onColorChanged(newColor);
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
}
