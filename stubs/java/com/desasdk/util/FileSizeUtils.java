// Stand-in for the maker's SDK (com.desasdk), which cannot be had here.
package com.desasdk.util;

import java.io.File;
import java.util.Locale;

public class FileSizeUtils {
    /** The bytes of all files in a folder and its subfolders (a file's own size; 0 if missing). */
    public static long getFolderSize(File folder) {
        File[] children = folder.listFiles();
        if (children == null) {
            return folder.isFile() ? folder.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    /** A size for people, e.g. "512 B", "12.3 MB". */
    public static String getFileSizeString(long size) {
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
