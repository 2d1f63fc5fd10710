// Stand-in for the maker's SDK (com.desasdk), not to be had: fills a screen's header (the app's
// header layout with iv_left, tv_title and iv_right).
package com.desasdk.helper;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.desasdk.R;

public class HeaderHelper {
    /**
     * Left and right icons, no title.
     */
    public static void setup(Activity activity, View header, int leftIcon, View.OnClickListener onLeftClick, int rightIcon, View.OnClickListener onRightClick) {
        setup(activity, header, leftIcon, onLeftClick, rightIcon, onRightClick, null);
    }

    /**
     * Left icon and title, no right icon.
     */
    public static void setup(Activity activity, View header, int leftIcon, View.OnClickListener onLeftClick, String title) {
        setup(activity, header, leftIcon, onLeftClick, 0, null, title);
    }

    /**
     * Sets each part that is given and hides an unused right icon; colours follow the theme and
     * main colour.
     */
    public static void setup(Activity activity, View header, int leftIcon, View.OnClickListener onLeftClick, int rightIcon, View.OnClickListener onRightClick, String title) {
        ThemeHelper.setBackgroundHeader(activity, header);
        ImageView ivLeft = header.findViewById(R.id.iv_left);
        TextView tvTitle = header.findViewById(R.id.tv_title);
        ImageView ivRight = header.findViewById(R.id.iv_right);

        ivLeft.setImageResource(leftIcon);
        ivLeft.setOnClickListener(onLeftClick);
        ThemeHelper.setImageViewColor(activity, ivLeft);

        // Without a title the text view keeps what the layout gives it (nothing, or e.g. the
        // app's name on the home screen).
        if (title != null) {
            tvTitle.setText(title);
        }
        ThemeHelper.setTextViewBlack(activity, tvTitle);

        if (rightIcon != 0) {
            ivRight.setImageResource(rightIcon);
            ivRight.setOnClickListener(onRightClick);
            ivRight.setVisibility(View.VISIBLE);
            ThemeHelper.setImageViewColor(activity, ivRight);
        } else {
            ivRight.setVisibility(View.INVISIBLE);
        }
    }
}
