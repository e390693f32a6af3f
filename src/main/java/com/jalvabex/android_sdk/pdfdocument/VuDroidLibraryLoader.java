/*
 * Loads the native vudroid library, skipping the call once a static flag records a load.
 */
package com.jalvabex.android_sdk.pdfdocument;

public class VuDroidLibraryLoader {
    private static boolean alreadyLoaded = false;

    public static void load() {
        if (!alreadyLoaded) {
            System.loadLibrary("vudroid");
            alreadyLoaded = true;
        }
    }
}
