/*
 * Finds nearby Bluetooth printers and keeps them in one shared BleDevice list; the listener is
 * told to re-read that list through Status_devices. startScan and startScanNearby stop any earlier
 * scan, register a receiver for discovery and pairing broadcasts, start adapter discovery, and
 * schedule stopScan after 30 or 15 seconds. startScan also adds the default address and bonded
 * devices on a background thread, while startScanPair only lists bonded devices. Within this
 * class, devices join the list only through addDevice, which keeps names accepted by
 * isYouSuPrinter and skips known addresses. Pairing requests from accepted devices are answered
 * automatically.
 */
package com.uc56.bleprint.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.uc56.Interface.IBleScanListener;
import com.uc56.bleprint.utils.BleUtils;
import com.uc56.bleprint.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class BleEngine {
    /**
     * Shared by the receiver callbacks, the background threads and callers. addDevice and
     * hasDevice are synchronized on this engine, but getDevices returns the live list itself.
     */
    private volatile List<BleDevice> devices = new ArrayList<BleDevice>();
    BluetoothAdapter bluetoothAdapter;
    private IBleScanListener listener;
    private Timer timer;
    private Context context;
    private BroadcastReceiver receiver = null;
    private boolean bScaning = false;
    /**
     * Set only by the three-argument startScan and kept after the scan ends; getDefaultBleDevice()
     * falls back to it.
     */
    private String defaultAddress = "";
    public static final int Status_start = 1;
    public static final int Status_stop = 2;
    public static final int Status_devices = 3;

    public void startScan(Context c, final IBleScanListener listener, String defaultAddress) {
        this.defaultAddress = defaultAddress;
        startScan(c, listener);
    }

    public void startScan(Context c, final IBleScanListener listener) {
        // Tears down any earlier scan first, which sends Status_stop to the previous listener
        // before the new one is stored.
        stopScan();
        if (c == null || listener == null) {
            return;
        }
        context = c;
        this.listener = listener;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // enable() works asynchronously, so isEnabled can still be false right after it. In that
        // case the method returns with no receiver, no timer and no Status_start.
        bluetoothAdapter.enable();
        if (!bluetoothAdapter.isEnabled()) {
            return;
        }
        bScaning = true;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Pairing requests are handled only for devices accepted by isYouSuPrinter.
                // abortBroadcast stops later receivers from getting the ordered broadcast. The
                // code then confirms pairing, using the single-argument overload if the reflective
                // call throws, and tries the second PIN only if setPin returns false for the
                // first.
                if (action.equals("android.bluetooth.device.action.PAIRING_REQUEST")) {
                    if (device == null || !isYouSuPrinter(device.getName(), device.getAddress())) {
                        return;
                    }
                    abortBroadcast();
                    try {
                        try {
                            BleUtils.setPairingConfirmation(device.getClass(), device, true);
                        } catch (Exception e) {
                            BleUtils.setPairingConfirmation(device);
                        }
                        if (!BleUtils.setPin(device.getClass(), device, "1234"))
                            BleUtils.setPin(device.getClass(), device, "0000");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                // Devices with no name are ignored. A new address goes to addDevice and the
                // listener is notified, even if addDevice then rejects it; a known address returns
                // silently.
                if (device == null
                        || device.getName() == null
                        || TextUtils.isEmpty(device.getName())) {
                    return;
                }
                else if(!hasDevice(device.getAddress())){
                    addDevice(device);
                } else{
                    return;
                }
                if(listener != null){
                    listener.onStatus(Status_devices);
                }
            }
        };
        // Adds the device at defaultAddress first, then all bonded devices, and sends
        // Status_devices after each batch. Errors such as a malformed address in getRemoteDevice
        // are swallowed. The null checks cover stopScan clearing the adapter before this thread
        // runs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(!TextUtils.isEmpty(defaultAddress)) {
                    try {
                        if(bluetoothAdapter == null){
                            return;
                        }
                        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(defaultAddress);
                        if (device != null) {
                            addDevice(device);
                            if(listener != null){
                                listener.onStatus(Status_devices);
                            }
                        }
                    } catch (Exception e) {

                    }
                }

                try {
                    if(bluetoothAdapter == null){
                        return;
                    }
                    Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
                    for (BluetoothDevice bonded : bondedDevices) {
                        BleEngine.this.addDevice(bonded);
                    }
                    if(listener != null){
                        listener.onStatus(Status_devices);
                    }
                } catch (Exception e) {

                }
            }
        }).start();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction("android.bluetooth.device.action.PAIRING_REQUEST");
        c.registerReceiver(receiver, intentFilter);
        bluetoothAdapter.startDiscovery();
        TimerTask task = new TimerTask() {
            public void run() {
                stopScan();
            }
        };
        timer = new Timer();
        // The timer runs stopScan on its own thread, so the automatic Status_stop arrives on that
        // thread and not on the thread that started the scan.
        timer.schedule(task, 30 * 1000);
        // Sent only after the receiver, discovery and timer are in place.
        this.listener.onStatus(Status_start);
    }

    /**
     * Same flow as startScan, except that it empties the list first, adds no default or bonded
     * devices, gives the same actions by their string names, and stops after 15 seconds.
     */
    public void startScanNearby(Context c, final IBleScanListener listener) {
        stopScan();
        if (c == null || listener == null) {
            return;
        }
        this.context = c;
        this.listener = listener;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        bluetoothAdapter.enable();
        if (!bluetoothAdapter.isEnabled()) {
            return;
        }
        devices.clear();
        bScaning = true;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (action.equals("android.bluetooth.device.action.PAIRING_REQUEST")) {
                    if (device == null || !isYouSuPrinter(device.getName(), device.getAddress())) {
                        return;
                    }
                    abortBroadcast();
                    try {
                        try {
                            BleUtils.setPairingConfirmation(device.getClass(), device, true);
                        } catch (Exception e) {
                            BleUtils.setPairingConfirmation(device);
                        }
                        if (!BleUtils.setPin(device.getClass(), device, "1234"))
                            BleUtils
                                    .setPin(device.getClass(), device, "0000");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                if (device == null
                        || device.getName() == null
                        || TextUtils.isEmpty(device.getName())) {
                    return;
                }
                else if(!hasDevice(device.getAddress())){
                    addDevice(device);
                } else{
                    return;
                }
                listener.onStatus(Status_devices);
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.bluetooth.device.action.FOUND");
        intentFilter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
        intentFilter.addAction("android.bluetooth.adapter.action.SCAN_MODE_CHANGED");
        intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        intentFilter.addAction("android.bluetooth.device.action.PAIRING_REQUEST");
        c.registerReceiver(receiver, intentFilter);
        bluetoothAdapter.startDiscovery();
        TimerTask task = new TimerTask() {
            public void run() {
                stopScan();
            }
        };
        timer = new Timer();
        timer.schedule(task, 15 * 1000);
        this.listener.onStatus(Status_start);
    }

    /**
     * Does not call stopScan or enable the adapter. It lists bonded devices on a new thread, then
     * sends Status_devices and Status_stop there. No receiver or timer is used, so bScaning stays
     * true until stopScan or setScaning(false).
     */
    public void startScanPair(Context c, final IBleScanListener listener) {
        if (c == null || listener == null) {
            return;
        }
        this.context = c;
        this.listener = listener;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!bluetoothAdapter.isEnabled()) {
            return;
        }
        bScaning = true;
        this.listener.onStatus(Status_start);

        new Thread(new Runnable() {
            @Override
            public void run() {
                Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
                for (BluetoothDevice device : bondedDevices) {
                    addDevice(device);
                }
                listener.onStatus(Status_devices);
                listener.onStatus(Status_stop);
            }
        }).start();
    }

    /**
     * Every step checks for null, so a repeated call mostly just sends Status_stop again. If
     * unregisterReceiver throws, the receiver field keeps its value. The adapter field is cleared,
     * so getDefaultBleDevice fetches it again.
     */
    public void stopScan() {
        bScaning = false;
        if(timer != null){
            timer.cancel();
        }
        timer = null;
        try {
            if(receiver != null)
            context.unregisterReceiver(receiver);
            receiver = null;
        }catch (Exception e){

        }
        if(bluetoothAdapter != null){
            bluetoothAdapter.cancelDiscovery();
        }
        bluetoothAdapter = null;
        if(listener != null){
            listener.onStatus(Status_stop);
        }
    }

    /**
     * Uses a local adapter and leaves the engine's field unchanged.
     */
    public void enableBlue(){
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if(bluetoothAdapter == null){
            return;
        }
        if(!bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.enable();
        }
    }
    public BleDevice getDefaultBleDevice(){
        return getDefaultBleDevice(defaultAddress);
    }
    /**
     * Looks first for a listed device with a case-insensitive address match. Otherwise it builds a
     * BleDevice from getRemoteDevice without adding it to the list. It returns null for an empty
     * address, a disabled adapter, or an address that getRemoteDevice rejects.
     */
    public BleDevice getDefaultBleDevice(String address){
        if(TextUtils.isEmpty(address)){
            return null;
        }
        BleDevice device = getDevice(address);
        if(device != null){
            return device;
        }
        if(bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (!bluetoothAdapter.isEnabled()) {
            return null;
        }
        try{
            BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(address);
            return new BleDevice(bluetoothDevice);
        }catch (Exception e){
            return null;
        }
    }

    public void release(){
        listener = null;
        stopScan();
        devices.clear();
    }

    /**
     * Sorts the live list in place. The comparator returns -1 whenever the first device is bonded;
     * otherwise, on API 18 and later, the higher getType value comes first, and in every other
     * case it returns 1.
     */
    public void sortDevices(){
        Collections.sort(getDevices(), new Comparator<BleDevice>() {
            @Override
            public int compare(BleDevice bleDevice, BleDevice t1) {
                if(bleDevice.getBluetoothDevice().getBondState() == BluetoothDevice.BOND_BONDED){
                    return -1;
                }
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (bleDevice.getBluetoothDevice().getType() > t1.getBluetoothDevice().getType())){
                    return -1;
                }
                return 1;
            }
        });
    }
    /**
     * Returns the list itself, not a copy; the lock covers only the return.
     */
    public synchronized List<BleDevice> getDevices(){
        return devices;
    }

    /**
     * Rejects a null device, an empty name, a name isYouSuPrinter does not accept, or an address
     * already listed. If a listed device has the same name and an address that differs in one
     * character, the new device replaces it. On API 18 and later this happens only when the new
     * device is classic; on older APIs, only when the listed one is not bonded. Exceptions are
     * swallowed, so a failing device is simply not added.
     */
    public synchronized void addDevice(BluetoothDevice device){
        try {
            if(device == null
                    || TextUtils.isEmpty(device.getName())
                    || !isYouSuPrinter(device.getName(), device.getAddress())
                    || hasDevice(device.getAddress())){
                return;
            }
            BleDevice bleDevice = hasDeviceByName(device.getName(), device.getAddress());
            if(bleDevice != null){
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    if(device.getType() != BluetoothDevice.DEVICE_TYPE_CLASSIC){
                        return;
                    }
                }else{
                    if(bleDevice.getBluetoothDevice().getBondState() == BluetoothDevice.BOND_BONDED){
                        return;
                    }
                }
                getDevices().remove(bleDevice);
            }
            getDevices().add(new BleDevice(device));
        } catch (Exception e){
        }
    }

    /**
     * Case-insensitive address match that returns the first hit, or null; entries with no
     * BluetoothDevice are skipped.
     */
    public BleDevice getDevice(String address){
        try {
            for (BleDevice device : getDevices()) {
                if (device.getBluetoothDevice() == null) {
                    continue;
                }
                if (device.getBluetoothDevice().getAddress().equalsIgnoreCase(address)) {
                    return device;
                }
            }
        }catch (Exception e){
        }
        return null;
    }

    /**
     * Returns the first listed device whose name matches case-insensitively, or null.
     */
    public BleDevice hasDeviceByName(String name){
        try {
            for(BleDevice device : getDevices()){
                if(device.getBluetoothDevice() == null){
                    continue;
                }
                if(!TextUtils.isEmpty(device.getBluetoothDevice().getName()) &&
                        device.getBluetoothDevice().getName().equalsIgnoreCase(name)){
                    return device;
                }
            }
        }catch (Exception e){
        }
        return null;
    }

    /**
     * Matches a device with the same name whose address is different but the same length and
     * differs in exactly one position. For example, "ABC1" against "ABC2" gives a count of 1 and
     * matches, while "ABC1" against "ABD2" reaches 2 and does not.
     */
    public BleDevice hasDeviceByName(String name, String addr){
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(addr) || getDevices().isEmpty()) {
            return null;
        }
        try{
            for (int i = 0; i < getDevices().size(); i++) {
                BleDevice device = getDevices().get(i);
                if (device == null) {
                    continue;
                }

                if (device.getBluetoothDevice() == null
                        || TextUtils.isEmpty(device.getBluetoothDevice().getName())
                        || TextUtils.isEmpty(device.getBluetoothDevice().getAddress())) {
                    continue;
                }
                if (name.equalsIgnoreCase(device.getBluetoothDevice().getName())
                        && !addr.equalsIgnoreCase(device.getBluetoothDevice().getAddress())
                        && addr.length() == device.getBluetoothDevice().getAddress().length()) {
                    // Same name and an address differing in exactly one character
                    char[] strChars = addr.toCharArray();
                    char[] strNewChars = device.getBluetoothDevice().getAddress().toCharArray();
                    int count = 0;
                    for (int m = 0; m < strChars.length; m++) {
                        if (strChars[m] != strNewChars[m]) {
                            count++;
                            // Stops counting early once a second difference is found, since a
                            // match is no longer possible.
                            if (count > 1) {
                                break;
                            }
                        }

                    }
                    if (count == 1) {
                        return device;
                    }
                }
            }
        }catch (Exception e){

        }
        return null;
    }

    /**
     * Synchronized on the engine; addDevice calls it while already holding the same lock, and Java
     * locks are reentrant.
     */
    public synchronized boolean hasDevice(String address){
        try {
            for (BleDevice device : getDevices()) {
                if (device.getBluetoothDevice() == null) {
                    continue;
                }
                if (device.getBluetoothDevice().getAddress().equalsIgnoreCase(address)) {
                    return true;
                }
            }
        }catch (Exception e){
        }
        return false;
    }

    /**
     * stopConnect keeps each device's listener, so each listener gets Status_stop;
     * releaseAllDevice below clears the listeners first. Neither method removes devices from the
     * list.
     */
    public void closeAllDevice(){
        for(BleDevice device : getDevices()){
            try {
                device.stopConnect();
            }catch (Exception e){
            }
        }
    }

    public void releaseAllDevice(){
        for (BleDevice device : getDevices()) {
            try {
                device.release();
            }catch (Exception e){
            }
        }
    }

    /**
     * Rejects empty names and accepts anything StringUtil.isHSPrint accepts. Otherwise it matches
     * a fixed list of case-sensitive substrings anywhere in the name, so the two-letter entries
     * match any name that contains them.
     */
    public boolean isYouSuPrinter(String name, String address){
        if(TextUtils.isEmpty(name)){
            return false;
        }
        if(StringUtil.isHSPrint(name, address)){
            return true;
        }

        return name.contains("UC888") || name.contains("JLP") || name.contains("ML31")
                || name.contains("CS3")|| name.contains("XT423") || name.contains("XT4131")
                || name.contains("HM") || name.contains("QR-386A") || name.contains("YL");
    }

    /**
     * Only reflects the flag: startScan, startScanNearby and startScanPair set it, stopScan clears
     * it, and setScaning overrides it.
     */
    public boolean isScaning(){
        return bScaning;
    }

    public void setScaning(boolean isScaning){
        bScaning = isScaning;
    }
}
