/*
 * Tracks whether a wired or Bluetooth headset is connected and republishes each change as a local
 * broadcast. init builds a receiver, registers it on the application context for wired plug events
 * and Bluetooth headset connection changes, and from then on keeps mIsHeadSetOn current. Each
 * handled event sends "head_set_action" through LocalBroadcastManager with the boolean under
 * "data_extra", and isHeadSetOn reads the same flag. Until init runs, the flag stays false.
 */
package com.welravia.ipcall.helper;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.welravia.ipcall.IpApp;

public class HeadSetHelper {
    private static final String TAG = HeadSetHelper.class.getSimpleName();

    private static BroadcastReceiver mHeadSetReceiver;

    /**
     * Shared by the wired and Bluetooth paths, so it holds whichever event arrived last, not a
     * combined state.
     */
    private static boolean mIsHeadSetOn;

    public static void init() {
        mHeadSetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // The "state" extra is 0 for unplugged and 1 for plugged; any other value leaves
                // the flag as it was but still broadcasts it.
                if (action.equals(Intent.ACTION_HEADSET_PLUG)) {//0代表拔出
                    if (intent.hasExtra("state")) {
                        if (intent.getIntExtra("state", 0) == 0) {
                            mIsHeadSetOn = false;
                            IpL.d(TAG, "headset no");
                        } else if (intent.getIntExtra("state", 0) == 1) {
                            IpL.d(TAG, "headset true");
                            mIsHeadSetOn = true;
                        }

                        Intent localIntent = new Intent("head_set_action");
                        localIntent.putExtra("data_extra", mIsHeadSetOn);
                        LocalBroadcastManager.getInstance(IpApp.getApplication()).sendBroadcast(localIntent);
                    }
                } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {

                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    // Reads the adapter's current headset profile state instead of the intent's
                    // extras; intermediate states such as connecting send nothing and leave the
                    // flag unchanged.
                    if (adapter.getProfileConnectionState(BluetoothHeadset.HEADSET) == BluetoothProfile.STATE_DISCONNECTED) {
                        IpL.d(TAG, "headset bluetooth false");
                        mIsHeadSetOn = false;
                        Intent localIntent = new Intent("head_set_action");
                        localIntent.putExtra("data_extra", mIsHeadSetOn);
                        LocalBroadcastManager.getInstance(IpApp.getApplication()).sendBroadcast(localIntent);

                    } else if (BluetoothProfile.STATE_CONNECTED == adapter.getProfileConnectionState(BluetoothHeadset.HEADSET)) {
                        IpL.d(TAG, "headset bluetooth true");
                        mIsHeadSetOn = true;
                        Intent localIntent = new Intent("head_set_action");
                        localIntent.putExtra("data_extra", mIsHeadSetOn);
                        LocalBroadcastManager.getInstance(IpApp.getApplication()).sendBroadcast(localIntent);

                    }
                }
            }
        };

        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentfilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        // Registered on the global receiver system, not LocalBroadcastManager, because these
        // actions come from the system.
        IpApp.getApplication().registerReceiver(mHeadSetReceiver, intentfilter);

    }

    public static boolean isHeadSetOn() {
        return mIsHeadSetOn;
    }
}
