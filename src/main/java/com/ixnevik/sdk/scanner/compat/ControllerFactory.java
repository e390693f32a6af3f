/*
 * Picks the scanner controller for the running device: each adapter is asked in turn whether the
 * build values match, and the first match is built with the given context, so a device that fits
 * two adapters gets the earlier one.
 */
package com.ixnevik.sdk.scanner.compat;

import android.content.Context;

import com.ixnevik.sdk.scanner.compat.controller.ScanBroadcastAdapter;
import com.ixnevik.sdk.scanner.compat.controller.ScanBroadcastController;
import com.ixnevik.sdk.scanner.compat.controller.ScanSimphoneAdapter;
import com.ixnevik.sdk.scanner.compat.controller.ScanSimphoneController;
import com.ixnevik.sdk.scanner.compat.controller.ScanThimfoneAdapter;
import com.ixnevik.sdk.scanner.compat.controller.ScanThimfoneController;

public class ControllerFactory {
    public static IScanController createController(Context context) {
        if (ScanThimfoneAdapter.isAdapted())
            return new ScanThimfoneController(context);
        if (ScanSimphoneAdapter.isAdapted()) {
            return new ScanSimphoneController(context);
        }
        if (ScanBroadcastAdapter.isAdapted()) {
            return new ScanBroadcastController(context);
        }
        // No adapter matched, so callers get null and must check for it before use.
        return null;
    }
}
