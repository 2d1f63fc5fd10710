// Stand-in for the maker's SDK (com.desasdk), not to be had: the folder picker, browsing the
// folders of shared storage.
package com.desasdk.dialog.picker;

import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.desasdk.callback.OnFileActionListener;
import com.desasdk.dialog.DialogViews;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Starts at shared storage; a tap on ".." goes up, on a folder goes into it. "Choose" gives the
 * folder shown (onAction(folder)), then the picker closes.
 */
public class DialogFilePicker extends DialogViews {
    private final OnFileActionListener listener;
    private File root;
    private File folder;
    private TextView tvPath;
    private LinearLayout list;

    public DialogFilePicker(OnFileActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void addViews(LinearLayout screen) {
        addHeader(screen, "Pick a folder", newButton("Choose", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onAction(folder);
            }
        }));
        tvPath = newText("");
        screen.addView(tvPath);
        list = addList(screen);
        root = Environment.getExternalStorageDirectory();
        open(root);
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
        return newRow(text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(target);
            }
        });
    }
}
