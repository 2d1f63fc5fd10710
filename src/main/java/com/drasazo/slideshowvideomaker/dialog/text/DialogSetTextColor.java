/*
 * Lets the user recolour a TextView handed in by the caller: the first row edits its background
 * and the second its text colour, each through an ActionSheetColorPicker. onCreateDialog inflates
 * a view binding and then runs initUI, initTheme and initListener in that order, since all three
 * read the binding it has just set. Picker callbacks write each colour straight to the target view
 * and mirror it in the matching swatch, so edits show live rather than on close. Closing the
 * dialog notifies the optional OnAnyScreenActionListener.
 */
package com.drasazo.slideshowvideomaker.dialog.text;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drasazo.slideshowvideomaker.R;
import com.drasazo.slideshowvideomaker.databinding.DialogSetTextColorBinding;
import com.drasazo.slideshowvideomaker.helper.TextHelper;
import com.desasdk.callback.OnAnyScreenActionListener;
import com.desasdk.controller.AppController;
import com.desasdk.helper.AnimationHelper;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.util.DialogUtils;
import com.desasdk.view.actionsheet.ActionSheetColorPicker;
import com.desasdk.view.actionsheet.callback.OnColorPickedListener;
import com.desasdk.view.colorpicker.callback.OnColorChangedListener;

public class DialogSetTextColor extends DialogFragment implements View.OnClickListener {

    /**
     * The view being edited is changed in place, so the caller sees each colour as soon as the
     * picker reports it.
     */
    private final TextView tv;
    private Activity activity;
    private DialogSetTextColorBinding binding;
    /**
     * May be null; onDismiss checks it before calling.
     */
    private final OnAnyScreenActionListener onAnyScreenActionListener;

    /**
     * Both arguments are only stored here; nothing is read from them until the dialog is created.
     */
    public DialogSetTextColor(TextView tv, OnAnyScreenActionListener onAnyScreenActionListener) {
        this.tv = tv;
        this.onAnyScreenActionListener = onAnyScreenActionListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Kept in a field because the theme helpers and the pickers created later in onClick need
        // this context.
        activity = getActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        // A transparent window background means only the layout's own drawn background is visible,
        // with no window frame behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // binding must be assigned before initUI, initTheme and initListener run, because each of
        // them dereferences it.
        binding = DialogSetTextColorBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();

        initUI();
        initTheme();
        initListener();

        // Slide-up animation on the sheet content, played on top of the fade style passed to the
        // dialog.
        AnimationHelper.startAnimation(activity, binding.scrollView, R.anim.slide_up_in);
        return dialog;
    }

    /**
     * Uses a shared colour layout in which only rows 1 and 2 apply here, so rows 3 and 4 and the
     * shadow row are hidden and the header label is shown.
     */
    private void initUI() {
        binding.tvColor1.setText(getString(R.string.background));
        binding.tvColor2.setText(getString(R.string.text));

        binding.viewColor1.setBackgroundColor(tv.getId());
        // The swatch starts at the current text colour, which is also the colour the text picker
        // opens with.
        binding.viewColor2.setBackgroundColor(tv.getCurrentTextColor());

        binding.tvColor.setVisibility(View.VISIBLE);
        binding.layoutColor3.setVisibility(View.GONE);
        binding.layoutColor4.setVisibility(View.GONE);
        binding.layoutColorShadow.setVisibility(View.GONE);
    }

    private void initTheme() {
        // The cast requires the scroll view's background in the layout to be a LayerDrawable; any
        // other drawable type throws ClassCastException here.
        ThemeHelper.setBackgroundShadow(activity, (LayerDrawable) binding.scrollView.getBackground());
        ThemeHelper.setBackgroundListItemNoClick(activity, binding.tvColor);
        ThemeHelper.setBackgroundListItem(activity, binding.layoutColor1);
        ThemeHelper.setBackgroundListItem(activity, binding.layoutColor2);
        ThemeHelper.setTextViewBlack(activity, binding.tvColor);
        ThemeHelper.setTextViewBlack(activity, binding.tvColor1);
        ThemeHelper.setTextViewBlack(activity, binding.tvColor2);

        // The swatch border follows the app theme: bg_color when the theme is light, bg_color_dark
        // otherwise.
        binding.layoutBorderColor1.setBackgroundResource(AppController.isLightTheme(activity) ? R.drawable.bg_color : R.drawable.bg_color_dark);
        binding.layoutBorderColor2.setBackgroundResource(AppController.isLightTheme(activity) ? R.drawable.bg_color : R.drawable.bg_color_dark);
    }

    private void initListener() {
        // A tap on the outer parent area closes the dialog (see onClick).
        binding.layoutParent.setOnClickListener(this);
        binding.layoutColor1.setOnClickListener(this);
        binding.layoutColor2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Switches on the ids of the three views wired in initListener; any other id does nothing.
        switch (v.getId()) {
            case R.id.layout_parent:
                dismiss();
                break;
            case R.id.layout_color_1:
                ActionSheetColorPicker dialog = new ActionSheetColorPicker(activity);
                dialog.setTitle(activity.getString(R.string.background_color));
                dialog.setDefaultColor(tv.getId());
                dialog.setTransparent();
                // Fires while the user drags, so the background of tv and the swatch update live.
                dialog.setOnColorChangeListener(new OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int color) {
                        // The background is applied through TextHelper, not by calling
                        // setBackgroundColor on tv directly.
                        TextHelper.setBackgroundColor(activity, tv, color);
                        binding.viewColor1.setBackgroundColor(color);
                    }
                });
                dialog.setOnColorPickedListener(new OnColorPickedListener() {
                    // Left empty, so whatever onColorChanged last applied stays on tv and the
                    // swatch.
                    @Override
                    public void onPickSuccess(int color) {
                    }

                    // On cancel, the colour the picker hands back is written to both tv and the
                    // swatch, replacing what the live preview set.
                    @Override
                    public void onPickCancel(int color) {
                        TextHelper.setBackgroundColor(activity, tv, color);
                        binding.viewColor1.setBackgroundColor(color);
                    }
                });
                dialog.show();
                break;
            case R.id.layout_color_2:
                ActionSheetColorPicker dialog2 = new ActionSheetColorPicker(activity);
                // Unlike the background picker, this one is given no title.
                dialog2.setDefaultColor(tv.getCurrentTextColor());
                dialog2.setTransparent();
                dialog2.setOnColorChangeListener(new OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int color) {
                        tv.setTextColor(color);
                        binding.viewColor2.setBackgroundColor(color);
                    }
                });
                dialog2.setOnColorPickedListener(new OnColorPickedListener() {
                    @Override
                    public void onPickSuccess(int color) {
                    }

                    @Override
                    public void onPickCancel(int color) {
                        // Same cancel handling as the background row, applied to the text colour.
                        tv.setTextColor(color);
                        binding.viewColor2.setBackgroundColor(color);
                    }
                });
                dialog2.show();
                break;
        }
    }

    /**
     * Runs for every dismissal, including the parent-area tap, and tells the caller before the
     * framework's own dismiss handling.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (onAnyScreenActionListener != null) {
            onAnyScreenActionListener.onDismiss();
        }
        super.onDismiss(dialog);
    }
}
