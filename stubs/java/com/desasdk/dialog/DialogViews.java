// Stand-in for the maker's SDK (com.desasdk), not to be had: the base of its full-screen dialogs
// (pickers, library, browsers, save) and the plain views they are built from, made in code.
package com.desasdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.desasdk.helper.ThemeHelper;
import com.desasdk.util.DPIUtils;
import com.desasdk.util.DialogUtils;

/**
 * A dialog filling the screen with a vertical column in the theme's background, which the
 * subclass fills in {@link #addViews}.
 */
public abstract class DialogViews extends DialogFragment {
    /** Set when the dialog is created. */
    protected Activity activity;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = requireActivity();
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        ThemeHelper.setBackground(activity, screen);
        addViews(screen);
        Dialog dialog = DialogUtils.getNewDialog(activity);
        dialog.setContentView(screen);
        return dialog;
    }

    /** Adds the dialog's views to the screen, usually the header first. */
    protected abstract void addViews(LinearLayout screen);

    /**
     * Adds the header row to the screen: "Back" (closes the dialog), the title, then the given
     * action buttons. Returns the title view.
     */
    protected TextView addHeader(LinearLayout screen, String title, TextView... actions) {
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(newButton("Back", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        TextView tvTitle = newText(title);
        tvTitle.setSingleLine(true);
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        for (TextView action : actions) {
            bar.addView(action);
        }
        screen.addView(bar, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return tvTitle;
    }

    /** Adds the view to the screen, taking the height the views above leave. */
    protected static void addFill(LinearLayout screen, View view) {
        screen.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    /** Adds a scrolling list filling the rest of the screen; returns the column its rows go in. */
    protected LinearLayout addList(LinearLayout screen) {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(list);
        addFill(screen, scrollView);
        return list;
    }

    /** A clickable text in the main colour. */
    protected TextView newButton(String text, View.OnClickListener listener) {
        TextView button = newText(text);
        ThemeHelper.setTextViewColor(activity, button);
        button.setOnClickListener(listener);
        return button;
    }

    /** A padded text in the theme's text colour. */
    protected TextView newText(String text) {
        TextView tv = new TextView(activity);
        int padding = DPIUtils.dpToPx(activity, 12);
        tv.setPadding(padding, padding, padding, padding);
        tv.setTextSize(16);
        tv.setText(text);
        ThemeHelper.setTextViewBlack(activity, tv);
        return tv;
    }

    /** A clickable row with the given text, for the lists of the pickers and the library. */
    protected TextView newRow(String text, View.OnClickListener listener) {
        TextView row = newText(text);
        row.setOnClickListener(listener);
        return row;
    }
}
