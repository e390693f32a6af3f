/*
 * Models a Bluetooth weighing scale that broadcasts its readings in BLE advertisement data.
 * analysisBytes locates a 12-byte frame starting FA FB in the raw bytes and checks it with an
 * additive checksum. It then reads two little-endian floats as the current weight and an
 * accumulated value, and notifies the registered IScaleListener. The static isScaleByData runs the
 * same search and check without keeping anything, so callers can filter advertisements before
 * creating a device.
 */
package com.uc56.weight.core;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.uc56.bleprint.core.BleDevice;

public class ScaleDevice extends BleDevice {

    /**
     * Filled from frame bytes 3 to 6 by analysisBytes; stays 0 until a frame passes the checksum.
     */
    protected float scaleValue = 0;
    protected float sumValue = 0;
    protected long updateTime = 0;//更新时间


    private ScaleDevice.IScaleListener iScaleListener;
    private Thread thread = null;

    public ScaleDevice(BluetoothDevice bluetoothDevice) {
        super(bluetoothDevice);
    }


    public float getScaleValue() {
        return scaleValue;
    }

    public void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
    }

    /**
     * 累积值
     */
    public float getSumValue() {
        return sumValue;
    }

    /**
     * 累积值
     */
    public void setSumValue(float sumValue) {
        this.sumValue = sumValue;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns an empty string when no Bluetooth device is attached; otherwise returns the label
     * built by the static getName from its MAC.
     */
    public String getName() {
        if (getBluetoothDevice() == null) {
            return "";
        }
        return getName(getBluetoothDevice().getAddress());
    }

    public ScaleDevice.IScaleListener getScaleListener() {
        return iScaleListener;
    }

    public void setScaleListener(ScaleDevice.IScaleListener iScaleListener) {
        this.iScaleListener = iScaleListener;
    }


    public void resetScale() {
        // The thread field doubles as a guard: while a started thread has not yet cleared it,
        // further calls return at once.
        if (thread != null) {
            return;
        }

        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                thread = null;
            }
        });
        thread.start();
    }

    public static boolean isScaleByData(byte[] data) {
        byte[] bs = new byte[12];
        if (data.length == 0) {
            return false;
        }

        for (int i = 0; i < data.length; i++) {
            // A frame start needs FA at i, FB at i+1 and at least 12 bytes left. The length test
            // runs before data[i + 1], so the lookup never reads past the end. When no position
            // qualifies, the last index returns false, so the checksum below only ever sees a
            // copied frame.
            if (data[i] != (byte) 0xfa || data.length - i < 12 || data[i + 1] != (byte) 0xfb) {
                if (i == data.length - 1) {
                    return false;
                }
                continue;
            }
            //找到
            for (int j = 0; j < 12; j++) {
                bs[j] = data[i + j];
            }
            break;
        }

        byte msg_sum8 = bs[11];
        byte[] sum = bs;
        int len = 11;

        // Byte 11 of the frame holds the checksum over bytes 0 to 10.
        if (sum8xor(sum, len) != msg_sum8) {
            return false;
        }
        return true;
    }

    public boolean analysisBytes(byte[] data) {
        byte[] bs = new byte[12];
        if (data.length == 0) {
            return false;
        }
        for (int i = 0; i < data.length; i++) {
            if (data[i] != (byte) 0xfa || data.length - i < 12 || data[i + 1] != (byte) 0xfb) {
                if (i == data.length - 1) {
                    return false;
                }
                continue;
            }
            //找到
            for (int j = 0; j < 12; j++) {
                bs[j] = data[i + j];
            }
            break;
        }

        byte msg_sum8 = bs[11];
        byte[] sum = bs;
        int len = 11;

        if (sum8xor(sum, len) != msg_sum8) {
            return false;
        }
        // Weight comes from bytes 3 to 6 and the accumulated value from bytes 7 to 10; byte 2 is
        // not read.
        scaleValue = toFloat(bs, 3);
        sumValue = toFloat(bs, 7);

        if (iScaleListener != null) {
            iScaleListener.onScaleChange();
        }
        return true;
    }


    private static float toFloat(byte[] arr, int index) {
        // Assembles four bytes low byte first into an int and reinterprets its IEEE 754 bits; for
        // example bytes 00 00 80 3F give 0x3F800000, which is 1.0f.
        return Float.intBitsToFloat(arr[index + 0] & 0xff | (arr[index + 1] & 0xff) << 8 | (arr[index + 2] & 0xff) << 16 | (arr[index + 3] & 0xff) << 24);
    }


    private static byte sum8xor(byte[] sum, int len) {
        int ret = 0x00;
        for (int i = 0; i < len; i++) {
            // Adds the unsigned byte values, then XORs with 0xFF and keeps the low byte, which is
            // the low byte of the sum inverted; a sum of 0x1F3 gives 0x10C, truncated to 0x0C.
            ret += sum[i] & 0xFF;
        }
        return (byte) (ret ^ 0xFF);
    }

    public static String getName(String address) {
        if (TextUtils.isEmpty(address)) {
            return "";
        }
        // Expects the colon-separated 17-character form: for AA:BB:CC:DD:EE:FF the substrings 12
        // to 14 and 15 to 17 are EE and FF, so the label ends in EEFF. A shorter address throws
        // StringIndexOutOfBoundsException.
        return "蓝牙秤(" + address.substring(12, 14) + address.substring(15, 17) + ")";
    }

    public interface IScaleListener {
        void onScaleChange();
    }
}
