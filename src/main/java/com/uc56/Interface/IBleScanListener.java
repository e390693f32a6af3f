/*
 * Callback for scan progress; the constants are the status codes passed to onStatus.
 */
package com.uc56.Interface;

public interface IBleScanListener {
    public static final int Status_start = 1;
    public static final int Status_stop = 2;
    public static final int Status_devices = 3;
    public void onStatus(int status);
}
