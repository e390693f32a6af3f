package com.uc56.ucexpress;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.uc56.ucexpress.backgroundprinting.service.presenter.UcePrinterPresenter;
import com.uc56.ucexpress.backgroundprinting.service.util.protocolUtil;
import com.uc56.ucexpress.presenter.blue.PrinterDeviceManagerPresenter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * A Bluetooth label printer beside the phone (see {@link PrinterSocket}), paired and chosen as the
 * default printer the way the device screen saves it, with the user's Bluetooth permissions given.
 */
public final class BluePrinter {
    public static final String ADDRESS = "00:11:22:33:44:55";

    private BluePrinter() {
    }

    public static BluetoothDevice pair(String name) {
        PrinterSocket.reset();
        PrinterSocket.model = "B-Z";
        UcePrinterPresenter.getInstance().clearPrint();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Shadows.shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        Shadows.shadowOf(device).setName(name);
        Shadows.shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        Shadows.shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        PrinterDeviceManagerPresenter.setDefaultBle(ADDRESS);
        return device;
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
