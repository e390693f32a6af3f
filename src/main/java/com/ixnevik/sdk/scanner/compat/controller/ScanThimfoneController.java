/*
 * Drives a scanner through DecoderManager. openScanner connects to the decoder service, registers
 * a listener that sends each message to scanError when it begins with "Decode is" and to
 * scanSuccess otherwise, and sets single mode; closeScanner stops decoding and disconnects.
 * ScanMode codes map to vendor modes 0, 1 and 2. dispatchKeyEvent starts scans from the scan key
 * in single or continuous mode, while onKeyDown and onKeyUp pass it to the decoder in key-hold
 * mode. Most methods use mDecoderManager, so openScanner must run first.
 */
package com.ixnevik.sdk.scanner.compat.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ixnevik.decoder.DecoderManager;
import com.ixnevik.sdk.scanner.compat.BaseScanController;
import com.ixnevik.sdk.scanner.compat.IScanController;
import com.ixnevik.sdk.scanner.compat.adapter.ScanMode;

public class ScanThimfoneController extends BaseScanController implements IScanController {
    public static int KEY_SCAN = 96;// 扫码键

    private DecoderManager mDecoderManager;
    private DecoderManager.IDecoderStatusListener mIDecoderStatusListener = new DecoderManager.IDecoderStatusListener() {
        /**
         * Decoder status callback
         */
        @Override
        public void onDecoderStatusChanage(int enable) {
        }

        /**
         * Decode data callback
         * @param msg
         * @param time
         */
        @Override
        public void onDecoderResultChanage(String msg, String time) {
            // The time is only printed; a message beginning with "Decode is" goes to scanError as
            // it stands, any other message is passed on as the scanned text.
            System.out.println("time" + time);
            if (msg.startsWith("Decode is")) {
                scanError(msg);

            } else {
                scanSuccess(msg);
            }
        }

        /**
         * Decode data callback
         * @param msg
         * @param ex
         */
        @Override
        public void onDecoderResultChanage(String msg, Bundle ex) {
            // This overload routes the message by the same rule and ignores the extras.
            if (msg.startsWith("Decode is")) {
                scanError(msg);
            } else {
                scanSuccess(msg);
            }
        }
    };

    public DecoderManager getDecoderManager() {
        return mDecoderManager;
    }

    public ScanThimfoneController(Context context) {
        super(context);
    }

    @Override
    public void openScanner() {
        if (!ScanThimfoneAdapter.isAdapted()) {
            return;
        }

        // 扫码service的初始化
        DecoderManager mDecoderManager = DecoderManager.getInstance();
        // The local shadows the field; copying it first means the field is set even if a later
        // step throws.
        this.mDecoderManager = mDecoderManager;

        // 扫码服务连接
        mDecoderManager.connectDecoderSRV();

        // 扫码结果监听的清除与添加
        mDecoderManager.removeDecoderStatusListener(mIDecoderStatusListener);
        // Removing before adding keeps a repeated openScanner from registering the listener twice.
        mDecoderManager.addDecoderStatusListener(mIDecoderStatusListener);

        // 扫码数据回调的返回值相关的设置
        mDecoderManager.setDataTransferType(3);
        mDecoderManager.setScanMode(0);// 设置扫描模式: 0 单扫 1 连扫

    }

    @Override
    public void closeScanner() {
        if (!ScanThimfoneAdapter.isAdapted()) {
            return;
        }

        // Only runs after openScanner; clearing the field makes a second call do nothing.
        if (mDecoderManager != null) {
            mDecoderManager.removeDecoderStatusListener(mIDecoderStatusListener);
            mDecoderManager.stopDecode();// 停止扫描
            mDecoderManager.disconnectDecoderSRV();// 断开连接
            mDecoderManager = null;
        }
    }

    @Override
    public void removeScanResult() {
        super.removeScanResult();
    }

    @Override
    public int getScanMode() {
        if (!ScanThimfoneAdapter.isAdapted()) {
            return ScanMode.SCAN_SINGLE_MODE;
        }

        // Vendor 0, 1 and 2 map to single, continuous and key-hold, other values to single; a
        // reading of 2 returns 300.
        if (mDecoderManager.getScanMode() == 0) {
            return ScanMode.SCAN_SINGLE_MODE;
        } else if (mDecoderManager.getScanMode() == 1) {
            return ScanMode.SCAN_CONTINUOUS_MODE;
        } else if (mDecoderManager.getScanMode() == 2) {
            return ScanMode.SCAN_KEY_HOLD_MODE;
        }

        return ScanMode.SCAN_SINGLE_MODE;
    }

    @Override
    public void setScanMode(@ScanMode.Model int mode) {
        if (!ScanThimfoneAdapter.isAdapted()) {
            return;
        }

        if (mode == ScanMode.SCAN_SINGLE_MODE) {
            mDecoderManager.setScanMode(0);
        } else if (mode == ScanMode.SCAN_CONTINUOUS_MODE) {
            mDecoderManager.setScanMode(1);
        } else if (mode == ScanMode.SCAN_KEY_HOLD_MODE) {
            mDecoderManager.setScanMode(2);
        }
    }

    @Override
    public void startOnceScan() {
        if (!ScanThimfoneAdapter.isAdapted()) {
            return;
        }

        // 启动一次
        mDecoderManager.singleShoot();
    }

    @Override
    public void startContinueScan() {
        // Continuous shooting starts only when the vendor mode is already 1; in single or key-hold
        // mode this call does nothing, so setScanMode with SCAN_CONTINUOUS_MODE must come first.
        if (!ScanThimfoneAdapter.isAdapted()) {
            return;
        }

        // 启动连扫
        if (mDecoderManager.getScanMode() == 1) {
            // 启动连扫
            mDecoderManager.continuousShoot();
        }
    }

    @Override
    public void stopOnceScan() {
        if (!ScanThimfoneAdapter.isAdapted()) {
            return;
        }

        // A running continuous shoot in mode 1 is stopped with its own call; in every other case,
        // including mode 1 before shooting starts, the shot is stopped immediately.
        if (mDecoderManager.getScanMode() == 1 && mDecoderManager.isContinuousShootState()) {
            mDecoderManager.stopContinuousShoot();
        } else {
            mDecoderManager.stopShootImmediately();
        }
    }

    @Override
    public void stopContinueScan() {
        if (!ScanThimfoneAdapter.isAdapted()) {
            return;
        }

        if (mDecoderManager.getScanMode() == 1 && mDecoderManager.isContinuousShootState()) {
            mDecoderManager.stopContinuousShoot();
        } else {
            mDecoderManager.stopShootImmediately();
        }
    }

    /*
     * Call in the Activity of onKeyDown() Method
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!ScanThimfoneAdapter.isAdapted()) {
            return false;
        }

        try {
            // Only key-hold mode 2 forwards the first, non-repeated scan-key event to the decoder.
            // Any exception, such as the NullPointerException raised before openScanner, is caught
            // and printed.
            if (mDecoderManager.getScanMode() == 2) {// 扫描模式: 0 单扫 1 连扫 2 长按
                if (keyCode == KEY_SCAN && event.getRepeatCount() == 0) {
                    mDecoderManager.dispatchScanKeyEvent(event);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always false, so the Activity's own key handling still runs.
        return false;
    }

    /*
     * Call in the Activity of onKeyUp() Method
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (!ScanThimfoneAdapter.isAdapted()) {
            return false;
        }

        try {
            // Mirrors onKeyDown for the release of the scan key, again only in mode 2.
            if (mDecoderManager.getScanMode() == 2) {// 扫描模式: 0 单扫 1 连扫 2 长按
                if (keyCode == KEY_SCAN && event.getRepeatCount() == 0) {
                    mDecoderManager.dispatchScanKeyEvent(event);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Activity里的dispatchKeyEvent
     * @param event KeyEvent
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (!ScanThimfoneAdapter.isAdapted()) {
            return false;
        }

        // Only the first ACTION_DOWN triggers a scan, and the event is consumed only in single or
        // continuous mode. In key-hold mode it returns false, so onKeyDown and onKeyUp can forward
        // it.
        if (event.getKeyCode() == KEY_SCAN && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getRepeatCount() == 0) {
                // Example: a first press of key 96 in vendor mode 0 runs singleShoot and returns
                // true, in mode 1 it runs continuousShoot, while key-up events and held repeats
                // always return false.
                if (mDecoderManager.getScanMode() == 0) {
                    startOnceScan();
                    return true;
                } else if (mDecoderManager.getScanMode() == 1) {
                    startContinueScan();
                    return true;
                }

                return false;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
