package com.ixnevik.sdk.scanner.compat.adapter;

import android.content.Context;
import android.view.KeyEvent;

import com.ixnevik.sdk.scanner.compat.ControllerFactory;
import com.ixnevik.sdk.scanner.compat.IScanController;
import com.ixnevik.sdk.scanner.compat.IScanResult;

/**
 * The app's one entry to the device scanner: opens the controller that fits the device and
 * passes the screen's keys to it.
 */
public class ScanAdapter {
    private static final ScanAdapter INSTANCE = new ScanAdapter();
    private IScanController mController;

    private ScanAdapter() {
    }

    public static ScanAdapter getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the scanner in single-scan mode; results go to scanResult.
     */
    public void openBySingleModel(Context context, IScanResult scanResult) {
        if (mController == null) {
            mController = ControllerFactory.createController(context.getApplicationContext());
            if (mController == null) {
                return;
            }
            mController.openScanner();
        }
        mController.setScanResult(scanResult);
        mController.setScanMode(ScanMode.SCAN_SINGLE_MODE);
    }

    public void removeScanResult() {
        if (mController != null) {
            mController.removeScanResult();
        }
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        return mController != null && mController.dispatchKeyEvent(event);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mController != null && mController.onKeyDown(keyCode, event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mController != null && mController.onKeyUp(keyCode, event);
    }
}
