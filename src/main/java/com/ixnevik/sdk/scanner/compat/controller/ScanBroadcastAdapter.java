package com.ixnevik.sdk.scanner.compat.controller;

/**
 * The broadcast solution: the device's scanner service sends what it reads as a broadcast. It is
 * the fallback for every device the other solutions do not fit.
 */
public class ScanBroadcastAdapter {

    public static boolean isAdapted() {
        return !ScanThimfoneAdapter.isAdapted() && !ScanSimphoneAdapter.isAdapted();
    }
}
