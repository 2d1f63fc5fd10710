/*
 * Shows a horizontal list of transition effects for one slide and reports the chosen effect back
 * to the caller. onCreateDialog inflates and themes the layout, then builds the adapter, whose
 * click callback tracks the chosen index and the turn-off and random flags. A one-shot layout
 * listener restores the slide's current choice from listTransition once the list has a width. Item
 * clicks reach OnClickItemEffect at once, while the Done button hands positionEffect and the three
 * flags to OnChooseEffectDone. Index 0 of effectList is treated as turn off and index 1 as random,
 * so real effects start at index 2.
 */
package com.drasazo.slideshowvideomaker.dialog.tool;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drasazo.slideshowvideomaker.R;
import com.drasazo.slideshowvideomaker.adapter.AdapterImage;
import com.drasazo.slideshowvideomaker.adapter.AdapterTransition;
import com.drasazo.slideshowvideomaker.adapter.helper.GridSpacingItemDecoration;
import com.drasazo.slideshowvideomaker.databinding.DialogListTransitionBinding;
import com.drasazo.slideshowvideomaker.model.TransitionEffect;
import com.desasdk.helper.AnimationHelper;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.util.DialogUtils;

import java.util.List;
import java.util.Random;

public class DialogTransitionEffect extends DialogFragment {

    /**
     * Adapter positions 0 and 1 are the special entries, and statusTurnOffRandom reuses the same
     * values as its status argument.
     */
    private static final int RANDOM = 1, TURNOFF = 0;
    private final int positionItem;
    private final List<TransitionEffect> listTransition;
    private int positionEffect;
    /**
     * isApplyAll is changed only by the checkbox row; isRandom and isTurnOff are always set
     * together by statusTurnOffRandom, so at most one of them is true.
     */
    private boolean isApplyAll = false, isRandom = false, isTurnOff = false;
    private final List<TransitionEffect> effectList;
    private final OnClickItemEffect onClickItemEffect;
    private DialogListTransitionBinding binding;
    private Activity activity;
    private final int sizeImage;
    private AdapterTransition adapterTransition;
    private LinearLayoutManager linearLayoutManager;
    private final OnChooseEffectDone onChooseEffectDone;

    public interface OnChooseEffectDone {
        void onChooseEffectDone(int position, boolean isRandom, boolean isTurnOff, boolean isApplyAll);
    }

    public interface OnClickItemEffect {
        void onClickItemEffect(int position);
    }

    /**
     * The constructor stores the list references as given, so the selected flags set on effectList
     * items here are visible through the caller's list too.
     */
    public DialogTransitionEffect(int sizeImage, int positionItem, List<TransitionEffect> listTransition,
                                  List<TransitionEffect> effectList, OnChooseEffectDone onChooseEffectDone,
                                  OnClickItemEffect onClickItemEffect) {
        this.sizeImage = sizeImage;
        this.onChooseEffectDone = onChooseEffectDone;
        this.effectList = effectList;
        this.listTransition = listTransition;
        this.positionItem = positionItem;
        this.onClickItemEffect = onClickItemEffect;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding = DialogListTransitionBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();
        initTheme();
        initData();
        initListener();
        AnimationHelper.startAnimation(activity, binding.layoutChild, R.anim.slide_up_in);
        return dialog;
    }

    private void initTheme() {
        ThemeHelper.setBackgroundShadow(activity, (LayerDrawable) binding.layoutChild.getBackground());
        ThemeHelper.setBackgroundLine(activity, binding.viewLine);
        ThemeHelper.setImageViewColor(activity, binding.ivBack);
        ThemeHelper.setImageViewColor(activity, binding.ivDone);
        ThemeHelper.setImageViewColor(activity, binding.ivApplyAll);
        ThemeHelper.setTextViewBlack(activity, binding.tvApplyAll);
    }

    private void initData() {
        // Items are drawn at three quarters of sizeImage: for example, sizeImage 200 gives 200 -
        // 50 = 150 px. The layout listener uses the same width when centring.
        adapterTransition = new AdapterTransition(activity, effectList, sizeImage - sizeImage / 4,
                new AdapterImage.OnClick() {
                    @Override
                    public void onClickListener(int position) {
                        // positionEffect keeps its previous value here, so Done reports the last
                        // index together with isTurnOff true.
                        if (position == TURNOFF) {
                            disableRecycleViewEffect();
                            statusTurnOffRandom(TURNOFF, true);
                            onClickItemEffect.onClickItemEffect(position);
                        } else if (position == RANDOM) {
                            disableRecycleViewEffect();
                            statusTurnOffRandom(RANDOM, true);
                            // Draws an index from 2 to size - 1, skipping the two special entries;
                            // with 10 effects, nextInt(8) + 2 yields 2 to 9. This needs at least
                            // three entries, because nextInt throws on a bound of zero or less.
                            positionEffect = new Random().nextInt(effectList.size() - 2) + 2;
                            // The callback receives 1, not the drawn index; the drawn index
                            // reaches the caller only through Done.
                            onClickItemEffect.onClickItemEffect(position);
                        } else {
                            positionEffect = position;
                            // Picking a real effect clears both the turn-off and random flags.
                            statusTurnOffRandom(TURNOFF, false);
                            onClickItemEffect.onClickItemEffect(positionEffect);
                            for (int i = 0; i < effectList.size(); i++) {
                                effectList.get(i).setSelected(position == i);
                            }
                        }
                        // A full rebind redraws both the selection marks and the status of the
                        // special entries.
                        adapterTransition.notifyDataSetChanged();
                    }
                });
        binding.rcvTransition.setAdapter(adapterTransition);
        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        binding.rcvTransition.setLayoutManager(linearLayoutManager);
        binding.rcvTransition.addItemDecoration(new GridSpacingItemDecoration(effectList.size(),
                getResources().getDimensionPixelSize(R.dimen.padding_normal), true));
        // The restore is deferred until layout because the centring offset needs the
        // RecyclerView's measured width, which is 0 before the first layout.
        binding.rcvTransition.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the restore runs once rather than on every
                // later layout pass.
                binding.rcvTransition.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (!listTransition.get(positionItem).isTurnoff() && !listTransition.get(positionItem).isRandom()) {
                    for (int i = 0; i < effectList.size(); i++) {
                        if (i == listTransition.get(positionItem).getTransitionSelected()) {
                            effectList.get(i).setSelected(true);
                            positionEffect = listTransition.get(positionItem).getTransitionSelected();
                            // This offset puts the item's centre at the list's centre: with a
                            // width of 1080 and an item of 150, x = 540 - 75 = 465.
                            int x = binding.rcvTransition.getWidth() / 2 - (sizeImage - sizeImage / 4) / 2;
                            linearLayoutManager.scrollToPositionWithOffset(i, x);
                        } else {
                            effectList.get(i).setSelected(false);
                        }
                    }
                } else {
                    // If the stored transition has both flags set, turn off wins.
                    if (listTransition.get(positionItem).isTurnoff()) {
                        statusTurnOffRandom(TURNOFF, true);
                    } else {
                        statusTurnOffRandom(RANDOM, true);
                    }
                    disableRecycleViewEffect();
                }
                adapterTransition.notifyDataSetChanged();
            }
        });
    }

    private void initListener() {
        binding.layoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the parent layout closes the dialog without calling OnChooseEffectDone.
                dismiss();
            }
        });
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimationHelper.setAnimationClick(view);
                dismiss();
            }
        });
        binding.ivDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimationHelper.setAnimationClick(view);
                // positionEffect is 0 if nothing was clicked and no real effect was restored.
                onChooseEffectDone.onChooseEffectDone(positionEffect, isRandom, isTurnOff, isApplyAll);
                dismiss();
            }
        });
        binding.layoutApplyAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This toggles the flag and swaps the checkbox icon; the flag is read only when
                // Done is pressed.
                if (isApplyAll) {
                    binding.ivApplyAll.setImageResource(R.drawable.ic_checkbox_uncheck);
                    isApplyAll = false;
                } else {
                    binding.ivApplyAll.setImageResource(R.drawable.ic_checkbox_checked);
                    isApplyAll = true;
                }
            }
        });
    }

    /**
     * Clears every selection mark and notifies each row; every caller also ends its path with
     * notifyDataSetChanged.
     */
    private void disableRecycleViewEffect() {
        for (int i = 0; i < effectList.size(); i++) {
            effectList.get(i).setSelected(false);
            adapterTransition.notifyItemChanged(i);
        }
    }

    /**
     * When flag is false, both flags are cleared whatever status is. The adapter is sent the
     * resulting pair on every call.
     */
    private void statusTurnOffRandom(int status, boolean flag) {
        if (flag) {
            if (status == TURNOFF) {
                isRandom = false;
                isTurnOff = true;
            } else {
                isRandom = true;
                isTurnOff = false;
            }
        } else {
            isRandom = false;
            isTurnOff = false;
        }
        adapterTransition.setStatusNoneOrRandom(isTurnOff, isRandom);
    }
}
