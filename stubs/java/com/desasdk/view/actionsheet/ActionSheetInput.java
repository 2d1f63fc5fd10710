// Stand-in for the maker's SDK (com.desasdk), not to be had: a bottom sheet with a text field,
// built in code.
package com.desasdk.view.actionsheet;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.desasdk.controller.AppController;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.util.DPIUtils;
import com.desasdk.util.DialogUtils;
import com.desasdk.view.actionsheet.callback.OnInputActionListener;

/**
 * OK closes the sheet and gives the text to onOk; Cancel, Back or a tap outside give onCancel.
 */
public class ActionSheetInput {
    private final Dialog dialog;
    private final TextView tvTitle;
    private final EditText editText;
    private OnInputActionListener onInputActionListener;

    public ActionSheetInput(Activity activity) {
        int pad = DPIUtils.dpToPx(activity, 16);
        dialog = DialogUtils.getNewDialog(activity);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setOnCancelListener(d -> {
            if (onInputActionListener != null) {
                onInputActionListener.onCancel();
            }
        });

        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(0x80000000);
        root.setOnClickListener(v -> dialog.cancel());

        LinearLayout sheet = new LinearLayout(activity);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setPadding(pad, pad, pad, pad);
        sheet.setClickable(true);
        ThemeHelper.setBackground(activity, sheet);
        root.addView(sheet, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        tvTitle = new TextView(activity);
        tvTitle.setTextSize(16);
        tvTitle.setVisibility(View.GONE);
        ThemeHelper.setTextViewBlack(activity, tvTitle);
        sheet.addView(tvTitle);

        editText = new EditText(activity);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        ThemeHelper.setTextViewBlack(activity, editText);
        editText.setHintTextColor(Color.GRAY);
        sheet.addView(editText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout layoutButtons = new LinearLayout(activity);
        layoutButtons.setGravity(Gravity.END);
        sheet.addView(layoutButtons, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addButton(activity, layoutButtons, "Cancel", pad).setOnClickListener(v -> dialog.cancel());
        addButton(activity, layoutButtons, "OK", pad).setOnClickListener(v -> {
            dialog.dismiss();
            if (onInputActionListener != null) {
                onInputActionListener.onOk(editText.getText().toString());
            }
        });

        dialog.setContentView(root);
    }

    private TextView addButton(Activity activity, LinearLayout layout, String text, int pad) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextSize(16);
        button.setPadding(pad, pad / 2, pad, pad / 2);
        button.setTextColor(AppController.getAppMainColor(activity));
        layout.addView(button);
        return button;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    /**
     * More than one line lets Enter start a new line.
     */
    public void setMaxLines(int maxLines) {
        if (maxLines > 1) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }
        editText.setMaxLines(maxLines);
    }

    public void setDefaultText(String text) {
        editText.setText(text);
    }

    /**
     * The preloaded text is selected when the field takes focus, so typing replaces it.
     */
    public void setSelectAllOnFocus() {
        editText.setSelectAllOnFocus(true);
    }

    public void setOnInputActionListener(OnInputActionListener onInputActionListener) {
        this.onInputActionListener = onInputActionListener;
    }

    public void show() {
        dialog.show();
        editText.requestFocus();
    }
}
