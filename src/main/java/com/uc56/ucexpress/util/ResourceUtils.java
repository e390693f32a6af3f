/*
 * Reads and writes string and boolean settings in one private SharedPreferences file, and formats
 * or parses times in one pattern with Locale.CHINA. Missing keys read as "" or false, so a caller
 * cannot tell an unset value from a stored empty or false one.
 */
package com.uc56.ucexpress.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Settings kept in the "system_configure" preferences, and the time format they use.
 */
public class ResourceUtils {
    private static final String PREFS_NAME = "system_configure";
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void setString(Context context, String key, String value) {
        // apply() writes to disk in the background, but a read in the same process right after
        // already sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void setBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static String getCurrentDate() {
        // A new formatter on each call, so no SimpleDateFormat instance is shared between threads.
        return new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).format(new Date());
    }

    /** A "yyyy-MM-dd HH:mm:ss" time in milliseconds; null when unreadable. */
    public static Long getStringToDate(String time) {
        if (time == null) return null;
        try {
            // parse ignores text after a valid time, and the milliseconds are worked out in the
            // device's default time zone.
            return new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return null;
        }
    }
}
