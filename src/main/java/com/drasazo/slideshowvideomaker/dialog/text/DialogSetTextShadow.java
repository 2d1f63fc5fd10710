/*
 * Edits the shadow of a TextView handed in by the caller: a SeekBar sets the blur radius, and a
 * colour row opens an ActionSheetColorPicker for the shadow colour. Views are found by id in a
 * layout set directly on the dialog, so onCreateDialog must run initUI before initTheme, initData
 * and initListener, which use those fields. Every change calls setShadowLayer with zero x and y
 * offsets and carries over whichever of radius or colour is not being edited, so the shadow stays
 * centred under the text. Dismissal is reported to the optional OnAnyScreenActionListener.
 */
package com.drasazo.slideshowvideomaker.dialog.text;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drasazo.slideshowvideomaker.R;
import com.desasdk.callback.OnAnyScreenActionListener;
import com.desasdk.helper.AnimationHelper;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.util.DialogUtils;
import com.desasdk.view.actionsheet.ActionSheetColorPicker;
import com.desasdk.view.actionsheet.callback.OnColorPickedListener;
import com.desasdk.view.colorpicker.callback.OnColorChangedListener;

public class DialogSetTextShadow extends DialogFragment implements View.OnClickListener {

    private Activity activity;
    /**
     * Kept as a field because initUI, initTheme and initListener all look up views through it.
     */
    private Dialog dialog;

    //view
    private ScrollView scrollView;
    private SeekBar seekBar;
    private TextView tvSeekBar;
    private View viewColor;

    //ui
    private int minProgress = 0;
    /**
     * The SeekBar range 0..25 maps directly to the shadow radius; for example, progress 10 gives
     * setShadowLayer(10, 0, 0, currentColor).
     */
    private int maxProgress = 25;

    private OnAnyScreenActionListener onAnyScreenActionListener;
    /**
     * The view whose shadow is edited in place.
     */
    private TextView tvInput;
    private TextView tvTitle;
    private TextView tvColor;

    public DialogSetTextShadow(TextView tvInput, OnAnyScreenActionListener onAnyScreenActionListener) {
        this.tvInput = tvInput;
        this.onAnyScreenActionListener = onAnyScreenActionListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        activity = getActivity();
        dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        dialog.setContentView(R.layout.dialog_set_text_shadow);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        initUI();
        initTheme();
        initData();
        initListener();

        AnimationHelper.startAnimation(activity, scrollView, R.anim.slide_up_in);
        return dialog;
    }

    private void initUI() {
        scrollView = dialog.findViewById(R.id.scrollView);
        tvTitle = dialog.findViewById(R.id.tvTitle);
        tvColor = dialog.findViewById(R.id.tvColor);
        tvSeekBar = dialog.findViewById(R.id.tvSeekBar);
        viewColor = dialog.findViewById(R.id.viewColor);
        seekBar = dialog.findViewById(R.id.seekBar);
    }

    private void initTheme() {
        // The cast requires the scroll view's background to be a LayerDrawable; any other type
        // throws ClassCastException.
        ThemeHelper.setBackgroundShadow(activity, (LayerDrawable) scrollView.getBackground());
        ThemeHelper.setBackgroundListItemNoClick(activity, tvTitle);
        ThemeHelper.setBackgroundListItem(activity, dialog.findViewById(R.id.layoutColor));
        ThemeHelper.setBackgroundListItemNoClick(activity, dialog.findViewById(R.id.layoutSeekBar));
        ThemeHelper.setTextViewBlack(activity, tvTitle);
        ThemeHelper.setTextViewBlack(activity, tvColor);
        ThemeHelper.setTextViewBlack(activity, tvSeekBar);
        ThemeHelper.setSeekBar(activity, seekBar);
    }

    private void initData() {
        // The swatch starts from the current shadow colour, which the picker also opens with.
        viewColor.setBackgroundColor(tvInput.getShadowColor());
        // SeekBar.setMin exists only from API 26; on older versions the minimum stays at the
        // default 0, which equals minProgress here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            seekBar.setMin(minProgress);
        }
        seekBar.setMax(maxProgress);
        // The radius is a float, and the cast truncates it, so 3.7 shows as 3; values above
        // maxProgress are clamped to the SeekBar maximum.
        seekBar.setProgress((int) tvInput.getShadowRadius());
    }

    private void initListener() {
        dialog.findViewById(R.id.layout_parent).setOnClickListener(this);
        dialog.findViewById(R.id.layoutColor).setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Applies the new radius with the existing shadow colour only at or above
                // minProgress; lower values are left for onStopTrackingTouch to correct.
                if (progress >= minProgress) {
                    tvInput.setShadowLayer(progress, 0, 0, tvInput.getShadowColor());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // When the thumb is released below minProgress it snaps back, which calls
                // onProgressChanged again with the minimum.
                if (seekBar.getProgress() < minProgress) {
                    seekBar.setProgress(minProgress);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the parent area and the colour row are handled; any other id is ignored.
        switch (view.getId()) {
            case R.id.layout_parent:
                dismiss();
                break;
            case R.id.layoutColor:
                ActionSheetColorPicker dialog = new ActionSheetColorPicker(activity);
                dialog.setDefaultColor(tvInput.getShadowColor());
                dialog.setTransparent();
                // Live preview: each change sets the shadow colour and keeps the current radius.
                dialog.setOnColorChangeListener(new OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int color) {
                        tvInput.setShadowLayer(tvInput.getShadowRadius(), 0, 0, color);
                    }
                });
                dialog.setOnColorPickedListener(new OnColorPickedListener() {
                    @Override
                    public void onPickSuccess(int color) {
                        // The swatch changes only on a confirmed pick, so it does not follow the
                        // live preview.
                        viewColor.setBackgroundColor(color);
                    }

                    @Override
                    public void onPickCancel(int color) {
                        // On cancel, the colour the picker returns is put back on the shadow with
                        // the current radius, and the swatch is left as it was.
                        tvInput.setShadowLayer(tvInput.getShadowRadius(), 0, 0, color);
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // May be null, so it is checked before the dismissal is reported.
        if (onAnyScreenActionListener != null) {
            onAnyScreenActionListener.onDismiss();
        }
        super.onDismiss(dialog);
    }
}
