package com.uc56.ucexpress.backgroundprinting.service.controller;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.thinkcore.activity.TActivityManager;
import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.ucexpress.backgroundprinting.service.BlueInterface.BlueInterface;

import java.util.List;

import rx.functions.Action1;

/**
 * Gets background printing ready for Bluetooth. The answer to the callback is FAIL when there is
 * nothing to print, no screen to ask from, the permissions are refused or Bluetooth would not
 * come on; SUCCESS when the permissions are granted and Bluetooth is on; OPEN once Bluetooth,
 * found off, has been switched on (the caller then asks again).
 */
public class BluetoothPermissionsController {
    private static final long WAIT_STEP = 500;
    private static final int WAIT_STEPS = 10;

    public void bluePermissions(final BlueInterface callback, List<UceBillInfo[]> printGroups) {
        Activity activity = TActivityManager.getInstance().currentActivity();
        if (printGroups == null || printGroups.isEmpty() || activity == null) {
            callback.getBluePermissions(BlueInterface.FAIL);
            return;
        }
        new RxPermissions(activity).request(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (!granted) {
                    callback.getBluePermissions(BlueInterface.FAIL);
                    return;
                }
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter == null) {
                    callback.getBluePermissions(BlueInterface.FAIL);
                } else if (adapter.isEnabled()) {
                    callback.getBluePermissions(BlueInterface.SUCCESS);
                } else {
                    adapter.enable();
                    waitForBluetooth(adapter, callback, WAIT_STEPS);
                }
            }
        });
    }

    private void waitForBluetooth(final BluetoothAdapter adapter, final BlueInterface callback, final int stepsLeft) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adapter.isEnabled()) {
                    callback.getBluePermissions(BlueInterface.OPEN);
                } else if (stepsLeft <= 1) {
                    callback.getBluePermissions(BlueInterface.FAIL);
                } else {
                    waitForBluetooth(adapter, callback, stepsLeft - 1);
                }
            }
        }, WAIT_STEP);
    }
}
