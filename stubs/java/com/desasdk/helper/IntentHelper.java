// Stand-in for the maker's SDK (com.desasdk), which cannot be had here.
package com.desasdk.helper;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

public class IntentHelper {
    /** Opens the system's network settings, where the user can turn the internet on. */
    public static void openInternetSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
