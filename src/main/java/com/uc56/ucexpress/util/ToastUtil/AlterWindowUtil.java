package com.uc56.ucexpress.util.ToastUtil;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class AlterWindowUtil {

    /** Whether the app may draw floating windows over other apps. */
    public static boolean isFloatWindowOpAllowed(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
