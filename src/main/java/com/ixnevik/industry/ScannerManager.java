// Stands in for the scanner service of the N5/SimPhone handhelds (a device): it keeps the scan
// mode and the listeners it is given; without the scan engine nothing is read, so no result is
// ever reported.
package com.ixnevik.industry;

import java.util.concurrent.CopyOnWriteArrayList;

public class ScannerManager {

    public interface IScannerStatusListener {
        void onScannerStatusChanage(int type);

        void onScannerResultChanage(byte[] buffer);
    }

    private static ScannerManager sInstance;
    private final CopyOnWriteArrayList<IScannerStatusListener> mListeners = new CopyOnWriteArrayList<>();
    private int mScanMode = 0x1;

    public static synchronized ScannerManager getInstance() {
        if (sInstance == null) {
            sInstance = new ScannerManager();
        }
        return sInstance;
    }

    public void scannerEnable(boolean enable) {
    }

    public void connectDecoderSRV() {
    }

    public void disconnectDecoderSRV() {
    }

    public void setDataTransferType(int type) {
    }

    public void addScannerStatusListener(IScannerStatusListener listener) {
        mListeners.addIfAbsent(listener);
    }

    public void removeScannerStatusListener(IScannerStatusListener listener) {
        mListeners.remove(listener);
    }

    public int getScanMode() {
        return mScanMode;
    }

    public void setScanMode(int mode) {
        mScanMode = mode;
    }

    public void startContinuousScan() {
    }

    public void stopContinuousScan() {
    }

    public void stopKeyHoldScan() {
    }
}
