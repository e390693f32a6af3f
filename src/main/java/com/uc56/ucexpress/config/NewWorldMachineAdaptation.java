/*
 * Gives one lazily created shared instance whose openScan triggers the device scanner by sending a
 * broadcast through the application object.
 */
package com.uc56.ucexpress.config;

import android.content.Intent;

/**
 * 新大陆扫描设备适配
 */
public class NewWorldMachineAdaptation {
    private static NewWorldMachineAdaptation machineAdpatation;

    public static NewWorldMachineAdaptation getInstance() {
        if (machineAdpatation == null) {
            synchronized (NewWorldMachineAdaptation.class) {
                if (machineAdpatation == null) {
                    machineAdpatation = new NewWorldMachineAdaptation();
                }
            }
        }
        return machineAdpatation;
    }
    public void openScan() {
        // The broadcast carries only the action and no extras; BMSApplication.sBMSApplication must
        // already be set when this runs.
        Intent intent = new Intent("nlscan.action.SCANNER_TRIG");
        BMSApplication.sBMSApplication.sendBroadcast(intent);
    }

}
