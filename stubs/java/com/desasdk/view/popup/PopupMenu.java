// Stand-in for the maker's SDK (com.desasdk), not to be had: a bottom menu of actions built in
// code.
package com.desasdk.view.popup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.desasdk.controller.AppController;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.util.DPIUtils;
import com.desasdk.util.DialogUtils;

/**
 * Rows of icon and title at the bottom of the screen. hide() keeps the menu for showAfterHide();
 * once dismissed (by an action, a tap outside or Back) it does not come back.
 */
public class PopupMenu {
    private final Activity activity;
    private final Dialog dialog;
    private final FrameLayout root;
    private final LinearLayout layoutActions;
    private final int pad;
    private boolean dismissed = false;

    public PopupMenu(Activity activity) {
        this.activity = activity;
        pad = DPIUtils.dpToPx(activity, 16);
        dialog = DialogUtils.getNewDialog(activity);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setOnDismissListener(d -> dismissed = true);

        root = new FrameLayout(activity);
        root.setBackgroundColor(0x80000000);
        root.setOnClickListener(v -> dialog.cancel());

        ScrollView scrollView = new ScrollView(activity);
        ThemeHelper.setBackground(activity, scrollView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        params.topMargin = pad * 4;
        root.addView(scrollView, params);
        layoutActions = new LinearLayout(activity);
        layoutActions.setOrientation(LinearLayout.VERTICAL);
        layoutActions.setPadding(0, pad / 2, 0, pad / 2);
        scrollView.addView(layoutActions);

        dialog.setContentView(root);
    }

    public void addTitle(String title) {
        TextView tvTitle = new TextView(activity);
        tvTitle.setText(title);
        tvTitle.setTextSize(16);
        tvTitle.setPadding(pad, pad / 2, pad, pad / 2);
        tvTitle.setTextColor(AppController.getAppMainColor(activity));
        layoutActions.addView(tvTitle);
    }

    /**
     * No dimming: what the menu acts on stays fully visible behind it.
     */
    public void setTransparent() {
        root.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * The menu closes, then the action runs.
     */
    public void addAction(int icon, String title, View.OnClickListener onClickListener) {
        addRow(icon, title, v -> {
            dismiss();
            onClickListener.onClick(v);
        });
    }

    /**
     * The app passes keepOpen true and selected false: the menu stays as it is and the listener
     * hides or dismisses it itself.
     */
    public void addAction(int icon, String title, boolean keepOpen, boolean selected, View.OnClickListener onClickListener) {
        addRow(icon, title, onClickListener);
    }

    private void addRow(int icon, String title, View.OnClickListener onClickListener) {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        ThemeHelper.setBackgroundListItem(activity, row);
        ImageView ivIcon = new ImageView(activity);
        ivIcon.setImageResource(icon);
        ThemeHelper.setImageViewBlack(activity, ivIcon);
        int size = DPIUtils.dpToPx(activity, 24);
        row.addView(ivIcon, new LinearLayout.LayoutParams(size, size));
        TextView tvTitle = new TextView(activity);
        tvTitle.setText(title);
        tvTitle.setTextSize(16);
        tvTitle.setPadding(pad, 0, 0, 0);
        ThemeHelper.setTextViewBlack(activity, tvTitle);
        row.addView(tvTitle);
        row.setOnClickListener(onClickListener);
        layoutActions.addView(row, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Takes the menu off the screen while another sheet is open; showAfterHide brings it back.
     */
    public void hide() {
        dialog.hide();
    }

    public void showAfterHide() {
        if (!dismissed) {
            dialog.show();
        }
    }

    public void dismiss() {
        dismissed = true;
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }
}
