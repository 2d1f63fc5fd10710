// Stand-in for the maker's SDK (com.desasdk), not to be had: the plain views its full-screen
// dialogs (pickers, library, browsers, save) are built from, made in code.
package com.desasdk.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.desasdk.helper.ThemeHelper;
import com.desasdk.util.DPIUtils;

public final class DialogViews {
    private DialogViews() {
    }

    /** A vertical column in the theme's background, the content of a full-screen dialog. */
    public static LinearLayout newScreen(Activity activity) {
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        ThemeHelper.setBackground(activity, screen);
        return screen;
    }

    /**
     * Adds the header row to the screen: "Back" (closes the dialog), the title, then the given
     * action buttons. Returns the title view.
     */
    public static TextView addHeader(Activity activity, ViewGroup screen, final DialogFragment dialog, String title, TextView... actions) {
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(newButton(activity, "Back", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }));
        TextView tvTitle = newText(activity, title);
        tvTitle.setSingleLine(true);
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        for (TextView action : actions) {
            bar.addView(action);
        }
        screen.addView(bar, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return tvTitle;
    }

    /** A clickable text in the main colour. */
    public static TextView newButton(Activity activity, String text, View.OnClickListener listener) {
        TextView button = newText(activity, text);
        ThemeHelper.setTextViewColor(activity, button);
        button.setOnClickListener(listener);
        return button;
    }

    /** A padded text in the theme's text colour. */
    public static TextView newText(Activity activity, String text) {
        TextView tv = new TextView(activity);
        int padding = DPIUtils.dpToPx(activity, 12);
        tv.setPadding(padding, padding, padding, padding);
        tv.setTextSize(16);
        tv.setText(text);
        ThemeHelper.setTextViewBlack(activity, tv);
        return tv;
    }

    /** A clickable row with the given text, for the lists of the pickers and the library. */
    public static TextView newRow(Activity activity, String text, View.OnClickListener listener) {
        TextView row = newText(activity, text);
        row.setOnClickListener(listener);
        return row;
    }
}
