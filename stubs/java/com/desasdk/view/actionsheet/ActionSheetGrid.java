// Stand-in for the maker's SDK (com.desasdk), not to be had: a bottom sheet with a grid of
// choices, built in code.
package com.desasdk.view.actionsheet;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.desasdk.callback.OnAnyScreenActionListener;
import com.desasdk.controller.AppController;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.util.DPIUtils;

import java.util.ArrayList;

/**
 * Cells laid out in rows of the column count, then Cancel (and Close when added). onDismiss is
 * reported whenever the sheet closes.
 */
public class ActionSheetGrid extends BaseActionSheet {
    private final LinearLayout layoutGrid;
    private final TextView btCancel;
    private final ArrayList<View> cells = new ArrayList<>();
    private int columnCount = 1;
    private OnAnyScreenActionListener onAnyScreenActionListener;

    public ActionSheetGrid(Activity activity) {
        super(activity);
        dialog.setOnDismissListener(d -> onAnyScreenActionListener.onDismiss());

        sheet.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
        ((FrameLayout.LayoutParams) sheet.getLayoutParams()).topMargin = pad * 6;

        // The grid scrolls and gives up height first, so the buttons below always stay on screen.
        ScrollView scrollView = new ScrollView(activity);
        sheet.addView(scrollView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        layoutGrid = new LinearLayout(activity);
        layoutGrid.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(layoutGrid);

        btCancel = addButton("Cancel");
        btCancel.setOnClickListener(v -> dialog.cancel());
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    /**
     * A font entry: its title drawn in the font at fontAsset (an empty path is the default font).
     * closeOnClick closes the sheet after the action; notInUse false marks the font in use.
     */
    public void addAction(Activity activity, String title, String fontAsset, boolean closeOnClick, boolean notInUse, View.OnClickListener onClickListener) {
        TextView cell = newTitle(title, !notInUse);
        if (!fontAsset.isEmpty()) {
            cell.setTypeface(Typeface.createFromAsset(activity.getAssets(), fontAsset));
        }
        cell.setPadding(pad / 2, pad, pad / 2, pad);
        addCell(cell, closeOnClick, onClickListener);
    }

    /**
     * An icon entry with its title below. closeOnClick closes the sheet after the action. The app
     * passes selected false and notInUse true: no icon entry is marked as the one in use.
     */
    public void addAction(int icon, String title, boolean closeOnClick, boolean selected, boolean notInUse, View.OnClickListener onClickListener) {
        LinearLayout cell = new LinearLayout(activity);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
        ImageView ivIcon = new ImageView(activity);
        ivIcon.setImageResource(icon);
        ThemeHelper.setImageViewBlack(activity, ivIcon);
        int size = DPIUtils.dpToPx(activity, 32);
        cell.addView(ivIcon, new LinearLayout.LayoutParams(size, size));
        cell.addView(newTitle(title, false));
        addCell(cell, closeOnClick, onClickListener);
    }

    private TextView newTitle(String title, boolean inUse) {
        TextView tvTitle = new TextView(activity);
        tvTitle.setText(title);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(14);
        if (inUse) {
            tvTitle.setTextColor(AppController.getAppMainColor(activity));
        } else {
            ThemeHelper.setTextViewBlack(activity, tvTitle);
        }
        return tvTitle;
    }

    private void addCell(View cell, boolean closeOnClick, View.OnClickListener onClickListener) {
        ThemeHelper.setBackgroundListItem(activity, cell);
        cell.setOnClickListener(v -> {
            onClickListener.onClick(v);
            if (closeOnClick) {
                dialog.dismiss();
            }
        });
        cells.add(cell);
    }

    public void hideActionCancel() {
        btCancel.setVisibility(View.GONE);
    }

    public void addActionClose() {
        addButton("Close").setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * No dimming, so a change shows on the view behind the sheet.
     */
    public void setTransparent() {
        root.setBackgroundColor(Color.TRANSPARENT);
    }

    public void setOnAnyScreenActionListener(OnAnyScreenActionListener onAnyScreenActionListener) {
        this.onAnyScreenActionListener = onAnyScreenActionListener;
    }

    @Override
    public void show() {
        LinearLayout row = null;
        for (int i = 0; i < cells.size(); i++) {
            if (i % columnCount == 0) {
                row = new LinearLayout(activity);
                row.setWeightSum(columnCount);
                layoutGrid.addView(row, matchWidth());
            }
            row.addView(cells.get(i), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        super.show();
    }
}
