// Stand-in for TUtils of the TakePhoto library (com.jph.takephoto): device facts.
package com.jph.takephoto.uitl;

import android.os.Build;

public class TUtils {
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
