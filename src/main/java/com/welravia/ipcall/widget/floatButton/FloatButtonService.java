/*
 * Foreground service that owns a FloatButtonView for the length of a call. onCreate builds the
 * view and subscribes to local broadcasts. Each start command puts the service in the foreground,
 * then picks the button icon and click behaviour from the int extra data, and later broadcasts
 * show, hide or update the button. onDestroy dismisses the view and unsubscribes. Both
 * onStartCommand and the receiver throw SecurityException when the view reference is missing.
 */
package com.welravia.ipcall.widget.floatButton;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.welravia.ipcall.R;

/**
 * 浮窗服务类
 */

public class FloatButtonService extends Service {
    private FloatButtonView floatButton;
    private Context mContext;
    private String Action_Show = "action_show";
    private String Action_Dismiss = "action_dismiss";
    private String Action_UpdateText = "action_update";
    private String Action_UpdateFloatIcon = "action_update_icon";
    private String Action_UpdateTime = "action_update_time";
    private String Action_Destory = "action_destory";
    private int targetClass = -1;
    private final int FOREGROUND_NOTF_ID = 546345;

    public FloatButtonService() {
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        floatButton = new FloatButtonView(this);
        // Show, dismiss, text, icon and time actions are registered; the time action matches no
        // branch in the receiver, so those broadcasts do nothing.
        IntentFilter intentFilter = new IntentFilter(Action_Show);
        intentFilter.addAction(Action_Dismiss);
        intentFilter.addAction(Action_UpdateText);
        intentFilter.addAction(Action_UpdateFloatIcon);
        intentFilter.addAction(Action_UpdateTime);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Foreground is entered on every start before anything else, with a channel-backed
        // notification on API 26 and later and a bare Notification before that.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            silentForegroundNotification();
        } else {
            startForeground(FOREGROUND_NOTF_ID, new Notification());
        }
        if (floatButton == null) {
            throw new SecurityException("Please Start FloatButtonService");
        }
        if (intent != null) {
            // Example: data 1 shows the waiting icon and 2 to 4 the in-call icon, while other
            // values leave the icon as it was; without an intent the previous targetClass is
            // reused.
            targetClass = intent.getIntExtra("data", -1);
            if (targetClass == 1) {
                floatButton.setBitMap(R.mipmap.ic_float_call_wait);
            } else if (targetClass == 2 || targetClass == 3 || targetClass == 4) {
                floatButton.setBitMap(R.mipmap.ic_float_calling);
            }
        }
        // Called on every start, so the click action follows the latest targetClass, or -1 if none
        // was ever given.
        floatButton.setOnCllickAction(targetClass);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // The view is dismissed before its reference is dropped, and unregistering the receiver
        // stops any later broadcast from reaching it.
        floatButton.dismiss();
        floatButton = null;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    private void silentForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 a foreground notification must name an existing channel.
            NotificationManager notfManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Low-importance channel; creating it again with the same id does not add a second
            // channel, so repeated starts reuse it.
            notfManager.createNotificationChannel(new NotificationChannel("float_button", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "float_button");

            builder.setContentTitle(getString(R.string.app_name));
            builder.setContentText("");
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setAutoCancel(true);
            builder.setShowWhen(true);
            builder.setSmallIcon(R.mipmap.ic_launcher);

            NotificationManagerCompat manager = NotificationManagerCompat.from(this);
            // The same id is posted and then passed to startForeground, so a single notification
            // entry serves both.
            manager.notify(FOREGROUND_NOTF_ID, builder.build());

            startForeground(FOREGROUND_NOTF_ID, builder.build());
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mContext = context;
            if (floatButton == null) {
                throw new SecurityException("Please Start FloatButtonService");
            }
            // Actions are compared by string; a missing icon extra falls back to the waiting icon.
            if (intent.getAction().equals(Action_Show)) {
                floatButton.show();
            } else if (intent.getAction().equals(Action_Dismiss)) {
                floatButton.dismiss();
            } else if (intent.getAction().equals(Action_UpdateText)) {
                floatButton.updateText(intent.getStringExtra("data"));
            } else if (intent.getAction().equals(Action_UpdateFloatIcon)) {
                floatButton.updateFloatIcon(intent.getIntExtra("data", R.mipmap.ic_float_call_wait));
            }
        }
    };
}
