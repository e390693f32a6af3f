/*
 * Finds Bluetooth weighing scales by BLE scanning and keeps the ones found in a list. startScan
 * clears the list and runs a 15-second scan whose callback filters advertisements through
 * ScaleDevice.isScaleByData. It adds or updates one ScaleDevice per MAC and reports progress
 * through IBleScanListener status codes. startScanForValue instead watches a single MAC and hands
 * each weight straight to an IScalerResultListener without touching the list. Both scans share the
 * bluetoothAdapter field, which stopScan and stopScanForValue clear, and the lookup methods search
 * the list built by the last scan.
 */
package com.uc56.weight.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.uc56.Interface.IBleScanListener;
import com.uc56.Interface.IScalerResultListener;
import com.uc56.bleprint.core.BleDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ScaleEngine {

    /**
     * Set when a scan starts and cleared by the stop methods; getDefaultBleDevice fetches the
     * default adapter again when it is null.
     */
    BluetoothAdapter bluetoothAdapter;
    private List<ScaleDevice> devices = new ArrayList<>();
    private IBleScanListener listener;
    private String defaultAddress = "";
    /**
     * Drives the 15-second auto-stop; startScan calls stopScan before scheduling a new one, so at
     * most one is pending.
     */
    private Timer timer;

    /**
     * volatile because stopScan also runs on the Timer's thread, while isScaning may be read from
     * other threads.
     */
    private volatile boolean isScaning = false;
    /**
     * 扫到的蓝牙回调
     */
    private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (device == null || TextUtils.isEmpty(device.getAddress())) {
                return;
            }
            if (!ScaleDevice.isScaleByData(scanRecord)) {
                return;
            }
            // Locks the list itself, not the engine monitor taken by getDevices, during lookup and
            // insert, so one MAC gets one entry.
            synchronized (getDevices()) {
                ScaleDevice gattDevice = getDevice(device.getAddress());
                if (gattDevice == null) {
                    gattDevice = new ScaleDevice(device);
                    getDevices().add(gattDevice);
                }
                // Each advertisement refreshes the time stamp and reparses the weight, so a listed
                // device holds the latest reading.
                gattDevice.setUpdateTime(System.currentTimeMillis());
                gattDevice.analysisBytes(scanRecord);
            }
            // 3：找到设备
            listener.onStatus(IBleScanListener.Status_devices);
        }
    };


    /**
     * 强制使用到的蓝牙回调
     */
    private BluetoothAdapter.LeScanCallback defaultLeScanCallback = null;


    public boolean isRequireApi() {
        // BluetoothAdapter.startLeScan exists from API 18 (Android 4.3), so both scan entry points
        // return without doing anything on older systems.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public void enableBlue() {

        BluetoothAdapter bAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bAdapter == null) {
            return;
        }
        if (!bAdapter.isEnabled()) {
            // enable() only requests the change and returns before the adapter is on, so a scan
            // started straight after may still find it disabled.
            bAdapter.enable();
        }
    }

    public void startScan(Context context, IBleScanListener iBleScanListener, String defaultAddress) {
        // Remembered for the no-argument getDefaultBleDevice and kept for later calls.
        this.defaultAddress = defaultAddress;
        startScan(context, iBleScanListener);
    }

    public void startScan(Context context, IBleScanListener iBleScanListener) {
        if (!isRequireApi()) {
            return;
        }
        // Stopping first cancels any earlier timer and scan callbacks. It also sends Status_stop
        // to the previous listener before the new one is stored.
        stopScan();
        if (context == null || iBleScanListener == null) {
            return;
        }
        this.listener = iBleScanListener;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // With Bluetooth off the method returns without starting a scan or sending Status_start.
        if (!bluetoothAdapter.isEnabled()) {
            return;
        }
        // Earlier devices are disconnected before the list is emptied, since the list is the
        // engine's only reference to them.
        closeAllDevice();
        devices.clear();
        isScaning = true;//标识正在扫描

        bluetoothAdapter.startLeScan(leScanCallback);

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                stopScan();
            }
        };
        timer = new Timer();
        // 15 * 1000 = 15000 ms; the task calls stopScan on the Timer's own thread, which then
        // sends Status_stop.
        timer.schedule(timerTask, 15 * 1000);
        // 1：开始扫描
        listener.onStatus(IBleScanListener.Status_start);
    }

    /**
     * 单独使用，不是搜索一个列表包含所有的秤，而是指定一个秤的mac，然后回调给调用者一个重量值
     *
     * @param defaultAddress mac地址
     */
    public void startScanForValue(final String defaultAddress, IScalerResultListener iScalerResultListener) {

        if (!isRequireApi() || TextUtils.isEmpty(defaultAddress) || iScalerResultListener == null) {
            return;
        }
        // Both stop calls run, so neither a list scan nor an earlier single-value scan stays
        // registered with the adapter.
        stopScan();
        stopScanForValue();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!bluetoothAdapter.isEnabled()) {
            return;
        }
        isScaning = true;//标识正在扫描

        // 每次按本次的mac和回调重新创建
        defaultLeScanCallback = new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                // The MAC match ignores case, so aa:bb:cc:dd:ee:ff and AA:BB:CC:DD:EE:FF both
                // count.
                if (device == null || TextUtils.isEmpty(device.getAddress()) || !defaultAddress.equalsIgnoreCase(device.getAddress())) {
                    return;
                }
                if (!ScaleDevice.isScaleByData(scanRecord)) {
                    return;
                }
                try {
                    // A fresh ScaleDevice is parsed for each advertisement and then dropped.
                    // Nothing is added to the devices list, so getDevice does not see it.
                    ScaleDevice gattDevice = new ScaleDevice(device);
                    gattDevice.setUpdateTime(System.currentTimeMillis());
                    gattDevice.analysisBytes(scanRecord);
                    // Reported on every matching advertisement. There is no timer, so the scan
                    // runs until stopScanForValue or stopScan.
                    iScalerResultListener.onScalerResult(gattDevice.getScaleValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        bluetoothAdapter.startLeScan(defaultLeScanCallback);

    }

    public void stopScanForValue() {
        BluetoothAdapter adapter = bluetoothAdapter != null ? bluetoothAdapter : BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && defaultLeScanCallback != null) {
            adapter.stopLeScan(defaultLeScanCallback);
        }
        bluetoothAdapter = null;
    }

    /**
     * 结束扫描
     */
    public void stopScan() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        isScaning = false;
        if (bluetoothAdapter != null) {
            // Stops the list scan and any single-value scan, since the adapter is dropped below.
            bluetoothAdapter.stopLeScan(leScanCallback);
            if (defaultLeScanCallback != null) {
                bluetoothAdapter.stopLeScan(defaultLeScanCallback);
            }
        }
        bluetoothAdapter = null;
        // Sent whenever a listener is stored, even when no scan was running, because startScan
        // calls this before every new scan.
        if (listener != null) {
            // 2：结束扫描
            listener.onStatus(IBleScanListener.Status_stop);
        }
    }

    public ScaleDevice getDefaultBleDevice() {
        return getDefaultBleDevice(defaultAddress);
    }

    /**
     * 获取指定mac的BLE设备，可能为空
     *
     * @param address mac地址
     */
    public ScaleDevice getDefaultBleDevice(String address) {
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        // Prefers a device found by scanning, which carries the latest parsed weight, over a new
        // one built from the MAC.
        ScaleDevice gattDevice = getDevice(address);
        if (gattDevice != null) {
            return gattDevice;
        }
        if (bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (!bluetoothAdapter.isEnabled()) {
            return null;
        }
        try {
            // getRemoteDevice throws IllegalArgumentException for a malformed MAC; that and any
            // other failure give null. The new ScaleDevice is not added to the list.
            BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(address);
            gattDevice = new ScaleDevice(bluetoothDevice);
            return gattDevice;
        } catch (Exception e) {
            return null;
        }
    }

    public void release() {
        // The listener is cleared first so that stopScan sends no Status_stop during release.
        this.listener = null;
        stopScan();
        releaseAllDevice();
        devices.clear();
    }

    /**
     * Returns the live list rather than a copy; the scan callback adds to it while holding the
     * list's own lock.
     */
    public synchronized List<ScaleDevice> getDevices() {
        return devices;
    }

    public ScaleDevice getDevice(String address) {
        for (ScaleDevice device : getDevices()) {
            if (device.getBluetoothDevice() == null) {
                continue;
            }
            // Addresses compare ignoring case, and the first match is returned.
            if (!device.getBluetoothDevice().getAddress().equalsIgnoreCase(address)) {
                continue;
            }
            return device;
        }
        return null;
    }

    /**
     * Matches the advertised Bluetooth name ignoring case; devices without a name are skipped.
     */
    public BleDevice hasDeviceByName(String name) {
        for (BleDevice pdaGattDevice : getDevices()) {
            if (pdaGattDevice.getBluetoothDevice() == null) {
                continue;
            }
            String dename = pdaGattDevice.getBluetoothDevice().getName();
            if (TextUtils.isEmpty(dename)) {
                continue;
            }
            if (!dename.equalsIgnoreCase(name)) {
                continue;
            }
            return pdaGattDevice;
        }
        return null;
    }


    /**
     * 根据名称和mac判断一个设备
     *
     * @param deviceName    蓝牙名称
     * @param macMatchExist 指定相似的mac，只有一位不相同
     */
    public ScaleDevice hasDeviceByName(String deviceName, String macMatchExist) {
        if (TextUtils.isEmpty(deviceName) || TextUtils.isEmpty(macMatchExist)) {
            return null;
        }
        if (getDevices().isEmpty()) {
            return null;
        }
        try {
            for (int i = 0; i < getDevices().size(); i++) {
                ScaleDevice pdaGattDevice = getDevices().get(i);

                if (pdaGattDevice == null) {
                    continue;
                }

                if (pdaGattDevice.getBluetoothDevice() == null) {
                    continue;
                }
                String dename = pdaGattDevice.getBluetoothDevice().getName();
                String address = pdaGattDevice.getBluetoothDevice().getAddress();
                if (TextUtils.isEmpty(dename)) {
                    continue;
                }
                if (TextUtils.isEmpty(address)) {
                    continue;
                }
                if (!dename.equalsIgnoreCase(deviceName)) {
                    continue;
                }
                //如果mac相同，直接跳过，因为用处是处理相似的两个mac
                if (macMatchExist.equalsIgnoreCase(address)) {
                    continue;
                }

                // Only equal-length addresses are compared position by position.
                if (macMatchExist.length() != address.length()) {
                    continue;
                }
                char[] chNew = macMatchExist.toCharArray();
                char[] chExist = address.toCharArray();

                int unMatchIndex = 0;
                // Counts differing characters, stopping at the second, and exactly one difference
                // qualifies; characters compare case-sensitively here, unlike the equality test
                // above. For AA:BB:CC:DD:EE:F1 against AA:BB:CC:DD:EE:F2 the count is 1, so that
                // device is returned.
                for (int j = 0; j < chNew.length; j++) {
                    if (chNew[j] == chExist[j]) {
                        continue;
                    }
                    unMatchIndex++;

                    if (unMatchIndex >= 2) {
                        break;
                    }
                }

                if (unMatchIndex != 1) {
                    continue;
                }

                return pdaGattDevice;
            }

            return null;
        } catch (Exception ex) {
            return null;
        }
    }

    public boolean hasDevice(String mac) {
        // Uses the same case-insensitive MAC test as getDevice but returns only whether a match
        // exists.
        for (BleDevice pdaGattDevice : getDevices()) {
            if (pdaGattDevice.getBluetoothDevice() == null) {
                continue;
            }
            if (!pdaGattDevice.getBluetoothDevice().getAddress().equalsIgnoreCase(mac)) {
                continue;
            }
            return true;
        }
        return false;
    }


    /**
     * 断开所有连接 主要是为了释放连接
     */
    public void closeAllDevice() {
        for (BleDevice pdaGattDevice : getDevices()) {
            // Each failure is ignored, so one device cannot stop the others from being
            // disconnected.
            try {
                pdaGattDevice.stopConnect();
            } catch (Exception ex) {

            }

        }
    }

    /**
     * 释放所有连接
     */
    public void releaseAllDevice() {
        for (BleDevice pdaGattDevice : getDevices()) {
            // Failures are ignored per device as in closeAllDevice, but release is called instead
            // of stopConnect.
            try {
                pdaGattDevice.release();
            } catch (Exception ex) {

            }
        }
    }

    public boolean isScaning() {
        return isScaning;
    }


}
