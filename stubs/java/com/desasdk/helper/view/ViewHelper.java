// Stand-in for the maker's SDK (com.desasdk), not to be had: sheets that turn, fade or mirror a
// view.
package com.desasdk.helper.view;

import android.app.Activity;
import android.util.Property;
import android.view.View;

import com.desasdk.callback.OnAnyScreenActionListener;
import com.desasdk.view.actionsheet.ActionSheetGrid;
import com.desasdk.view.actionsheet.ActionSheetSeekBar;
import com.desasdk.view.actionsheet.callback.OnSeekBarActionListener;

public class ViewHelper {
    /**
     * A seek bar from 0 to 360 degrees turns the view live; cancel puts back its angle.
     */
    public static void setAngle(Activity activity, View view, OnAnyScreenActionListener onAnyScreenActionListener) {
        pickValue(activity, view, View.ROTATION, 360, 1, Math.round(((view.getRotation() % 360) + 360) % 360), onAnyScreenActionListener);
    }

    /**
     * A seek bar from 0 to 100 % sets the view's alpha live; cancel puts back its alpha.
     */
    public static void changeOpacity(Activity activity, View view, OnAnyScreenActionListener onAnyScreenActionListener) {
        pickValue(activity, view, View.ALPHA, 100, 100, Math.round(view.getAlpha() * 100), onAnyScreenActionListener);
    }

    /**
     * A seek bar from 0 to max, starting at start, sets the view's property to progress / scale
     * live; cancel puts back the value it had.
     */
    private static void pickValue(Activity activity, final View view, final Property<View, Float> property, int max, final float scale, int start, OnAnyScreenActionListener onAnyScreenActionListener) {
        final float startValue = property.get(view);
        ActionSheetSeekBar actionSheetSeekBar = new ActionSheetSeekBar(activity);
        actionSheetSeekBar.setMinProgress(0);
        actionSheetSeekBar.setMaxProgress(max);
        actionSheetSeekBar.setDefaultProgress(start);
        actionSheetSeekBar.setTransparent();
        actionSheetSeekBar.setOnSeekBarActionListener(new OnSeekBarActionListener() {
            @Override
            public void onProgressChanged(int progress) {
                property.set(view, progress / scale);
            }

            @Override
            public void onStopTrackingTouch(int progress) {
            }

            @Override
            public void onPickSuccess(int progress) {
            }

            @Override
            public void onPickCancel(int defaultProgress) {
                property.set(view, startValue);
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
