/*
 * Shows a dialog where the user picks one image's slide duration in whole seconds, from 1 to 20,
 * and can choose to apply it to every image. The value lives in the shared static
 * VideoVariable.duration. initData seeds it from the image at imagePosition, and the seekbar
 * listener rewrites it as the bar moves. The done button reads it back and converts seconds to
 * milliseconds for OnDoneDuration, while back and outside taps close through
 * OnAnyScreenActionListener.onDismiss instead.
 */
package com.drasazo.slideshowvideomaker.dialog.tool;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.drasazo.slideshowvideomaker.R;
import com.drasazo.slideshowvideomaker.databinding.DialogDurationBinding;
import com.drasazo.slideshowvideomaker.model.Image;
import com.drasazo.slideshowvideomaker.variable.VideoVariable;
import com.desasdk.callback.OnAnyScreenActionListener;
import com.desasdk.helper.AnimationHelper;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.util.DialogUtils;

import java.util.List;

public class DialogDuration extends DialogFragment {

    private DialogDurationBinding binding;

    private Activity activity;

    /**
     * Apply-all checkbox state, flipped by each tap on layoutApplyAll and passed to onDone; it
     * starts false.
     */
    private boolean isApplyAll;

    private final OnAnyScreenActionListener onAnyScreenActionListener;
    private final OnDoneDuration onDoneDuration;
    private final List<Image> imageList;
    private final int imagePosition;

    /**
     * imagePosition is an index into imageList. It must be a valid index when the dialog is
     * created, because initData reads that entry.
     */
    public DialogDuration(List<Image> imageList, int imagePosition, OnAnyScreenActionListener onAnyScreenActionListener, OnDoneDuration onDoneDuration) {
        super();
        this.onAnyScreenActionListener = onAnyScreenActionListener;
        this.onDoneDuration = onDoneDuration;
        this.imageList = imageList;
        this.imagePosition = imagePosition;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        final Dialog dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding = DialogDurationBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();

        // initData runs before initListener, so setting the bar's starting progress fires no
        // change listener.
        initTheme();
        initData();
        initListener();

        AnimationHelper.startAnimation(activity, binding.layoutChild, R.anim.slide_up_in);

        return dialog;
    }

    private void initTheme() {
        LayerDrawable shadowDrawableShadow = (LayerDrawable) binding.layoutChild.getBackground();
        ThemeHelper.setBackgroundShadow(activity, shadowDrawableShadow);
        ThemeHelper.setBackgroundHeader(activity, binding.header);

        ThemeHelper.setImageViewColor(activity, binding.ivBack);
        ThemeHelper.setImageViewColor(activity, binding.ivDone);
        ThemeHelper.setImageViewBlack(activity, binding.ivApplyAll);
        ThemeHelper.setImageViewBlack(activity, binding.ivClock);

        ThemeHelper.setTextViewBlack(activity, binding.tvApplyAll);
        ThemeHelper.setTextViewBlack(activity, binding.tvValue);

        ThemeHelper.setSeekBar(activity, binding.seekbarSpeed);

    }

    private void initData() {

        // The max is set before the progress because setProgress clamps to it. An image of 3500 ms
        // shows progress 3 and "3s". One of 30000 ms shows the bar at 20 but the text "30s", and
        // VideoVariable.duration stays 30 until the bar moves.
        binding.seekbarSpeed.setMax(20);
        // setMin exists only from API 26; on older versions the bar can reach 0, which the
        // listener lifts back to 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.seekbarSpeed.setMin(1);
        }
        binding.seekbarSpeed.setProgress((int) imageList.get(imagePosition).getDuration() / 1000);
        binding.tvValue.setText((int) imageList.get(imagePosition).getDuration() / 1000 + "s");
        VideoVariable.duration = imageList.get(imagePosition).getDuration() / 1000;
    }


    private void initListener() {
        binding.layoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without calling onDone; VideoVariable.duration keeps whatever the bar
                // last set.
                onAnyScreenActionListener.onDismiss();
                dismiss();
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAnyScreenActionListener.onDismiss();
                dismiss();
            }
        });

        binding.ivDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast comes before the scaling, so a duration of 5 becomes 5000 ms; onDone
                // runs before dismiss, and onDismiss is not called on this path.
                onDoneDuration.onDone((int) VideoVariable.duration * 1000, isApplyAll);
                dismiss();
            }
        });

        binding.layoutApplyAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isApplyAll) {
                    isApplyAll = false;
                    binding.ivApplyAll.setImageResource(R.drawable.ic_checkbox_uncheck);
                } else {
                    isApplyAll = true;
                    binding.ivApplyAll.setImageResource(R.drawable.ic_checkbox_checked);
                }
            }
        });


        binding.seekbarSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The text is written before the clamp: reaching 0 first shows "0s", then
                // setProgress(1) re-enters this method and rewrites it as "1s" with a duration of
                // 1.
                binding.tvValue.setText(seekBar.getProgress() + "s");
                VideoVariable.duration = progress;
                if (seekBar.getProgress() < 1) {
                    seekBar.setProgress(1);
                    VideoVariable.duration = 1;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Repeats the same update and 1-second floor once the drag ends.
                binding.tvValue.setText(seekBar.getProgress() + "s");
                VideoVariable.duration = seekBar.getProgress();
                if (seekBar.getProgress() < 1) {
                    seekBar.setProgress(1);
                    VideoVariable.duration = 1;
                }
            }
        });

    }

    /**
     * time is in milliseconds, the chosen seconds times 1000.
     */
    public interface OnDoneDuration {
        void onDone(int time, boolean isApplyAll);
    }

}
