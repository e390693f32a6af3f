/*
 * Opens, reads, writes and closes a USB device through Android's UsbManager using bulk transfers.
 * openPort selects a device by bcdDevice version or by product name, and stores the chosen device
 * in des_dev and its open connection in connection. read, write and closePort all use that shared
 * state, so they return 0 or -1 until a connect succeeds. setTimeout changes the millisecond
 * timeouts used by later transfers. The context is kept in a static field, so every instance uses
 * the most recently constructed one's context.
 */
package com.ralvedex.sdk;

import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.util.Arrays;

public class UsbInterfaceImpl extends Application {

    /**
     * The context goes into a static field shared by all instances.
     */
    public UsbInterfaceImpl(Context mContext)
    {
        mActivity=mContext;
    }

    /**
     * A positive nProductId selects by bcdDevice version; zero or a negative value selects by
     * name. Because of this, connect(int)'s -1 case is reachable only by calling it directly.
     * Returns 0 on success and -1 when connect throws.
     */
    public int openPort(int nProductId,String strName)
    {
        Log.d("callBackOpenPrinter", strName);
        try {
            if (nProductId > 0) {
                connect(nProductId);

            } else {
                connect(strName);
            }
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }

    }
    /**
     * The second argument is forwarded as write's byte count, so it must not exceed aBytes.length.
     */
    public int sendData(byte[] aBytes,int nWaitSec)
    {
        return write(aBytes,nWaitSec);
    }
    /**
     * A length of 0 means up to 1024 bytes, so aBuf must hold at least that many.
     */
    public int readData(byte[] aBuf,int nMaxLen)
    {
        if (nMaxLen == 0)
            return read(aBuf, 1024);
        else
            return read(aBuf, nMaxLen);
    }

    /**
     * Both values are milliseconds passed to bulkTransfer and replace the defaults of 3000 and
     * 5000.
     */
    public int setTimeout(int WriteTime,int ReadTime)
    {
        nWriteTime=WriteTime;
        nReadTime=ReadTime;
        return 0;
    }

    /**
     * Returns -1 only when disconnect throws.
     */
    public int closePort()
    {
        try {
            disconnect();
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }
    private String mDecode_type = null;
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    private static final int WRITEBYTEMAX = 4096;
    private boolean mPermissionRequestPending;
    public UsbManager mUsbManager;
    private static Context mActivity;
    public UsbAccessory mAccessory;
    private UsbDevice device = null;
    /**
     * des_dev and connection together form the open-port state that read and write check before
     * every transfer.
     */
    private UsbDevice des_dev = null;
    private UsbDeviceConnection connection = null;

    /**
     * Scans the device list for the vendor set, in which vendor 0x154f counts only with product
     * 0x1300. On releases starting with 2, 3 or 4, or when strProductname is "USBCLASS", the first
     * match is taken whatever its name; otherwise its product name must equal strProductname.
     * Throws IOException if openDevice returns null or no device is selected.
     */
    public void connect(String strProductname) throws IOException {
        mUsbManager = (UsbManager) UsbInterfaceImpl.mActivity.getSystemService(
                Context.USB_SERVICE);
        String os_version = (String) Build.VERSION.RELEASE.subSequence(0, 1);

        for (UsbDevice s : mUsbManager.getDeviceList().values()) {
            device = s;
            if ((device.getVendorId() == 0x154f
                    && device.getProductId() == 0x1300)
                    || device.getVendorId() == 0x3f0
                    || device.getVendorId() == 0x227d
                    || device.getVendorId() == 0x76c
                    || device.getVendorId() == 0x232b) {
                if(os_version.equals("4")||os_version.equals("3")||os_version.equals("2")||strProductname.equals("USBCLASS")) {
                    PendingIntent mPermissionIntent = PendingIntent
                            .getBroadcast(mActivity, 0, new Intent(
                                    ACTION_USB_PERMISSION), 0);
                    IntentFilter filter = new IntentFilter(
                            ACTION_USB_PERMISSION);
                    mActivity.registerReceiver(mUsbReceiver, filter);
                    mUsbManager.requestPermission(device, mPermissionIntent);

                    des_dev = device;

                    if ((connection = mUsbManager.openDevice(des_dev)) == null) {

                        Log.i("Error", new String("usb connection is null"));
                        throw new IOException();
                    }
                    break;
                }

                if(device.getProductName().equals(strProductname))
               {
                PendingIntent mPermissionIntent = PendingIntent
                        .getBroadcast(mActivity, 0, new Intent(
                                ACTION_USB_PERMISSION), 0);
                IntentFilter filter = new IntentFilter(
                        ACTION_USB_PERMISSION);
                mActivity.registerReceiver(mUsbReceiver, filter);
                mUsbManager.requestPermission(device, mPermissionIntent);

                des_dev = device;

                if ((connection = mUsbManager.openDevice(des_dev)) == null) {

                    Log.i("Error", new String("usb connection is null"));
                    throw new IOException();
                }
                break;
            }
            }
            // Resetting device on every pass that does not break means a non-null device after the
            // loop marks a selection.
            device = null;

        }
        if (device == null) {

            Log.i("Error", new String("no usb device found"));
            throw new IOException();
        }

    }

    /**
     * Selects the first device in the vendor set (vendor 0x154f only with product 0x154f) whose
     * bcdDevice equals nPrinterVersion. A value of -1 takes the first match without opening it.
     * Each other candidate is opened just long enough to read its descriptor and then closed, and
     * the chosen device is opened again at the end.
     */
    public void connect(int nPrinterVersion) throws IOException {
        // Clearing des_dev first keeps a selection from an earlier call from passing the check
        // after the loop.
        des_dev = null;
        mUsbManager = (UsbManager) UsbInterfaceImpl.mActivity.getSystemService(
                Context.USB_SERVICE);

        for (UsbDevice s : mUsbManager.getDeviceList().values()) {
            device = s;

            if ((device.getVendorId() == 0x154f
                    && device.getProductId() == 0x154f)
                    || device.getVendorId() == 0x3f0
                    || device.getVendorId() == 0x227d
                    || device.getVendorId() == 0x76c
                    || device.getVendorId() == 0x232b) {

                if (nPrinterVersion == -1) {
                    des_dev = device;
                    break;
                }

                PendingIntent mPermissionIntent = PendingIntent
                        .getBroadcast(mActivity, 0, new Intent(
                                ACTION_USB_PERMISSION), 0);
                IntentFilter filter = new IntentFilter(
                        ACTION_USB_PERMISSION);
                mActivity.registerReceiver(mUsbReceiver, filter);
                mUsbManager.requestPermission(device, mPermissionIntent);

                if ((connection = mUsbManager.openDevice(device)) == null) {

                    Log.i("Error", new String("no usb device found"));
                    throw new IOException();
                }

                byte[] rawDescriptors = connection.getRawDescriptors();

                // bcdDevice field of the device descriptor
                int nVersion = (int) (rawDescriptors[13]) * 0x100
                        + ((int) (rawDescriptors[12]) & 0xFF);

                // On a match the probe connection is closed, because the final openDevice below
                // reopens the selected device.
                if ((nPrinterVersion == nVersion) || (nPrinterVersion == -1)) {
                    connection.close();
                    connection = null;
                    des_dev = device;
                    break;
                } else {
                    connection.close();
                    connection = null;
                    continue;
                }
            }
        }

        if (device == null || des_dev == null) {

            Log.i("Error", new String("no usb device found"));
            throw new IOException();
        }

        // This is the connection that stays open for read and write.
        if ((connection = mUsbManager.openDevice(des_dev)) == null) {

            Log.i("Error", new String("usb connection is null"));
            throw new IOException();
        }
    }

    /**
     * Reads from the first IN endpoint of interface 0 into a temporary buffer of nMaxLen bytes,
     * using nReadTime as the timeout. It retries once when nothing arrives, then copies the
     * received bytes to the start of aBuf, so aBuf needs at least nMaxLen bytes. Returns the byte
     * count, or 0 on a null buffer, no open port, or no data after both tries.
     */
    public int read(byte[] aBuf, int nMaxLen) {
        int nLen = 0;
        byte[] ret_bytes = null;
        if (aBuf == null) {

            return 0;
        }
        if (des_dev == null || connection == null) {

            return 0;
        }
        UsbInterface usbIf = des_dev.getInterface(0);

        UsbEndpoint ends = null;
        int eps = usbIf.getEndpointCount();
        for (int i = 0; i < eps; i++) {
            if (usbIf.getEndpoint(i).getDirection() == UsbConstants.USB_DIR_IN) {
                ends = usbIf.getEndpoint(i);

                break;
            }
        }
        // Claiming with force set to true detaches any kernel driver from the interface. The
        // returned result is not checked.
        if (!connection.claimInterface(usbIf, true)) {

        }

        ret_bytes = new byte[nMaxLen];
        nLen = connection.bulkTransfer(ends, ret_bytes, nMaxLen, nReadTime);

        if (nLen <= 0) {
            nLen = connection.bulkTransfer(ends, ret_bytes, nMaxLen, nReadTime);
        }

        if (nLen > 0) {
            System.arraycopy(ret_bytes, 0, aBuf, 0, nLen);
            return nLen;
        } else {
            Log.i("read", new String("read fail"));
            return 0;
        }

    }

    private int nWriteTime=3000;
    private int nReadTime=5000;
    /**
     * Sends the first nAttenMst bytes of aBuf to endpoint 0 of interface 0, so nAttenMst must not
     * exceed aBuf.length. Returns the result of the last bulkTransfer call, or -1 when no port is
     * open or aBuf is null.
     */
    public int write(byte[] aBuf, int nAttenMst) {
        int nRet = -1;
        UsbInterface usbIf = null;
        UsbEndpoint ends = null;
        if (des_dev == null || connection == null) {

            return -1;
        }
        if (aBuf == null) {

            return -1;
        }
        usbIf = des_dev.getInterface(0);
        ends = usbIf.getEndpoint(0);
        if (!connection.claimInterface(usbIf, true)) {

        }
        byte[] bBuf = new byte[nAttenMst];
        Arrays.fill(bBuf, (byte) 0);
        System.arraycopy(aBuf, 0, bBuf, 0, nAttenMst);
        // Send in chunks of at most WRITEBYTEMAX bytes
        if (nAttenMst > WRITEBYTEMAX) {
            // Example: 10000 bytes gives nTotal = 2 and nRest = 1808, so two 4096-byte transfers
            // are followed by one transfer of 1808 bytes taken from offset 8192.
            byte[] cBuf = new byte[WRITEBYTEMAX];
            Arrays.fill(cBuf, (byte) 0);
            int nTotal = nAttenMst / WRITEBYTEMAX;
            int nRest = nAttenMst % WRITEBYTEMAX;
            for (int i = 0; i < nTotal; i++) {
                System.arraycopy(bBuf, 0 + i * WRITEBYTEMAX, cBuf, 0, WRITEBYTEMAX);
                nRet = connection.bulkTransfer(ends, cBuf, WRITEBYTEMAX, nWriteTime);
            }
            if (nRest != 0) {
                for (int j = 0; j < nRest; j++) {
                    cBuf[j] = bBuf[nTotal * WRITEBYTEMAX + j];
                }
                nRet = connection.bulkTransfer(ends, cBuf, nRest, nWriteTime);
            }
        } else {
            nRet = connection.bulkTransfer(ends, bBuf, nAttenMst, nWriteTime);
        }
        return nRet;
    }

    /**
     * Closes the connection and unregisters the receiver only when a connection is open; any
     * exception is rethrown as IOException. des_dev is left set, but read and write still refuse
     * to run while connection is null.
     */
    public void disconnect() throws IOException {
        try {
            if (connection != null) {
                connection.close();
                connection = null;
                UsbInterfaceImpl.mActivity.unregisterReceiver(mUsbReceiver);
            }
        } catch (Exception e) {

            Log.i("Error", new String("usb disconnect Io Error!"));
            throw new IOException();
        }
    }

    /**
     * Same handling as USBEnum's receiver: on the permission action it overwrites the shared
     * device field and clears the pending flag, and nothing else is acted on.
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

    private int nIsSplit = 0;

    /**
     * Renders the first min(nDataLen, src.length) bytes as two uppercase hex digits each. For
     * example, {0x0A, 0xFF} becomes "0AFF".
     */
    public static String bytesToHexString(byte[] src, int nDataLen) {
        int nLen = nDataLen < src.length ? nDataLen : src.length;
        StringBuffer stringBuffer = new StringBuffer(nLen);
        for (int i = 0; i < nLen; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            // Values below 0x10 produce a single hex digit, so a '0' is prepended to keep every
            // byte two characters wide.
            if (hv.length() < 2) {
                stringBuffer.append(0);
            }
            stringBuffer.append(hv.toUpperCase());
        }
        return stringBuffer.toString();
    }
}
