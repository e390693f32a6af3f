/*
 * Drives a scanner through ScannerManager. openScanner enables and connects it, sets single mode
 * and registers a listener that reads each scanned buffer as text for scanSuccess or scanError;
 * closeScanner removes the listener, disconnects and disables it. ScanMode codes map to vendor
 * modes 1, 2 and 3 and back. A single scan is a simulated scan-key press on a background thread,
 * while most other calls use mScannerManager, so openScanner must run before them.
 */
package com.ixnevik.sdk.scanner.compat.controller;

import android.app.Instrumentation;
import android.content.Context;

import com.ixnevik.industry.ScannerManager;
import com.ixnevik.sdk.scanner.compat.BaseScanController;
import com.ixnevik.sdk.scanner.compat.adapter.ScanMode;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ScanSimphoneController extends BaseScanController {
    /**
     * One thread shared by all instances, so simulated key presses run one at a time in the order
     * they were submitted.
     */
    private static ExecutorService scanExecutor = Executors.newSingleThreadExecutor();
    public static int KEY_SCAN = 96;
    private static Instrumentation inst = new Instrumentation();
    private ScannerManager mScannerManager;
    private ScannerManager.IScannerStatusListener mIScannerStatusListener = new ScannerManager.IScannerStatusListener() {
        /**
         * Scanner status change listener
         */
        @Override
        public void onScannerStatusChanage(int type) {
        }

        /**
         * Scan data callback, do what you need to do here
         */
        @Override
        public void onScannerResultChanage(byte[] buffer) {
            // Bytes are read as UTF-8; if anything here throws, including for a null buffer or
            // inside scanSuccess, the caller gets the error "Decode null" instead.
            try {
                String ScanData = new String(buffer, "UTF-8");
                scanSuccess(ScanData);
            } catch (Exception e) {
                e.printStackTrace();
                scanError("Decode null");
            }
        }
    };

    public ScannerManager getScannerManager() {
        return mScannerManager;
    }


    public ScanSimphoneController(Context context) {
        super(context);
    }


    @Override
    public void openScanner() {
        if (!ScanSimphoneAdapter.isAdapted()) {
            return;
        }

        try {
            //获取ScannerManager实例，扫描服务初始化
            mScannerManager = ScannerManager.getInstance();

            mScannerManager.scannerEnable(true);
            connect();

            // 单次扫码
            continuousScanMode(false);

            // 设置扫描数据传输方式
            mScannerManager.setDataTransferType(3);

            // 添加扫描监听
            mScannerManager.removeScannerStatusListener(mIScannerStatusListener);
            // Removing first keeps a repeated openScanner from registering the listener twice.
            mScannerManager.addScannerStatusListener(mIScannerStatusListener);

        } catch (Exception e) {
            // Failures are only printed; if one happens after the instance is fetched,
            // mScannerManager stays set although setup did not finish.
            e.printStackTrace();
        }
    }

    /*
     * connect to the decoder service, if the device supports it
     * call in openScanner()
     */
    private void connect() {
        try {
            // getDeclaredMethod throws NoSuchMethodException instead of returning null when the
            // class does not declare the method, so the catch is what skips devices without it.
            if (mScannerManager.getClass().getDeclaredMethod("connectDecoderSRV") != null) {
                mScannerManager.connectDecoderSRV();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void closeScanner() {
        if (!ScanSimphoneAdapter.isAdapted()) {
            return;
        }

        if(mScannerManager != null){
            try {
                mScannerManager.removeScannerStatusListener(mIScannerStatusListener);
                disconnect();
                mScannerManager.scannerEnable(false);
                // Clearing the field makes a second closeScanner do nothing; any exception above
                // is swallowed and leaves the field set.
                mScannerManager = null;
            } catch (Exception e) {
            }
        }
    }

    /*
     * disconnect from the decoder service, if the device supports it
     * call in closeScanner()
     */
    private void disconnect() {
        try {
            if (mScannerManager.getClass().getDeclaredMethod("disconnectDecoderSRV") != null) {
                mScannerManager.disconnectDecoderSRV();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getScanMode() {
        if (!ScanSimphoneAdapter.isAdapted()) {
            return ScanMode.SCAN_SINGLE_MODE;
        }
        // Vendor codes 1, 2 and 3 map to single, continuous and key-hold, anything else to single;
        // a reading of 2 returns 200.
        if (mScannerManager.getScanMode() == 0x1) {
            return ScanMode.SCAN_SINGLE_MODE;
        } else if (mScannerManager.getScanMode() == 0x2) {
            return ScanMode.SCAN_CONTINUOUS_MODE;
        } else if (mScannerManager.getScanMode() == 0x3) {
            return ScanMode.SCAN_KEY_HOLD_MODE;
        } else {
            return ScanMode.SCAN_SINGLE_MODE;
        }
    }

    @Override
    public void setScanMode(@ScanMode.Model int mode) {
        if (!ScanSimphoneAdapter.isAdapted()) {
            return;
        }

        if (mode == ScanMode.SCAN_SINGLE_MODE) {
            mScannerManager.setScanMode(0x1);
        } else if (mode == ScanMode.SCAN_CONTINUOUS_MODE) {
            mScannerManager.setScanMode(0x2);
        } else if (mode == ScanMode.SCAN_KEY_HOLD_MODE) {
            mScannerManager.setScanMode(0x3);
        }
    }

    /**
     * 模拟按下扫码键触发一次扫码
     */
    @Override
    public void startOnceScan() {
        if (!ScanSimphoneAdapter.isAdapted()) {
            return;
        }

        // The synchronous Instrumentation call waits for the key event and may not run on the main
        // thread, so it goes to the executor; this returns before the press happens.
        scanExecutor.submit(new Runnable() {
            @Override
            public void run() {
                inst.sendKeyDownUpSync(KEY_SCAN);
            }
        });
    }

    @Override
    public void startContinueScan() {
        if (!ScanSimphoneAdapter.isAdapted()) {
            return;
        }

        mScannerManager.startContinuousScan();
    }

    @Override
    public void stopOnceScan() {
        if (!ScanSimphoneAdapter.isAdapted()) {
            return;
        }

        //长按扫描
        if (mScannerManager.getScanMode() == 0x3) {
            // In single mode (1) nothing is stopped; key-hold mode 3 and continuous mode 2 each
            // use their own stop call.
            mScannerManager.stopKeyHoldScan();
        } else if (mScannerManager.getScanMode() == 0x2) {
            //连续扫描
            mScannerManager.stopContinuousScan();
        }
    }

    @Override
    public void stopContinueScan() {
        if (!ScanSimphoneAdapter.isAdapted()) {
            return;
        }

        // 连续扫描
        if (mScannerManager.getScanMode() == 0x2) {
            mScannerManager.stopContinuousScan();
        }
    }

    /**
     * 连续扫码的设置
     * @param continuousScanMode true 连续扫码，false 单次扫码
     */
    public void continuousScanMode(boolean continuousScanMode) {
        if (!ScanSimphoneAdapter.isAdapted()) {
            return;
        }

        // Writes only when the vendor mode differs: true with mode 1 or 3 sets 2, true with 2 does
        // nothing, false with 2 or 3 sets 1.
        if (continuousScanMode && mScannerManager.getScanMode() != 0x2) {
            mScannerManager.setScanMode(0x2);
        } else if (!continuousScanMode && mScannerManager.getScanMode() != 0x1) {
            mScannerManager.setScanMode(0x1);
        }
    }
}
