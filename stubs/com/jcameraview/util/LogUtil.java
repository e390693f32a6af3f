// Stand-in for the log helper of the JCameraView camera library (com.jcameraview.util.LogUtil).
package com.jcameraview.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "JCameraView";

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
