// Stand-in for the maker's SDK (com.desasdk), which cannot be had here.
package com.desasdk.subscription.controller;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The subscription state as last confirmed by the billing service, with the time each plan was
 * first stored as purchased.
 */
public class SubscriptionController {
    private static final String PREFS = "desasdk";
    private static final String KEY_MONTHLY = "subscription_monthly";
    private static final String KEY_YEARLY = "subscription_yearly";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** A plan's flag; its time is stored when it turns true and cleared when it turns false. */
    private static void setPurchased(Context context, String key, boolean purchased) {
        SharedPreferences prefs = prefs(context);
        if (purchased && !prefs.getBoolean(key, false)) {
            prefs.edit().putBoolean(key, true).putLong(key + "_time", System.currentTimeMillis()).apply();
        } else if (!purchased) {
            prefs.edit().putBoolean(key, false).remove(key + "_time").apply();
        }
    }

    public static void setPurchasedMonthly(Context context, boolean purchased) {
        setPurchased(context, KEY_MONTHLY, purchased);
    }

    public static void setPurchasedYearly(Context context, boolean purchased) {
        setPurchased(context, KEY_YEARLY, purchased);
    }

    public static boolean isPurchasedMonthly(Context context) {
        return prefs(context).getBoolean(KEY_MONTHLY, false);
    }

    public static boolean isPurchasedYearly(Context context) {
        return prefs(context).getBoolean(KEY_YEARLY, false);
    }

    /** True when either plan is purchased. */
    public static boolean isPurchased(Context context) {
        return isPurchasedMonthly(context) || isPurchasedYearly(context);
    }

    /** When the monthly plan was stored as purchased, in ms since the epoch (0 if it isn't). */
    public static long getPurchasedMonthlyTime(Context context) {
        return prefs(context).getLong(KEY_MONTHLY + "_time", 0);
    }

    public static long getPurchasedYearlyTime(Context context) {
        return prefs(context).getLong(KEY_YEARLY + "_time", 0);
    }
}
