package com.uc56.ucexpress.util;

import com.uc56.lib.util.GsonHelper;

/**
 * The app's log: android.util.Log plus a JSON dump of objects.
 */
public class Log {

    public static void e(String tag, String message) {
        android.util.Log.e(tag, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        android.util.Log.d(tag, String.valueOf(message));
    }

    /** Logs the object, as JSON unless it is a String. */
    public static void LogGson(String tag, Object object) {
        android.util.Log.d(tag, object instanceof String ? (String) object : GsonHelper.objectToString(object));
    }
}
