// Stand-in for the maker's SDK (com.desasdk), not to be had: the library, the videos in the
// saved location.
package com.desasdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.desasdk.controller.FileController;
import com.desasdk.dialog.browser.DialogMediaBrowser;
import com.desasdk.util.DateTimeUtils;
import com.desasdk.util.DialogUtils;
import com.desasdk.util.FileSizeUtils;
import com.desasdk.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Lists the videos of FileController's saved location, newest first; a tap plays one. */
public class DialogLibrary extends DialogFragment {
    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList("mp4", "3gp", "mkv", "webm", "mov");

    public DialogLibrary() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = requireActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity);
        LinearLayout screen = DialogViews.newScreen(activity);
        DialogViews.addHeader(activity, screen, this, "My videos");
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        for (final File file : findVideos(new File(FileController.getSavedLocation(activity)))) {
            View.OnClickListener open = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DialogMediaBrowser(file).show(getChildFragmentManager(), DialogMediaBrowser.class.getSimpleName());
                }
            };
            // Both lines of a row open the video.
            list.addView(DialogViews.newRow(activity, file.getName(), open));
            TextView tvInfo = DialogViews.newRow(activity, FileSizeUtils.getFileSizeString(file.length()) + " \u00b7 " + DateTimeUtils.getDate(activity, file.lastModified()), open);
            tvInfo.setTextSize(13);
            tvInfo.setPadding(tvInfo.getPaddingLeft(), 0, tvInfo.getPaddingRight(), tvInfo.getPaddingBottom());
            list.addView(tvInfo);
        }
        if (list.getChildCount() == 0) {
            list.addView(DialogViews.newText(activity, "There are no videos yet"));
        }
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(list);
        screen.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        dialog.setContentView(screen);
        return dialog;
    }

    private static ArrayList<File> findVideos(File folder) {
        ArrayList<File> list = new ArrayList<>();
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && VIDEO_EXTENSIONS.contains(FileUtils.getFileExtension(file))) {
                    list.add(file);
                }
            }
        }
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return list;
    }
}
