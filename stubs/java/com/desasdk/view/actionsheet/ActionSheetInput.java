// Stand-in for the maker's SDK (com.desasdk), not to be had: a bottom sheet with a text field,
// built in code.
package com.desasdk.view.actionsheet;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.desasdk.helper.ThemeHelper;
import com.desasdk.view.actionsheet.callback.OnInputActionListener;

/**
 * OK closes the sheet and gives the text to onOk; Cancel, Back or a tap outside give onCancel.
 */
public class ActionSheetInput extends BaseActionSheet {
    private final TextView tvTitle;
    private final EditText editText;
    private OnInputActionListener onInputActionListener;

    public ActionSheetInput(Activity activity) {
        super(activity);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setOnCancelListener(d -> onInputActionListener.onCancel());

        tvTitle = addTitle();

        editText = new EditText(activity);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        ThemeHelper.setTextViewBlack(activity, editText);
        editText.setHintTextColor(Color.GRAY);
        sheet.addView(editText, matchWidth());

        addCancelOk(() -> onInputActionListener.onOk(editText.getText().toString()));
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    /**
     * The app passes more than one line, so Enter starts a new line.
     */
    public void setMaxLines(int maxLines) {
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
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

    @Override
    public void show() {
        super.show();
        editText.requestFocus();
    }
}
