/*
 * openScanner registers a broadcast receiver on the context given to the constructor and
 * closeScanner unregisters it. mRegistered makes repeated opens register once and repeated closes
 * unregister once. Each broadcast becomes scanSuccess or scanError through the base class. The
 * start and stop methods do nothing, and the mode is only stored.
 */
package com.ixnevik.sdk.scanner.compat.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.ixnevik.sdk.scanner.compat.BaseScanController;
import com.ixnevik.sdk.scanner.compat.adapter.ScanMode;

/**
 * Takes what the scanner service broadcasts (ACTION_DECODE_DATA, the text in "barcode_string").
 * The scan key of the device starts a scan; the modes are kept but the service decides how it
 * scans.
 */
public class ScanBroadcastController extends BaseScanController {
    public static final String ACTION_DECODE_DATA = "android.intent.ACTION_DECODE_DATA";
    public static final String EXTRA_BARCODE = "barcode_string";
    private int mScanMode = ScanMode.SCAN_SINGLE_MODE;
    private boolean mRegistered;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing or empty extra reports "Decode null"; a text such as "6901234567892" goes
            // to scanSuccess.
            String code = intent.getStringExtra(EXTRA_BARCODE);
            if (TextUtils.isEmpty(code)) {
                scanError("Decode null");
            } else {
                scanSuccess(code);
            }
        }
    };

    public ScanBroadcastController(Context context) {
        super(context);
    }

    @Override
    public void openScanner() {
        if (!mRegistered) {
            mContext.registerReceiver(mReceiver, new IntentFilter(ACTION_DECODE_DATA));
            mRegistered = true;
        }
    }

    @Override
    public void closeScanner() {
        // Guarded because Android throws IllegalArgumentException when a receiver that is not
        // registered is unregistered.
        if (mRegistered) {
            mContext.unregisterReceiver(mReceiver);
            mRegistered = false;
        }
    }

    @Override
    public void setScanMode(@ScanMode.Model int mode) {
        // Stored without effect on the receiver; getScanMode returns the last value, single mode
        // by default.
        mScanMode = mode;
    }

    @Override
    public int getScanMode() {
        return mScanMode;
    }

    @Override
    public void startOnceScan() {
    }

    @Override
    public void startContinueScan() {
    }

    @Override
    public void stopOnceScan() {
    }

    @Override
    public void stopContinueScan() {
    }
}
