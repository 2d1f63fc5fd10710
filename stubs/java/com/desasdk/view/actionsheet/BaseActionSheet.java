// Stand-in for the maker's SDK (com.desasdk), not to be had: what its bottom sheets share, built
// in code.
package com.desasdk.view.actionsheet;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.desasdk.controller.AppController;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.util.DPIUtils;
import com.desasdk.util.DialogUtils;

/**
 * A sheet at the bottom of a dimmed screen; a tap on the dimmed part cancels it. Subclasses add
 * their views to the sheet, then the buttons.
 */
abstract class BaseActionSheet {
    final Activity activity;
    final Dialog dialog;
    final FrameLayout root;
    final LinearLayout sheet;
    final int pad;
    private LinearLayout layoutButtons;

    BaseActionSheet(Activity activity) {
        this.activity = activity;
        pad = DPIUtils.dpToPx(activity, 16);
        dialog = DialogUtils.getNewDialog(activity);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        root = new FrameLayout(activity);
        root.setBackgroundColor(0x80000000);
        root.setOnClickListener(v -> dialog.cancel());

        sheet = new LinearLayout(activity);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setPadding(pad, pad, pad, pad);
        sheet.setClickable(true);
        ThemeHelper.setBackground(activity, sheet);
        root.addView(sheet, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        dialog.setContentView(root);
    }

    static LinearLayout.LayoutParams matchWidth() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /** A title line, hidden until it is given a text. */
    TextView addTitle() {
        TextView tvTitle = new TextView(activity);
        tvTitle.setTextSize(16);
        tvTitle.setVisibility(View.GONE);
        ThemeHelper.setTextViewBlack(activity, tvTitle);
        sheet.addView(tvTitle);
        return tvTitle;
    }

    /** A button in the main colour, in the row at the end of the sheet that comes with the first one. */
    TextView addButton(String text) {
        if (layoutButtons == null) {
            layoutButtons = new LinearLayout(activity);
            layoutButtons.setGravity(Gravity.END);
            sheet.addView(layoutButtons, matchWidth());
        }
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextSize(16);
        button.setPadding(pad, pad / 2, pad, pad / 2);
        button.setTextColor(AppController.getAppMainColor(activity));
        layoutButtons.addView(button);
        return button;
    }

    /** Cancel cancels the sheet; OK closes it, then runs onOk. */
    void addCancelOk(Runnable onOk) {
        addButton("Cancel").setOnClickListener(v -> dialog.cancel());
        addButton("OK").setOnClickListener(v -> {
            dialog.dismiss();
            onOk.run();
        });
    }

    public void show() {
        dialog.show();
    }
}
