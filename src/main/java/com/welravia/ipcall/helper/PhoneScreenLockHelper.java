package com.welravia.ipcall.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Sends the user to the settings where calls may be let show over the lock screen.
 */
public class PhoneScreenLockHelper {

    /**
     * Opens the app's own settings page, where the lock-screen display permission is given.
     */
    public static void startSettingActivity(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            IpL.e("PhoneScreenLockHelper", String.valueOf(e.getMessage()));
        }
    }
}
