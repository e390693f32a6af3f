/*
 * A lazily made singleton that inspects an InitConfig before speech synthesis starts. Every test
 * runs, even after one fails. Each problem is logged as a warning, and check returns false if any
 * was found.
 */
package com.uc56.ucexpress.baidutts;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

/**
 * Looks over a synthesizer's settings before it starts and logs what would keep it from working:
 * missing keys or permissions it needs.
 */
public class AutoCheck {
    private static final String TAG = "AutoCheck";
    private static AutoCheck instance;
    private final Context context;

    private AutoCheck(Context context) {
        // Only the application context is kept, so the singleton holds no activity alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized AutoCheck getInstance(Context context) {
        // Later calls ignore their context; the first caller's application context stays in use.
        if (instance == null) instance = new AutoCheck(context);
        return instance;
    }

    /** True when nothing was found amiss. */
    public boolean check(InitConfig config) {
        boolean ok = true;
        if (TextUtils.isEmpty(config.getAppId())) {
            Log.w(TAG, "appId is not set");
            ok = false;
        }
        // One warning covers both keys, so a missing key and a missing secret together log once.
        if (TextUtils.isEmpty(config.getAppKey()) || TextUtils.isEmpty(config.getSecretKey())) {
            Log.w(TAG, "appKey or secretKey is not set");
            ok = false;
        }
        // Both permissions are tested even if the first is missing, so a single run logs every
        // gap.
        for (String permission : new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE}) {
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                Log.w(TAG, "missing permission " + permission);
                ok = false;
            }
        }
        return ok;
    }
}
