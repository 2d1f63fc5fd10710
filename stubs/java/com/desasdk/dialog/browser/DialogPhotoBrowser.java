// Stand-in for the maker's SDK (com.desasdk), not to be had: the photo browser, showing a photo
// full screen.
package com.desasdk.dialog.browser;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.desasdk.dialog.DialogViews;
import com.desasdk.helper.photo.PhotoLoadHelper;
import com.desasdk.util.DialogUtils;

import java.io.File;

/**
 * Shows the photo under a header with its name. The app passes viewOnly = true when it opens a
 * user's own photo from the editor: it is only looked at. This stand-in offers no action on the
 * file either way.
 */
public class DialogPhotoBrowser extends DialogFragment {
    private final File file;

    public DialogPhotoBrowser(File file, boolean viewOnly) {
        this.file = file;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = requireActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity);
        LinearLayout screen = DialogViews.newScreen(activity);
        DialogViews.addHeader(activity, screen, this, file.getName());
        ImageView imageView = new ImageView(activity);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        screen.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        PhotoLoadHelper.loadPhoto(activity, file, imageView, false);
        dialog.setContentView(screen);
        return dialog;
    }
}
