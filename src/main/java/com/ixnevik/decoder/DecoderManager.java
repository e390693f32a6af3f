// Stands in for the decoder service of the N5000/N7000 handhelds (a device): it keeps the scan
// mode, the link state and the listeners it is given; without the scan engine nothing is
// decoded, so no result is ever reported.
package com.ixnevik.decoder;

import android.os.Bundle;
import android.view.KeyEvent;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A call to continuousShoot turns the continuous flag on only while connected, and
 * disconnectDecoderSRV clears it, so isContinuousShootState can be true only between
 * connectDecoderSRV and disconnectDecoderSRV.
 */
public class DecoderManager {

    public interface IDecoderStatusListener {
        void onDecoderStatusChanage(int enable);

        void onDecoderResultChanage(String msg, String time);

        void onDecoderResultChanage(String msg, Bundle ex);
    }

    /**
     * Made on the first getInstance call; because that method is synchronized, callers on
     * different threads racing on the first call still share one object.
     */
    private static DecoderManager sInstance;
    /**
     * addIfAbsent keeps a listener once even if it is added twice, and removing a listener never
     * added changes nothing.
     */
    private final CopyOnWriteArrayList<IDecoderStatusListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * Starts at 0 until setScanMode stores a value, which is kept unchecked.
     */
    private int mScanMode;
    private boolean mConnected;
    private boolean mContinuousShooting;

    public static synchronized DecoderManager getInstance() {
        if (sInstance == null) {
            sInstance = new DecoderManager();
        }
        return sInstance;
    }

    public void connectDecoderSRV() {
        mConnected = true;
    }

    public void disconnectDecoderSRV() {
        mConnected = false;
        mContinuousShooting = false;
    }

    public void addDecoderStatusListener(IDecoderStatusListener listener) {
        mListeners.addIfAbsent(listener);
    }

    public void removeDecoderStatusListener(IDecoderStatusListener listener) {
        mListeners.remove(listener);
    }

    public void setDataTransferType(int type) {
    }

    public void setScanMode(int mode) {
        mScanMode = mode;
    }

    public int getScanMode() {
        return mScanMode;
    }

    public void singleShoot() {
    }

    public void continuousShoot() {
        // For example, connect then continuousShoot gives true; continuousShoot before connect
        // gives false.
        mContinuousShooting = mConnected;
    }

    public boolean isContinuousShootState() {
        return mContinuousShooting;
    }

    public void stopContinuousShoot() {
        mContinuousShooting = false;
    }

    public void stopShootImmediately() {
        mContinuousShooting = false;
    }

    /**
     * All three stop methods only clear the continuous flag.
     */
    public void stopDecode() {
        mContinuousShooting = false;
    }

    public void dispatchScanKeyEvent(KeyEvent event) {
    }
}
