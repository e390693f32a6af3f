/*
 * Callback through which a device list row hands its selected BleDevice to the listener.
 */
package com.uc56.ucexpress.backgroundprinting.service.BlueInterface;

import com.uc56.bleprint.core.BleDevice;

public interface BlueDeviceInterface {
    /**
     * 选中设备
     * @param birtDevice
     */
    void getBlueDevice(BleDevice birtDevice);
}
