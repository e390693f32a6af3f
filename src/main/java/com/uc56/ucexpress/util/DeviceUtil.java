package com.uc56.ucexpress.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * App and device facts sent along with requests.
 */
public class DeviceUtil {

    /** The app's version name, "" when it can't be read. */
    public static String getAppInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The device number the app keeps under "device_no_uc". */
    public static String getDeviceId(Context context) {
        return new SharedPreferencesUtil(context).getValue("device_no_uc", "");
    }
}
