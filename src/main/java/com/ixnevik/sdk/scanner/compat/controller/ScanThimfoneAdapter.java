/*
 * Decides once, from the lowercased build product, whether the device fits ScanThimfoneController:
 * a product containing "n7000" or "n5000" matches, and the answer is cached for later isAdapted
 * calls.
 */
package com.ixnevik.sdk.scanner.compat.controller;

import java.util.Locale;

public class ScanThimfoneAdapter {
    /**
     * A fixed locale keeps lowercasing independent of the device default; only product is read by
     * the check below.
     */
    static String model = android.os.Build.MODEL.toLowerCase(Locale.CHINA);
    static String brand = android.os.Build.BRAND.toLowerCase(Locale.CHINA);
    static String product = android.os.Build.PRODUCT.toLowerCase(Locale.CHINA);

    static {
        System.out.println("android.os.Build.MODEL:" + model);
        System.out.println("android.os.Build.BRAND:" + brand);
        System.out.println("android.os.Build.PRODUCT:" + product);
    }

    private static Boolean mAdapted;

    public static boolean isAdapted() {
        if (mAdapted == null) {
            mAdapted = getAdapted();
        }

        return mAdapted;
    }

    /**
     * 判断设备是不是用了这个解决方案
     */
    private static boolean getAdapted() {
        // n7000 n5000
        if (product.contains("n7000") || product.contains("n5000")) {
            return true;
        }

        return false;
    }
}
