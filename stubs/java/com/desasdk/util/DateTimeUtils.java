// Stand-in for the maker's SDK (com.desasdk), which cannot be had here.
package com.desasdk.util;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Date;

public class DateTimeUtils {
    /** The day of a time (ms since the epoch), in the user's date format. */
    public static String getDate(Context context, long time) {
        return DateFormat.getDateFormat(context).format(new Date(time));
    }
}
