// Stand-in for the maker's SDK (com.desasdk), not to be had: a bottom sheet of choices built in
// code.
package com.desasdk.view.actionsheet;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.desasdk.controller.AppController;
import com.desasdk.helper.ThemeHelper;

/**
 * A title, one row per choice and Cancel. Picking a choice closes the sheet and runs it.
 */
public class ActionSheet extends BaseActionSheet {
    private final TextView tvTitle;
    private final LinearLayout layoutActions;

    public ActionSheet(Activity activity) {
        super(activity);
        sheet.setPadding(0, pad / 2, 0, pad / 2);

        tvTitle = new TextView(activity);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(pad, pad / 2, pad, pad / 2);
        tvTitle.setVisibility(View.GONE);
        ThemeHelper.setTextViewGray(activity, tvTitle);
        sheet.addView(tvTitle);

        layoutActions = new LinearLayout(activity);
        layoutActions.setOrientation(LinearLayout.VERTICAL);
        sheet.addView(layoutActions);

        TextView btCancel = newRow("Cancel");
        ThemeHelper.setTextViewBlack(activity, btCancel);
        btCancel.setOnClickListener(v -> dialog.cancel());
        sheet.addView(btCancel);
    }

    private TextView newRow(String text) {
        TextView row = new TextView(activity);
        row.setText(text);
        row.setTextSize(16);
        row.setGravity(Gravity.CENTER);
        row.setPadding(pad, pad * 3 / 4, pad, pad * 3 / 4);
        ThemeHelper.setBackgroundListItem(activity, row);
        row.setLayoutParams(matchWidth());
        return row;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
    }

    /**
     * notInUse false marks the choice in use: its title is shown bold in the main colour.
     */
    public void addAction(String title, View.OnClickListener onClickListener, boolean notInUse) {
        TextView row = newRow(title);
        if (notInUse) {
            ThemeHelper.setTextViewBlack(activity, row);
        } else {
            row.setTextColor(AppController.getAppMainColor(activity));
            row.setTypeface(null, Typeface.BOLD);
        }
        row.setOnClickListener(v -> {
            dialog.dismiss();
            onClickListener.onClick(v);
        });
        layoutActions.addView(row);
    }
}
