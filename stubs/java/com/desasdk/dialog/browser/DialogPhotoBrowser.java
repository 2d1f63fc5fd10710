// Stand-in for the maker's SDK (com.desasdk), not to be had: the photo browser, showing a photo
// full screen.
package com.desasdk.dialog.browser;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.desasdk.dialog.DialogViews;
import com.desasdk.helper.photo.PhotoLoadHelper;

import java.io.File;

/**
 * Shows the photo under a header with its name. The app passes viewOnly = true when it opens a
 * user's own photo from the editor: it is only looked at. This stand-in offers no action on the
 * file either way.
 */
public class DialogPhotoBrowser extends DialogViews {
    private final File file;

    public DialogPhotoBrowser(File file, boolean viewOnly) {
        this.file = file;
    }

    @Override
    protected void addViews(LinearLayout screen) {
        addHeader(screen, file.getName());
        ImageView imageView = new ImageView(activity);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addFill(screen, imageView);
        PhotoLoadHelper.loadPhoto(activity, file, imageView, false);
    }
}
