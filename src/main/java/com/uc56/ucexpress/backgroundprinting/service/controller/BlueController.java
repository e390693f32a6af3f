package com.uc56.ucexpress.backgroundprinting.service.controller;

import com.uc56.bleprint.core.BleEngine;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.backgroundprinting.service.BlueInterface.Blue;
import com.uc56.ucexpress.presenter.blue.PrinterDeviceManagerPresenter;

/**
 * Bluetooth for background printing: switches it on, holds the printer engine and knows the
 * printer used last (the default one saved by the device manager).
 */
public class BlueController {
    private final BleEngine bleEngine = new BleEngine();

    public BlueController(CoreActivity activity) {
    }

    /** Switches Bluetooth on and hands the engine to the callback. */
    public void startBule(Blue blue) {
        bleEngine.enableBlue();
        if (blue != null) blue.getBlueEngine(bleEngine);
    }

    public BleEngine getBleEngine() {
        return bleEngine;
    }

    /** The address of the printer used last, "" when none. */
    public String getLastBle() {
        return PrinterDeviceManagerPresenter.getDefaultBle();
    }
}
