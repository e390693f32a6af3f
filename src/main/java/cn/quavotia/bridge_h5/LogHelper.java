package cn.quavotia.bridge_h5;

import android.util.Log;

/**
 * The app's log: info and error lines under one tag.
 */
public class LogHelper {
    private static final String TAG = "LogHelper";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
