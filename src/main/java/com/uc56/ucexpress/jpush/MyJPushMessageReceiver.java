/*
 * Receives push callbacks from the JPush SDK by overriding JPushMessageReceiver hooks. Most
 * overrides call the superclass first and then log the event under one tag. The tag, check-tag and
 * alias results log before delegating, while onNotifyMessageOpened and
 * onMobileNumberOperatorResult only delegate. Notification-button clicks are told apart by an
 * action extra string read from the intent. The public constants are fixed user-facing notice
 * texts and an event key.
 */
package com.uc56.ucexpress.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class MyJPushMessageReceiver extends JPushMessageReceiver {
    public static final String UNREACHABLE_NEWNOTE = "你有一笔不可达区域的新订单，请及时处理！";
    public static final String FAIL_NOTE = "你有一个录单失败通知，请及时查看并处理！";
    public static final String TIMEOUT_ORDER = "您有一个接单超时通知，请及时处理";
    public static final String TIMEOUT_330_SEND = "您有一个三三零超时派送通知，请及时处理";
    public static final String NEWNOTE = "你有一笔新订单，请注意查收！";
    public static final String CANCELNOTE = "你有一个订单已取消，请注意查看";
    public static final String Event_Notifycation_Click = "event_notifycation_click";
    private static final String TAG = "PushMessageReceiver-2";

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        Bundle nBundle = intent.getExtras();
        String nActionExtra = nBundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        // The null check must run before the equals chain, because calling equals on a null
        // nActionExtra would throw; a missing extra is logged at debug level and otherwise
        // ignored.
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        //开发者根据不同 Action 携带的 extras 来区分不同的点击，执行不同的操作
        if (nActionExtra.equals("my_extra1")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            // Any extra other than my_extra1 to my_extra3 lands here. Every branch only logs, so
            // adding a button action means adding a branch together with its handling.
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        Log.e(TAG, "[onNotifyMessageArrived] " + message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
        Log.e(TAG, "[onRegister] " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        super.onConnected(context, isConnected);
        Log.e(TAG, "[onConnected] " + isConnected);
    }


    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
        super.onMobileNumberOperatorResult(context, message);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage message) {
        // Logs before calling super and appends the device registration ID from JPushInterface, so
        // each tag result in the log can be matched to this device.
        Log.e(TAG, "[onTagOperatorResult] " + message.toString() + " " + JPushInterface.getRegistrationID(context));
        super.onTagOperatorResult(context, message);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
        Log.e(TAG, "[onCheckTagOperatorResult] " + message.toString());
        super.onCheckTagOperatorResult(context, message);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage message) {
        Log.e(TAG, "[onAliasOperatorResult] " + message.toString());
        super.onAliasOperatorResult(context, message);
    }
}
