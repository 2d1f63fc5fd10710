// Stand-in for the maker's SDK (com.desasdk), which cannot be had here.
package com.desasdk.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

public class DialogUtils {
    /** A dialog without title that fills the screen over a transparent window background. */
    public static Dialog getNewDialog(Activity activity) {
        return setupFullScreen(new Dialog(activity));
    }

    /** The same, with a style (e.g. its window animations) applied as the dialog's theme. */
    public static Dialog getNewDialog(Activity activity, int theme) {
        return setupFullScreen(new Dialog(activity, theme));
    }

    private static Dialog setupFullScreen(Dialog dialog) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        // Build the window's decor now: doing so later would shrink a floating dialog back to
        // wrap_content.
        window.getDecorView();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    /** True when no fragment with this tag is in the manager, so a new one may be shown. */
    public static boolean enableShowDialogFragment(FragmentManager fragmentManager, String tag) {
        return fragmentManager.findFragmentByTag(tag) == null;
    }
}
