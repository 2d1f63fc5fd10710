// Stand-in for the maker's SDK (com.desasdk), not to be had: the library, the videos in the
// saved location.
package com.desasdk.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.desasdk.controller.FileController;
import com.desasdk.dialog.browser.DialogMediaBrowser;
import com.desasdk.util.DateTimeUtils;
import com.desasdk.util.FileSizeUtils;
import com.desasdk.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Lists the videos of FileController's saved location, newest first; a tap plays one. */
public class DialogLibrary extends DialogViews {
    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList("mp4", "3gp", "mkv", "webm", "mov");

    @Override
    protected void addViews(LinearLayout screen) {
        addHeader(screen, "My videos");
        LinearLayout list = addList(screen);
        for (final File file : findVideos(new File(FileController.getSavedLocation(activity)))) {
            View.OnClickListener open = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DialogMediaBrowser(file).show(getChildFragmentManager(), DialogMediaBrowser.class.getSimpleName());
                }
            };
            // Both lines of a row open the video.
            list.addView(newRow(file.getName(), open));
            TextView tvInfo = newRow(FileSizeUtils.getFileSizeString(file.length()) + " \u00b7 " + DateTimeUtils.getDate(activity, file.lastModified()), open);
            tvInfo.setTextSize(13);
            tvInfo.setPadding(tvInfo.getPaddingLeft(), 0, tvInfo.getPaddingRight(), tvInfo.getPaddingBottom());
            list.addView(tvInfo);
        }
        if (list.getChildCount() == 0) {
            list.addView(newText("There are no videos yet"));
        }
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
