/*
 * Tracks whether the phone's cellular line is busy, using phone-state and outgoing-call
 * broadcasts, and keeps the result in a static flag. onReceive filters by action and passes
 * matching intents to doReceivePhone. That method reads the current call state from
 * TelephonyManager rather than from the intent, and when the line is off-hook it sends a local
 * "mobile_calling_action" broadcast inside the app. isCalling answers from TelecomManager on
 * Android O and later when READ_PHONE_STATE is granted, and otherwise falls back to the flag.
 */
package com.welravia.ipcall.helper;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.welravia.ipcall.IpApp;
import com.welravia.ipcall.base.permission.PermissionActivity;

/**
 * <p>Description: 广播接收辅助类<br>
 */
public class BroadcastReceiverMgr extends BroadcastReceiver {

    private Handler mHandler;
    private final String TAG = BroadcastReceiverMgr.class.getSimpleName();
    /**
     * Static, so the value outlives any single receiver instance and can be read by the static
     * isCalling; only doReceivePhone writes it.
     */
    private static boolean mIsCalling;
    /**
     * 电话状态改变广播
     */
    public static final String B_PHONE_STATE = "android.intent.action.PHONE_STATE";
    /**
     * 电话去电广播
     */
    public static final String B_OUT_GOING_CALL = "android.intent.action.NEW_OUTGOING_CALL";


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        IpL.d(TAG, "[Broadcast]" + action);
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // Only the two call-related actions reach doReceivePhone; any other action is logged and
        // ignored.
        if (action.equals(B_PHONE_STATE) || action.equals(B_OUT_GOING_CALL)) {
            IpL.d(TAG, "[Broadcast]PHONE_STATE");
            doReceivePhone(context, intent);
        }
    }

    /**
     * 处理电话广播
     *
     * @param context
     * @param intent
     */
    public void doReceivePhone(Context context, Intent intent) {


        // 如果是去电
        String phoneNumber = intent.getStringExtra("incoming_number");
        // Incoming-call broadcasts carry the number under "incoming_number"; when that is empty,
        // the outgoing-call extra is tried instead. The number is only logged.
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = intent.getStringExtra("android.intent.extra.PHONE_NUMBER");
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The state is queried at the moment the broadcast arrives rather than read from the
        // intent, so an outgoing-call broadcast reports whatever state the line has at that point.
        int state = tm.getCallState();

        IpL.d(TAG, "PhoneStateListener incomingNumber= " + phoneNumber);
        IpL.d(TAG, "PhoneStateListener state= " + state);

        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                mIsCalling = false;
                break;
            // Off-hook is the only state that sets the flag and notifies in-app listeners; ringing
            // counts as not calling.
            case TelephonyManager.CALL_STATE_OFFHOOK:
                mIsCalling = true;
                LocalBroadcastManager.getInstance(IpApp.getApplication()).sendBroadcast(new Intent("mobile_calling_action"));
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                mIsCalling = false;
                break;
        }
        IpL.d(TAG, "PhoneStateListener calling= " + mIsCalling + "  " + state + "   2");
    }

    public static boolean isCalling() {
        IpL.d("PhoneStateListener", "calling:" + mIsCalling);
        // TelecomManager.isInCall requires READ_PHONE_STATE, so the permission is checked first.
        // Before O, or without the permission, the broadcast-driven flag is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (PermissionActivity.checkPermission(Manifest.permission.READ_PHONE_STATE)) {
                TelecomManager telecomManager = (TelecomManager) IpApp.getApplication().getSystemService(Context.TELECOM_SERVICE);
                return telecomManager.isInCall();
            } else {
                return mIsCalling;
            }
        }
        return mIsCalling;
    }


}
