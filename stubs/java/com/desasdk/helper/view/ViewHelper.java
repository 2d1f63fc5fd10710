// Stand-in for the maker's SDK (com.desasdk), not to be had: sheets that turn, fade or mirror a
// view.
package com.desasdk.helper.view;

import android.app.Activity;
import android.view.View;

import com.desasdk.callback.OnAnyScreenActionListener;
import com.desasdk.view.actionsheet.ActionSheetGrid;
import com.desasdk.view.actionsheet.ActionSheetSeekBar;
import com.desasdk.view.actionsheet.callback.OnSeekBarActionListener;

public class ViewHelper {
    /**
     * A seek bar from 0 to 360 degrees turns the view live; cancel puts back its angle.
     */
    public static void setAngle(Activity activity, final View view, OnAnyScreenActionListener onAnyScreenActionListener) {
        final float startRotation = view.getRotation();
        ActionSheetSeekBar actionSheetSeekBar = new ActionSheetSeekBar(activity);
        actionSheetSeekBar.setMinProgress(0);
        actionSheetSeekBar.setMaxProgress(360);
        actionSheetSeekBar.setDefaultProgress(Math.round(((startRotation % 360) + 360) % 360));
        actionSheetSeekBar.setTransparent();
        actionSheetSeekBar.setOnSeekBarActionListener(new OnSeekBarActionListener() {
            @Override
            public void onProgressChanged(int progress) {
                view.setRotation(progress);
            }

            @Override
            public void onStopTrackingTouch(int progress) {
            }

            @Override
            public void onPickSuccess(int progress) {
            }

            @Override
            public void onPickCancel(int defaultProgress) {
                view.setRotation(startRotation);
            }
        });
        actionSheetSeekBar.setOnAnyScreenActionListener(onAnyScreenActionListener);
        actionSheetSeekBar.show();
    }

    /**
     * A seek bar from 0 to 100 % sets the view's alpha live; cancel puts back its alpha.
     */
    public static void changeOpacity(Activity activity, final View view, OnAnyScreenActionListener onAnyScreenActionListener) {
        final float startAlpha = view.getAlpha();
        ActionSheetSeekBar actionSheetSeekBar = new ActionSheetSeekBar(activity);
        actionSheetSeekBar.setMinProgress(0);
        actionSheetSeekBar.setMaxProgress(100);
        actionSheetSeekBar.setDefaultProgress(Math.round(startAlpha * 100));
        actionSheetSeekBar.setTransparent();
        actionSheetSeekBar.setOnSeekBarActionListener(new OnSeekBarActionListener() {
            @Override
            public void onProgressChanged(int progress) {
                view.setAlpha(progress / 100f);
            }

            @Override
            public void onStopTrackingTouch(int progress) {
            }

            @Override
            public void onPickSuccess(int progress) {
            }

            @Override
            public void onPickCancel(int defaultProgress) {
                view.setAlpha(startAlpha);
            }
        });
        actionSheetSeekBar.setOnAnyScreenActionListener(onAnyScreenActionListener);
        actionSheetSeekBar.show();
    }

    /**
     * Two entries mirror the view left to right or top to bottom; the sheet stays open until
     * closed.
     */
    public static void flip(Activity activity, final View view, int iconHorizontal, int iconVertical, OnAnyScreenActionListener onAnyScreenActionListener) {
        ActionSheetGrid actionSheetGrid = new ActionSheetGrid(activity);
        actionSheetGrid.setColumnCount(2);
        actionSheetGrid.hideActionCancel();
        actionSheetGrid.addActionClose();
        actionSheetGrid.setTransparent();
        actionSheetGrid.addAction(iconHorizontal, "Horizontal", false, false, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setScaleX(-view.getScaleX());
            }
        });
        actionSheetGrid.addAction(iconVertical, "Vertical", false, false, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setScaleY(-view.getScaleY());
            }
        });
        actionSheetGrid.setOnAnyScreenActionListener(onAnyScreenActionListener);
        actionSheetGrid.show();
    }
}
