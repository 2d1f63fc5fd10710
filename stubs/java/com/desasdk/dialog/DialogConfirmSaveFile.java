// Stand-in for the maker's SDK (com.desasdk), not to be had: the dialog asking for the name of a
// file to be saved in the saved location.
package com.desasdk.dialog;

import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.desasdk.callback.OnFileActionListener;
import com.desasdk.controller.FileController;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.helper.ToastHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The name is filled in from FileController's name format and the time. "OK" gives
 * onAction(saved location / name.extension), then the dialog closes; an empty name, one with a
 * character a file name can't have, or one already taken (the app passes overwrite false) is
 * refused with a message and the dialog stays.
 */
public class DialogConfirmSaveFile extends DialogViews {
    private static final String FORBIDDEN = "/\\:*?\"<>|";
    private final String extension;
    private final OnFileActionListener listener;
    private EditText etName;

    /** @param extension without the dot, e.g. "mp4" */
    public DialogConfirmSaveFile(boolean overwrite, String extension, OnFileActionListener listener) {
        this.extension = extension;
        this.listener = listener;
    }

    @Override
    protected void addViews(LinearLayout screen) {
        addHeader(screen, "Save as", newButton("OK", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        }));
        screen.addView(newText(FileController.getSavedLocation(activity)));
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER_VERTICAL);
        etName = new EditText(activity);
        etName.setSingleLine(true);
        etName.setInputType(InputType.TYPE_CLASS_TEXT);
        etName.setText(new SimpleDateFormat(FileController.getFileNameFormat(activity), Locale.getDefault()).format(new Date()));
        ThemeHelper.setTextViewBlack(activity, etName);
        row.addView(etName, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(newText("." + extension));
        screen.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void save() {
        String name = etName.getText().toString().trim();
        if (name.isEmpty()) {
            ToastHelper.toastLong(activity, "Enter a file name");
            return;
        }
        for (char c : name.toCharArray()) {
            if (FORBIDDEN.indexOf(c) >= 0) {
                ToastHelper.toastLong(activity, "A file name can't contain " + FORBIDDEN);
                return;
            }
        }
        File file = new File(FileController.getSavedLocation(activity), name + "." + extension);
        if (file.exists()) {
            ToastHelper.toastLong(activity, "A file with this name already exists");
            return;
        }
        dismiss();
        listener.onAction(file);
    }
}
