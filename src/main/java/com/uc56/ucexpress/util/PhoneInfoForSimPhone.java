package com.uc56.ucexpress.util;

import com.ixnevik.sdk.scanner.compat.controller.ScanSimphoneAdapter;

/**
 * Whether this device is a SimPhone-type scanner handset (see ScanSimphoneAdapter), read by
 * setOs() and reported by isAdapted().
 */
public class PhoneInfoForSimPhone {
    private static boolean adapted;

    public static void setOs() {
        adapted = ScanSimphoneAdapter.isAdapted();
    }

    public static boolean isAdapted() {
        return adapted;
    }
}
