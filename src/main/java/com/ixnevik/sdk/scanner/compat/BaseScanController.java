/*
 * Keeps one result listener and hands each scan outcome to it by posting to the main looper, so
 * subclasses may report from any thread. Call setScanResult before results arrive, because an
 * outcome reported while no listener is set is dropped. The key methods return false, meaning not
 * consumed, unless a subclass overrides them.
 */
package com.ixnevik.sdk.scanner.compat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

/**
 * What the device controllers share: the listener, which is told on the main thread, and key
 * handling that passes every key on.
 */
public abstract class BaseScanController implements IScanController {
    protected final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile so a listener set or removed on one thread is seen by the thread that reports
     * results.
     */
    private volatile IScanResult mScanResult;

    public BaseScanController(Context context) {
        mContext = context;
    }

    @Override
    public void setScanResult(IScanResult scanResult) {
        mScanResult = scanResult;
    }

    @Override
    public void removeScanResult() {
        mScanResult = null;
    }

    protected void scanSuccess(final String code) {
        // Read once into a local, so a removeScanResult after the post still delivers this outcome
        // to the listener that was set.
        final IScanResult result = mScanResult;
        if (result != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    result.onScanSuccess(code);
                }
            });
        }
    }

    protected void scanError(final String msg) {
        final IScanResult result = mScanResult;
        if (result != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    result.onScanError(msg);
                }
            });
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }
}
