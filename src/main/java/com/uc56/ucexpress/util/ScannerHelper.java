package com.uc56.ucexpress.util;

import android.content.Context;
import android.content.Intent;

/**
 * Talks to the built-in scanner service of scanner handsets through broadcasts.
 */
public class ScannerHelper {

    /** Sends action with one boolean extra. */
    public static void sendBroadcast(Context context, String action, String key, boolean value) {
        Intent intent = new Intent(action);
        intent.putExtra(key, value);
        context.sendBroadcast(intent);
    }
}
