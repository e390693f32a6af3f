/*
 * Base fragment that, on devices whose brand is NEOLIX, listens for the scanner service broadcast
 * and passes each scanned string to one of three empty hooks chosen by its prefix, for subclasses
 * to override. The receiver is registered on the host activity in onCreate and unregistered in
 * onDestroy. Both steps sit behind the same brand check, so the two calls pair up. Failures in
 * either step are caught and dropped silently.
 */
package com.uc56.ucexpress.fragments.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.uc56.lib.activity.LibFragment;
import com.uc56.ucexpress.activitys.base.CoreActivity;

public class BaseFragment extends LibFragment {
    public View mRootView;
    public CoreActivity mBaseActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast sits outside the try block, so a host that is not a CoreActivity makes onCreate
        // fail here.
        mBaseActivity = (CoreActivity) getActivity();


        try {
            // Any other brand returns here, leaving receiver null and no broadcast registered.
            if (!getDeviceBrand().equals("NEOLIX")) {
                return;
            }

            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (action.equals("com.android.server.scannerservice.broadcast")) {
                        if (intent.getExtras().getString("scannerdata") != null && intent.getExtras().getString("scannerdata") != "") {
                            String strBill = intent.getExtras().getString("scannerdata");
                            // Non-empty scan data reaches the hook that matches its prefix.
                            if (!strBill.isEmpty()) {
                                // For example 33001 goes to setBagbrcode, 32001 to setBackbrcode
                                // and 1234 to setBarcode.
                                if (strBill.startsWith("33")) {
                                    setBagbrcode(strBill);
                                } else if (strBill.startsWith("32")) {
                                    setBackbrcode(strBill);
                                } else {
                                    setBarcode(strBill);
                                }
                            }
                        }
                    }
                }

            };
            IntentFilter mIntentFilter = new IntentFilter();
            mIntentFilter.addAction("com.android.server.scannerservice.broadcast");
            // Registered on the activity rather than the fragment, so onDestroy must remove it
            // from that same activity.
            getActivity().registerReceiver(receiver, mIntentFilter);
        }catch (Exception e){
        }
    }
    public String getDeviceBrand() {
        return Build.BRAND;
    }
    /**
     * Empty by default; subclasses override these three hooks to receive scans.
     */
    public void setBagbrcode(String barcode) {

    }
    public void setBackbrcode(String barcode) {

    }
    public void setBarcode(String barcode) {

    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Repeats the brand check so unregistering is skipped on brands where onCreate never
            // registered.
            if (!getDeviceBrand().equals("NEOLIX")) {
                return;
            }
            //反注册
            if (receiver != null) {
                getActivity().unregisterReceiver(receiver);
            }
        }catch (Exception e){
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void initView() {

    }

    /****************广播*************************/
    private BroadcastReceiver receiver;

}
