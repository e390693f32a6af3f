/*
 * Wraps one Bluetooth device and the RFCOMM socket opened to it, and reports connection changes
 * through a single listener. startConnect opens the socket, retries with a reflective
 * createRfcommSocket on channel 1 if that fails, then stores the result in isConnected and
 * notifies Status_start or Status_stop. The streams, the auth query and stopConnect all use the
 * shared socket field, so they only work after startConnect has succeeded. release clears the
 * listener before closing, so the final Status_stop is not delivered.
 */
package com.uc56.bleprint.core;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.uc56.bleprint.utils.BleUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class BleDevice {
    public static final int Status_start = 1;
    public static final int Status_stop = 2;
    /**
     * Status_start reports a fresh successful connect from startConnect; Status_connect reports
     * that an already open socket was reused.
     */
    public static final int Status_connect = 3;

    public interface IBleDeviceListener{
        public void onStatus(int status);
    }
    private BluetoothDevice bluetoothDevice;
    private BluetoothSocket bluetoothSocket;
    private IBleDeviceListener listener;

    private String billCode = "";
    private String auth = "";

    /**
     * Only stored and returned through the setters; volatile so a read on another thread sees the
     * latest write.
     */
    private volatile String status = "";
    private volatile String error = "";

    private volatile boolean isConnecting = false;
    /**
     * isConnecting is true only while startConnect runs; isConnected is a snapshot of isConnect
     * taken at the end of startConnect and cleared by stopConnect, so it can differ from the live
     * socket state.
     */
    private volatile boolean isConnected = false;

    public BleDevice(BluetoothDevice device){
        bluetoothDevice = device;
    }

    /**
     * BluetoothSocket.connect blocks until it succeeds or fails, so this method blocks its caller
     * for that whole time.
     */
    public void startConnect(IBleDeviceListener Listener){
        Log.e("portOpenHM ","startConnect");
        listener = Listener;
        isConnecting = true;
        // A socket that is still connected is kept and reported as Status_connect, without a
        // reconnect.
        if(isConnect()){
            isConnecting = false;
            if(listener != null){
                listener.onStatus(Status_connect);
            }
            return;
        }
        // Closes any earlier socket first; this also sends Status_stop to the newly set listener
        // before the new attempt.
        stopConnect();
        UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
        try{
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                bluetoothSocket = bluetoothDevice.createRfcommSocketToServiceRecord(uuid);
            } else {
                bluetoothSocket = bluetoothDevice.createInsecureRfcommSocketToServiceRecord(uuid);
            }
            bluetoothSocket = bluetoothDevice.createInsecureRfcommSocketToServiceRecord(uuid);
            bluetoothSocket.connect();
        }catch (Exception e1){
            try {
                // Fallback path that gets a socket on channel 1 through reflection; if this also
                // throws, the socket is left null so isConnect returns false.
                bluetoothSocket = (BluetoothSocket) bluetoothDevice.getClass().getMethod("createRfcommSocket", new Class[]{Integer.TYPE}).invoke(bluetoothDevice, new Object[]{Integer.valueOf(1)});
                bluetoothSocket.connect();
            } catch (Exception e2) {
                bluetoothSocket = null;
            }
        }
        isConnecting = false;
        isConnected = isConnect();
        // Exactly one of Status_stop or Status_start reaches the listener, chosen from the
        // snapshot just taken.
        if(!isConnected() && listener != null){
            listener.onStatus(Status_stop);
        }else if(listener != null){
            listener.onStatus(Status_start);
        }
    }
    /*开始*/
    public boolean startBond() throws Exception {
        if (this.bluetoothDevice == null){
            throw new Exception();
        }
        // A device that is already bonded returns true with no new request; otherwise this returns
        // the result of BleUtils.createBond.
        if(this.bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED){
            return true;
        }
        return BleUtils.createBond(this.bluetoothDevice.getClass(), this.bluetoothDevice);
    }

    /**
     * Errors from close are ignored. The socket is always set to null, isConnected is cleared, and
     * the listener gets Status_stop even if nothing was open.
     */
    public void stopConnect(){
        Log.e("portOpenHM ","stopConnect");
        try {
            if(bluetoothSocket != null){
                bluetoothSocket.close();
            }
        }catch (Exception e){

        }
        bluetoothSocket = null;
        if(listener != null){
            listener.onStatus(Status_stop);
        }
        isConnected = false;
    }

    /**
     * The listener is cleared first, so the Status_stop sent by stopConnect is not delivered.
     */
    public void release(){
        listener = null;
        stopConnect();
    }

    /**
     * Checks the live socket, while isConnected returns the cached flag.
     */
    public boolean isConnect(){
        return bluetoothSocket !=null && bluetoothSocket.isConnected();
    }

    public boolean isConnected(){
        Log.e("portOpenHM ","isConnected "+isConnected);
        return isConnected;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public BluetoothSocket getBluetoothSocket() {
        return bluetoothSocket;
    }

    /**
     * Returns null when there is no socket, because the NullPointerException is caught, or when
     * the stream cannot be opened.
     */
    public OutputStream getOutputStream(){
        try {
            return bluetoothSocket.getOutputStream();
        }catch (Exception e){
            return null;
        }
    }

    public InputStream getInputStream(){
        try {
            return bluetoothSocket.getInputStream();
        }catch (Exception e){
            return null;
        }
    }

    public String getAddress(){
        if(bluetoothDevice != null){
            return bluetoothDevice.getAddress();
        }
        return "";
    }

    public String getName(){
        if(bluetoothDevice != null){
            return bluetoothDevice.getName();
        }
        return "";
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getBillCode() {
        return billCode;
    }

    /**
     * Returns "" unless the cached isConnected flag is set, and returns the stored auth when it is
     * non-empty; otherwise it sends a fixed three-byte request and reads up to 11 reply bytes.
     */
    public String getAuth(){
        if(!isConnected()){
            return "";
        }
        if(!TextUtils.isEmpty(auth)){
            return auth;
        }
        try {
            byte[] mssageVersion ={( byte ) 0x1D ,( byte ) 0x49,0x45 };
            getOutputStream().write(mssageVersion);
            byte[] byteBuffer = new byte[11];
            int i = 0;
            // Waits 500 ms, then polls available() with a 100 ms sleep on each pass. It reads once
            // 11 or more bytes are waiting or on the 8th pass; for example, a 6-byte reply is read
            // after about 1.3 s. Any unfilled buffer bytes stay zero.
            Thread.sleep(500);
            do{
                i++;
                int m = getInputStream().available();
                Thread.sleep(100);
                if(m>=11||i>=8)
                {
                    // If no bytes are available, the current empty auth is returned and nothing is
                    // cached, so the next call sends the request again.
                    if(m >0)
                    {
                        getInputStream().read(byteBuffer,0,11);
                        auth = new String(byteBuffer);
                    }
                    return auth;
                }
            }while(true);
        }catch (Exception e){
            // Any failure, including a null stream, returns "".
            return "";
        }
    }

    public void setAuth(String auth){
        this.auth = auth;
    }
    public String getStatus(){
        return status;
    }

    public void setStatus(String status){
        this.status = status;
    }

    public String getError(){
        return error;
    }

    public void setError(String error){
        Log.e("portOpenHM ","setError"+error);
        this.error = error;
    }

    public boolean isConnecting(){
        return isConnecting;
    }

    /**
     * Both methods read the bond state from the device on each call; nothing is cached.
     */
    public boolean isBonded(){
        return bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED;
    }

    public boolean isBonding(){
        return bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDING;
    }
}
