// Stand-in for the maker's SDK (com.desasdk), which cannot be had here.
package com.desasdk.controller;

import android.content.Context;
import android.content.SharedPreferences;

/** Plain values kept in the SDK's preferences, so they last between runs. */
public class DataController {
    static final String PREFS = "desasdk";

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean getData(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void setData(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
