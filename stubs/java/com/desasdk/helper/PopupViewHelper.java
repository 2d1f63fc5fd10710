// Stand-in for the maker's SDK (com.desasdk), not to be had: one-button message popups.
package com.desasdk.helper;

import android.app.Activity;
import android.view.View;

import com.desasdk.view.popup.PopupView;

public class PopupViewHelper {
    /**
     * Shows the message with an OK button that closes it.
     */
    public static void showMessage(Activity activity, String message) {
        final PopupView popupView = new PopupView(activity);
        popupView.show();
        popupView.setDone(message, null, "OK", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupView.dismiss();
            }
        });
    }

    public static void showMessageErrorGeneral(Activity activity) {
        showMessage(activity, "Something went wrong. Please try again.");
    }
}
