// Stand-in for the maker's SDK (com.desasdk), which cannot be had here.
package com.desasdk.controller;

import android.content.Context;
import android.os.Environment;

/** Where saved files go and how they are named. */
public class FileController {
    private static final String KEY_SAVED_LOCATION = "file_saved_location";
    private static final String KEY_FILE_NAME_FORMAT = "file_name_format";
    private static final String DEFAULT_FILE_NAME_FORMAT = "yyyyMMdd_kkmmss";

    /** The saved folder; the public Movies folder until one is set. */
    public static String getSavedLocation(Context context) {
        return DataController.prefs(context).getString(KEY_SAVED_LOCATION,
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getPath());
    }

    /** Sets the saved folder only when none is stored yet, so a folder the user chose is kept. */
    public static void setSavedLocation(Context context, String path) {
        if (!DataController.prefs(context).contains(KEY_SAVED_LOCATION)) {
            updateSavedLocation(context, path);
        }
    }

    /** Stores the saved folder, replacing the one stored before. */
    public static void updateSavedLocation(Context context, String path) {
        DataController.prefs(context).edit().putString(KEY_SAVED_LOCATION, path).apply();
    }

    /** The date pattern (SimpleDateFormat) for new file names, "yyyyMMdd_kkmmss" by default. */
    public static String getFileNameFormat(Context context) {
        return DataController.prefs(context).getString(KEY_FILE_NAME_FORMAT, DEFAULT_FILE_NAME_FORMAT);
    }

    public static void setFileNameFormat(Context context, String format) {
        DataController.prefs(context).edit().putString(KEY_FILE_NAME_FORMAT, format).apply();
    }
}
