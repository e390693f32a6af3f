package com.uc56.ucexpress;

import android.bluetooth.BluetoothDevice;

import com.uc56.ucexpress.backgroundprinting.service.presenter.UcePrinterPresenter;
import com.uc56.ucexpress.backgroundprinting.service.util.protocolUtil;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import printer.LabelPrinter;

/**
 * The Bluetooth label printer beside the phone ({@link LabelPrinter}), paired again under the
 * test's name with an empty print queue.
 */
public final class BluePrinter {
    public static final String ADDRESS = LabelPrinter.ADDRESS;

    private BluePrinter() {
    }

    public static BluetoothDevice pair(String name) {
        UcePrinterPresenter.getInstance().clearPrint();
        return LabelPrinter.pair(name);
    }

    /**
     * Waits (at most 30 s) until the background print run has printed every queued group; the
     * app's clock moves on meanwhile, so prints it starts after a delay begin.
     */
    public static void printed() throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!protocolUtil.printSuccess) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("printing did not finish");
            }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }
}
