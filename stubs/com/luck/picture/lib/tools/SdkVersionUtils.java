// Stand-in for SdkVersionUtils of the PictureSelector library (com.luck.picture.lib).
package com.luck.picture.lib.tools;

import android.os.Build;

public class SdkVersionUtils {
    /** True from Android 10 (Q) on, where picked media are read through copies in the app's own storage. */
    public static boolean checkedAndroid_Q() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
