/*
 * Shows a dialog of aspect-ratio labels and reports the chosen ratio to OnChangeRatioListener as a
 * width and height pair, such as 16 and 9. The labels are split over two pages that tvRatioMore
 * swaps between, and the label matching the shared VideoVariable.videoRatio is drawn in bold.
 * onCreateDialog shows the dialog and then runs initUI, initTheme, initData and initListener in
 * turn, after which every label and the backdrop route to this class's onClick. A backdrop tap
 * closes the dialog without a callback. 2:1 and 1:2 are refused when ScreenUtils reports a screen
 * width under 1080.
 */
package com.drasazo.slideshowvideomaker.dialog.tool;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.drasazo.slideshowvideomaker.R;
import com.drasazo.slideshowvideomaker.callback.OnChangeRatioListener;
import com.drasazo.slideshowvideomaker.databinding.DialogRatioPickerBinding;
import com.drasazo.slideshowvideomaker.variable.VideoVariable;
import com.desasdk.controller.AppController;
import com.desasdk.helper.AnimationHelper;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.helper.ToastHelper;
import com.desasdk.util.DialogUtils;
import com.desasdk.util.ScreenUtils;

/**
 * Acts as its own click listener, so one switch on the view id handles every label and the
 * backdrop.
 */
public class DialogRatioPicker extends DialogFragment  implements View.OnClickListener {

    private DialogRatioPickerBinding binding;

    private Activity activity;

    /**
     * Called with the chosen width and height after dismiss; it is not called for a backdrop tap
     * or a refused ratio.
     */
    private final OnChangeRatioListener onChangeRatioListener;

    public DialogRatioPicker(OnChangeRatioListener onChangeRatioListener){
        this.onChangeRatioListener = onChangeRatioListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        final Dialog dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        // A transparent window lets only the layout's own background, styled in initTheme, show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        binding = DialogRatioPickerBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();
        initUI();
        initTheme();
        initData();
        initListener();

        AnimationHelper.startAnimation(activity, binding.scrollView, R.anim.slide_up_in);

        return dialog;
    }


    private void initUI(){
        // videoRatio holds a ratio as its two numbers written together, e.g. 16:9 as 169 and 9:16
        // as 916. Only the matching label is bolded, and a value matching none of the nine leaves
        // every label normal.
        if(VideoVariable.videoRatio == 11)
            binding.tvRatio11.setTypeface(null, Typeface.BOLD);
        else if(VideoVariable.videoRatio == 169)
            binding.tvRatio169.setTypeface(null, Typeface.BOLD);
        else if(VideoVariable.videoRatio == 43)
            binding.tvRatio43.setTypeface(null, Typeface.BOLD);
        else if(VideoVariable.videoRatio == 32)
            binding.tvRatio32.setTypeface(null, Typeface.BOLD);
        else if(VideoVariable.videoRatio == 21)
            binding.tvRatio21.setTypeface(null, Typeface.BOLD);
        else if(VideoVariable.videoRatio == 12)
            binding.tvRatio12.setTypeface(null, Typeface.BOLD);
        else if(VideoVariable.videoRatio == 23)
            binding.tvRatio23.setTypeface(null, Typeface.BOLD);
        else if(VideoVariable.videoRatio == 34)
            binding.tvRatio34.setTypeface(null, Typeface.BOLD);
        else if(VideoVariable.videoRatio == 916)
            binding.tvRatio916.setTypeface(null, Typeface.BOLD);

    }

    private void initTheme() {
        // The cast requires scrollView's background to be a LayerDrawable; any other drawable
        // throws a ClassCastException here.
        LayerDrawable shadowDrawable = (LayerDrawable) binding.scrollView.getBackground();
        ThemeHelper.setBackgroundShadow(activity, shadowDrawable);

        // Each label takes the light or dark background from the current theme, checked once per
        // label.
        binding.tvRatio11.setBackgroundResource(AppController.isLightTheme(activity) ? R.drawable.bg_ratio : R.drawable.bg_ratio_dark);
        binding.tvRatio169.setBackgroundResource(AppController.isLightTheme(activity) ? R.drawable.bg_ratio : R.drawable.bg_ratio_dark);
        binding.tvRatio43.setBackgroundResource(AppController.isLightTheme(activity) ? R.drawable.bg_ratio : R.drawable.bg_ratio_dark);
        binding.tvRatio32.setBackgroundResource(AppController.isLightTheme(activity) ? R.drawable.bg_ratio : R.drawable.bg_ratio_dark);
        binding.tvRatio21.setBackgroundResource(AppController.isLightTheme(activity) ? R.drawable.bg_ratio : R.drawable.bg_ratio_dark);
        binding.tvRatio12.setBackgroundResource(AppController.isLightTheme(activity) ? R.drawable.bg_ratio : R.drawable.bg_ratio_dark);
        binding.tvRatio23.setBackgroundResource(AppController.isLightTheme(activity) ? R.drawable.bg_ratio : R.drawable.bg_ratio_dark);
        binding.tvRatio34.setBackgroundResource(AppController.isLightTheme(activity) ? R.drawable.bg_ratio : R.drawable.bg_ratio_dark);
        binding.tvRatio916.setBackgroundResource(AppController.isLightTheme(activity) ? R.drawable.bg_ratio : R.drawable.bg_ratio_dark);

        // The condition is inverted and the branches swapped, so the result matches the other
        // labels.
        binding.tvRatioMore.setBackgroundResource(!AppController.isLightTheme(activity) ? R.drawable.bg_ratio_dark : R.drawable.bg_ratio);

        ThemeHelper.setTextViewBlack(activity, binding.tvRatio11);
        ThemeHelper.setTextViewBlack(activity, binding.tvRatio169);
        ThemeHelper.setTextViewBlack(activity, binding.tvRatio43);
        ThemeHelper.setTextViewBlack(activity, binding.tvRatio32);
        ThemeHelper.setTextViewBlack(activity, binding.tvRatio21);
        ThemeHelper.setTextViewBlack(activity, binding.tvRatio12);
        ThemeHelper.setTextViewBlack(activity, binding.tvRatio23);
        ThemeHelper.setTextViewBlack(activity, binding.tvRatio34);
        ThemeHelper.setTextViewBlack(activity, binding.tvRatio916);

        ThemeHelper.setTextViewBlack(activity, binding.tvRatioMore);
    }

    /**
     * Nothing is loaded here; the current ratio is already marked by initUI.
     */
    private void initData() {

    }

    private void initListener() {
        binding.layoutParent.setOnClickListener(this);
        binding.tvRatio11.setOnClickListener(this);
        binding.tvRatio169.setOnClickListener(this);
        binding.tvRatio43.setOnClickListener(this);
        binding.tvRatio32.setOnClickListener(this);
        binding.tvRatio21.setOnClickListener(this);
        binding.tvRatio12.setOnClickListener(this);
        binding.tvRatio23.setOnClickListener(this);
        binding.tvRatio34.setOnClickListener(this);
        binding.tvRatio916.setOnClickListener(this);

        binding.tvRatioMore.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each accepted ratio dismisses first and then reports width and height. For example,
        // tv_ratio_34 sends 3 and 4 (taller than wide), while tv_ratio_43 sends 4 and 3.
        switch (v.getId()) {
            case R.id.tv_ratio_11:
                dismiss();
                onChangeRatioListener.onDone(1,1);
                break;

            case R.id.tv_ratio_169:
                dismiss();
                onChangeRatioListener.onDone(16,9);
                break;

            case R.id.tv_ratio_34:
                dismiss();
                onChangeRatioListener.onDone(3,4);
                break;

            case R.id.tv_ratio_916:
                dismiss();
                onChangeRatioListener.onDone(9,16);
                break;

            case R.id.tv_ratio_43:
                dismiss();
                onChangeRatioListener.onDone(4,3);
                break;

            case R.id.tv_ratio_32:
                dismiss();
                onChangeRatioListener.onDone(3,2);
                break;

            case R.id.tv_ratio_23:
                dismiss();
                onChangeRatioListener.onDone(2,3);
                break;

            case R.id.tv_ratio_21:
                // 2:1 requires a screen width of at least 1080 from ScreenUtils; otherwise a toast
                // is shown and the dialog stays open, so another ratio can be picked.
                if (ScreenUtils.getScreenWidth(activity) >= 1080) {
                    dismiss();
                    onChangeRatioListener.onDone(2,1);
                } else {
                    ToastHelper.toastLong(activity, getString(R.string.aspect_ratio_not_supported));
                }
                break;
            case R.id.tv_ratio_12:
                // Same width check as 2:1.
                if (ScreenUtils.getScreenWidth(activity) >= 1080) {
                    dismiss();
                    onChangeRatioListener.onDone(1,2);
                } else {
                    ToastHelper.toastLong(activity, getString(R.string.aspect_ratio_not_supported));
                }
                break;

            // Backdrop tap: close without reporting a ratio.
            case R.id.layout_parent:
                dismiss();
                break;

            case R.id.tv_ratio_more:
                // The page showing is read from tvRatio21's visibility. GONE means the first page
                // (1:1, 16:9, 4:3, 3:2) is up, so this switches to the second page (2:1, 1:2, 2:3,
                // 3:4, 9:16) and shows "<". Otherwise it switches back and shows ">".
                if (binding.tvRatio21.getVisibility() == View.GONE) {
                    binding.tvRatioMore.setText("<");
                    binding.tvRatio11.setVisibility(View.GONE);
                    binding.tvRatio169.setVisibility(View.GONE);
                    binding.tvRatio43.setVisibility(View.GONE);
                    binding.tvRatio32.setVisibility(View.GONE);
                    binding.tvRatio21.setVisibility(View.VISIBLE);
                    binding.tvRatio12.setVisibility(View.VISIBLE);
                    binding.tvRatio23.setVisibility(View.VISIBLE);
                    binding.tvRatio34.setVisibility(View.VISIBLE);
                    binding.tvRatio916.setVisibility(View.VISIBLE);
                } else {
                    binding.tvRatioMore.setText(">");
                    binding.tvRatio11.setVisibility(View.VISIBLE);
                    binding.tvRatio169.setVisibility(View.VISIBLE);
                    binding.tvRatio43.setVisibility(View.VISIBLE);
                    binding.tvRatio32.setVisibility(View.VISIBLE);
                    binding.tvRatio21.setVisibility(View.GONE);
                    binding.tvRatio12.setVisibility(View.GONE);
                    binding.tvRatio23.setVisibility(View.GONE);
                    binding.tvRatio34.setVisibility(View.GONE);
                    binding.tvRatio916.setVisibility(View.GONE);
                }
                break;
        }
    }

}
