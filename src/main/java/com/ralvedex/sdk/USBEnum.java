/*
 * Lists attached USB devices whose vendor ID belongs to a fixed set. For each one it appends an
 * identifier plus '@' to str[0] and counts it. Devices with product ID 0x154f are opened so that
 * the bcdDevice value can be read from the raw device descriptor, while devices with product IDs
 * 0x1300, 0xB309 or 0xB308 are reported by product name. A permission receiver is registered
 * before each permission request and unregistered under one condition only.
 */
package com.ralvedex.sdk;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.util.Log;

public class USBEnum {
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    private boolean mPermissionRequestPending;
    private Context mContext;
    public UsbAccessory mAccessory;
    private UsbDevice device = null;

    public USBEnum(Context context) {

        mContext = context;

    }

    /**
     * Clears str[0] first, so the result holds only this call's entries. Example: a 0x154f device
     * whose descriptor bytes 12 and 13 are 0x10 and 0x02 gives 0x02 * 0x100 + 0x10 = 528, and a
     * 0x1300 device named "X" gives "X", so str[0] becomes "528@X@" and the method returns 2.
     */
    public int USBClassDevice(String[] str) {
        str[0] = "";
        UsbManager mUsbManager = (UsbManager) mContext.getSystemService(
                "usb");
        // Only the first character of the release string is kept, so a release such as "10" yields
        // "1".
        String os_version = (String) Build.VERSION.RELEASE.subSequence(0, 1);

        int count = 0;
        for (UsbDevice s : mUsbManager.getDeviceList().values()) {

            device = s;
            if (device.getVendorId() == 0x154f || device.getVendorId() == 0x3f0
                    || device.getVendorId() == 0x227d
                    || device.getVendorId() == 0x76c
                    || device.getVendorId() == 0x232b) {
                // On releases starting with 2, 3 or 4, the first matching vendor ends the whole
                // loop, not just this device, and nothing is counted for it.
                if(os_version.equals("4")||os_version.equals("3")||os_version.equals("2"))
                    break;

                if(device.getProductId()==0x154f) {
                    UsbDeviceConnection mDeviceConnection = null;
                    PendingIntent mPermissionIntent = PendingIntent
                            .getBroadcast(mContext, 0, new Intent(
                                    ACTION_USB_PERMISSION), 0);
                    IntentFilter filter = new IntentFilter(
                            ACTION_USB_PERMISSION);
                    // A receiver is registered on every pass through this branch.
                    mContext.registerReceiver(mUsbReceiver, filter);
                    mUsbManager.requestPermission(device, mPermissionIntent);
                    // openDevice runs right after the permission request. When it returns null,
                    // the device is skipped and not counted.
                    mDeviceConnection = mUsbManager.openDevice(device);

                    if (mDeviceConnection == null) {

                        Log.i("Error", new String("no usb device found"));
                        continue;
                    }

                    byte[] rawDescriptors = mDeviceConnection
                            .getRawDescriptors();

                    // bcdDevice field of the device descriptor
                    int nVersion = (int) (rawDescriptors[13]) * 0x100
                            + ((int) (rawDescriptors[12]) & 0xFF);

                    str[0] += nVersion + "@";

                    count++;

                    // The connection is closed after its descriptor is read, so enumeration leaves
                    // no device open.
                    mDeviceConnection.close();
                }

                else if (device.getProductId() == 0x1300 || device.getProductId() == 0xB309 || device.getProductId() == 0xB308) {

                    str[0] += device.getProductName() + "@";

                    count++;
                }

            }

        }
        // The receiver is unregistered only when some entry contains "USBAPI". Entries from the
        // version branch are numbers, so only a product name can match.
        if(str[0].contains("USBAPI"))
            mContext.unregisterReceiver(mUsbReceiver);
        return count;
    }

    /**
     * On the permission action, stores the intent's extra into the shared device field and clears
     * mPermissionRequestPending. The grant result and accessory detach events are received but not
     * acted on.
     */
    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (this) {
                    device = (UsbDevice) intent
                            .getParcelableExtra(UsbManager.EXTRA_ACCESSORY);
                    if (intent.getBooleanExtra(
                            UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    } else {

                    }
                    mPermissionRequestPending = false;
                }
            } else if (UsbManager.ACTION_USB_ACCESSORY_DETACHED
                    .equals(action)) {
                UsbAccessory accessory = (UsbAccessory) intent
                        .getParcelableExtra(UsbManager.EXTRA_ACCESSORY);
                if (accessory != null && accessory.equals(mAccessory)) {

                }
            }
        }

    };

}
