/*
 * Shows the subscription dialog only when the network is up, and checks purchase signatures
 * through the SDK's Security helper.
 */
package com.drasazo.slideshowvideomaker.helper;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.drasazo.slideshowvideomaker.R;
import com.drasazo.slideshowvideomaker.dialog.DialogSubscription;
import com.desasdk.helper.IntentHelper;
import com.desasdk.subscription.Security;
import com.desasdk.util.DialogUtils;
import com.desasdk.util.NetworkUtils;
import com.desasdk.view.popup.PopupView;

import java.io.IOException;

public class SubscriptionHelper {

    /**
     * When online, shows the dialog under its class simple name as tag if DialogUtils allows that
     * tag. When offline, shows a popup with the internet error, and its confirm button dismisses
     * the popup and opens the internet settings.
     */
    public static void showDialogSubscription(final Activity activity, FragmentManager fm, DialogSubscription dialogSubscription) {

        if (NetworkUtils.isInternetConnected(activity)) {
            if (DialogUtils.enableShowDialogFragment(fm, DialogSubscription.class.getSimpleName())) {
                dialogSubscription.show(fm, DialogSubscription.class.getSimpleName());
            }
        } else {
            final PopupView popupView = new PopupView(activity);
            popupView.show();
            popupView.setDone(activity.getString(R.string.error_internet), activity.getString(R.string.cancel), activity.getString(R.string.ok)
                    , new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupView.dismiss();
                            IntentHelper.openInternetSettings(activity);
                        }
                    });
        }


    }

    /**
     * Returns the result of Security.verifyPurchase for the signed data and signature, or false if
     * that call throws IOException.
     */
    public static boolean verifyValidSignature(String signedData, String signature) {
        try {
            boolean inAppPurchaseSuccess = Security.verifyPurchase(
                    "YOUR_BASE64_ENCODED_PUBLIC_KEY",
                    signedData,
                    signature);
            return inAppPurchaseSuccess;

        } catch (IOException e) {
            return false;

        }
    }
}
