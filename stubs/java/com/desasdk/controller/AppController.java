// Stand-in for the maker's SDK (com.desasdk), which cannot be had here.
package com.desasdk.controller;

import android.content.Context;

import com.desasdk.subscription.controller.SubscriptionController;

/** The app's look (light or dark theme, main colour) and whether ads may be shown. */
public class AppController {
    private static final String KEY_LIGHT_THEME = "app_light_theme";
    private static final String KEY_MAIN_COLOR = "app_main_color";
    /** A calm blue, used until the user picks another colour. */
    private static final int DEFAULT_MAIN_COLOR = 0xFF1E88E5;

    /** True (the default) for the light theme, false for the dark one. */
    public static boolean isLightTheme(Context context) {
        return DataController.prefs(context).getBoolean(KEY_LIGHT_THEME, true);
    }

    public static void setLightTheme(Context context, boolean isLightTheme) {
        DataController.prefs(context).edit().putBoolean(KEY_LIGHT_THEME, isLightTheme).apply();
    }

    public static int getAppMainColor(Context context) {
        return DataController.prefs(context).getInt(KEY_MAIN_COLOR, DEFAULT_MAIN_COLOR);
    }

    public static void setAppMainColor(Context context, int color) {
        DataController.prefs(context).edit().putInt(KEY_MAIN_COLOR, color).apply();
    }

    /** Ads are shown only to users without a subscription. */
    public static boolean enableShowAds(Context context) {
        return !SubscriptionController.isPurchased(context);
    }
}
