/*
 * Lists the paired Bluetooth devices whose major class is imaging and packs them into one string.
 * The constructor keeps the default adapter and the context. getBondedDevices returns the match
 * count and writes the matches into msgOut[0]. On Android 12 and later it returns 0 with an empty
 * string when BLUETOOTH_CONNECT is not granted.
 */
package com.ralvedex.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import java.util.Set;

public class BluetoothEnum
{
    private Context mContext;
    private BluetoothAdapter mybtAdapter;
    
    public BluetoothEnum(Context context)
    {
        this.mybtAdapter = BluetoothAdapter.getDefaultAdapter();       
        this.mContext = context;
    }
    
    // 获取已配对的设备，只获取设备类型为打印机设备的
    public int getBondedDevices(String[] msgOut) {
        // msgOut needs at least one element. It is cleared first so that a permission refusal or
        // an empty match both leave "" behind.
        msgOut[0] = "";
        int btPrinterCount = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ActivityCompat.checkSelfPermission(mContext, "android.permission.BLUETOOTH_CONNECT")
                        != PackageManager.PERMISSION_GRANTED) {
            return btPrinterCount;
        }
        Set<BluetoothDevice> devices = mybtAdapter.getBondedDevices();
        if (devices.size() > 0) {
            // 遍历
            for (BluetoothDevice d : devices) {
                // 判断设备的类型是否是打印机设备
                if (d.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING) {

                    // Each match adds "name|address@", so two printers give "P1|addr1@P2|addr2@",
                    // ending with a trailing '@'.
                    msgOut[0] = msgOut[0] + d.getName() + "|";
                    msgOut[0] = msgOut[0] + d.getAddress() + "@";
                    btPrinterCount++;
                }
            }
        }
        return btPrinterCount;
    }


}
