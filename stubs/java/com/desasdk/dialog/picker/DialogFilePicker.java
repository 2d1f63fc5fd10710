// Stand-in for the maker's SDK (com.desasdk), not to be had: the folder picker, browsing the
// folders of shared storage.
package com.desasdk.dialog.picker;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.desasdk.callback.OnFileActionListener;
import com.desasdk.dialog.DialogViews;
import com.desasdk.util.DialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Starts at shared storage; a tap on ".." goes up, on a folder goes into it. "Choose" gives the
 * folder shown (onAction(folder)), then the picker closes.
 */
public class DialogFilePicker extends DialogFragment {
    private final OnFileActionListener listener;
    private Activity activity;
    private File root;
    private File folder;
    private TextView tvPath;
    private LinearLayout list;

    public DialogFilePicker(OnFileActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = requireActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity);
        LinearLayout screen = DialogViews.newScreen(activity);
        DialogViews.addHeader(activity, screen, this, "Pick a folder", DialogViews.newButton(activity, "Choose", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onAction(folder);
            }
        }));
        tvPath = DialogViews.newText(activity, "");
        screen.addView(tvPath);
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(list);
        screen.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root = Environment.getExternalStorageDirectory();
        open(root);
        dialog.setContentView(screen);
        return dialog;
    }

    /** Shows the folder's path, ".." unless it is shared storage itself, then its subfolders. */
    private void open(File folder) {
        this.folder = folder;
        tvPath.setText(folder.getPath());
        list.removeAllViews();
        if (!folder.equals(root) && folder.getParentFile() != null) {
            list.addView(row("..", folder.getParentFile()));
        }
        ArrayList<String> names = new ArrayList<>();
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory() && !file.getName().startsWith(".")) {
                    names.add(file.getName());
                }
            }
        }
        Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
        for (String name : names) {
            list.addView(row(name, new File(folder, name)));
        }
    }

    private View row(String text, final File target) {
        return DialogViews.newRow(activity, text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(target);
            }
        });
    }
}
