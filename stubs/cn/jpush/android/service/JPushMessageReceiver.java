// Stand-in for JPush's JPushMessageReceiver (push SDK), not the vendor SDK. It turns the
// RECEIVE_MESSAGE broadcasts of the JPushInterface stand-in into onRegister,
// onTagOperatorResult and onAliasOperatorResult; the other callbacks are never called here.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Dispatches each broadcast on its op extra, passing sequence through; tag and alias results
 * always carry error code 0 here, while the JPush SDK reports a nonzero code when an operation
 * fails, and unknown ops are ignored.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String op = String.valueOf(intent.getStringExtra("op"));
        int sequence = intent.getIntExtra("sequence", 0);
        if (op.equals("register")) {
            onRegister(context, intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (op.equals("tags")) {
            ArrayList<String> tags = intent.getStringArrayListExtra("tags");
            onTagOperatorResult(context, new JPushMessage(sequence, 0, new LinkedHashSet<>(tags), null));
        } else if (op.equals("alias")) {
            onAliasOperatorResult(context, new JPushMessage(sequence, 0, null, intent.getStringExtra("alias")));
        }
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
    }
}
