/*
 * Runs Bluetooth pairing steps (start bonding, supply a PIN, confirm) by looking up the named
 * method on the given class and invoking it on the device; a missing method or a failed call
 * reaches the caller as an exception.
 */
package com.uc56.bleprint.utils;

import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;

/**
 * Pairing steps on a BluetoothDevice, called by reflection on the device's class.
 */
public class BleUtils {

    public static boolean createBond(Class<?> btClass, BluetoothDevice device) throws Exception {
        Method method = btClass.getMethod("createBond");
        return (Boolean) method.invoke(device);
    }

    public static boolean setPin(Class<?> btClass, BluetoothDevice device, String pin) throws Exception {
        Method method = btClass.getMethod("setPin", byte[].class);
        // The PIN goes as its UTF-8 bytes, wrapped in an Object array so invoke receives one
        // byte[] argument.
        return (Boolean) method.invoke(device, new Object[]{pin.getBytes("UTF-8")});
    }

    public static void setPairingConfirmation(Class<?> btClass, BluetoothDevice device, boolean confirm) throws Exception {
        Method method = btClass.getMethod("setPairingConfirmation", boolean.class);
        method.invoke(device, confirm);
    }

    /**
     * Confirms the pairing through the platform call.
     */
    public static void setPairingConfirmation(BluetoothDevice device) {
        device.setPairingConfirmation(true);
    }
}
