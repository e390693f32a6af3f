// Stand-in for JPush's JPushInterface (push SDK), not the vendor SDK. Nothing connects anywhere.
// init registers this device locally: a random registration id is made once and kept in the
// app's preferences, then announced as the SDK does, by a REGISTRATION broadcast and by
// JPushMessageReceiver.onRegister. setTags/setAlias succeed (error code 0) and report through
// JPushMessageReceiver. Broadcasts stay inside the app and reach the receivers its manifest
// declares (actions ACTION_REGISTRATION_ID and RECEIVE_MESSAGE).
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";
    /** Action of the broadcasts that JPushMessageReceiver turns into its callbacks. */
    static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    private static final String PREFS = "jpush_standin";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String regId = prefs.getString(KEY_REGISTRATION_ID, "");
        if (regId.length() == 0) {
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_REGISTRATION_ID, regId).apply();
            send(context, new Intent(ACTION_REGISTRATION_ID).putExtra(EXTRA_REGISTRATION_ID, regId));
            send(context, operation("register", 0).putExtra(EXTRA_REGISTRATION_ID, regId));
        }
    }

    /** "" until init has registered this device. */
    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REGISTRATION_ID, "");
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        send(context, operation("tags", sequence).putStringArrayListExtra("tags", new ArrayList<>(tags)));
    }

    public static void setAlias(Context context, int sequence, String alias) {
        send(context, operation("alias", sequence).putExtra("alias", alias));
    }

    private static Intent operation(String op, int sequence) {
        return new Intent(ACTION_RECEIVE_MESSAGE).putExtra("op", op).putExtra("sequence", sequence);
    }

    private static void send(Context context, Intent intent) {
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }

    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
    }

    public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
    }

    /** Nothing is pushed here, so there is nothing to hold back. */
    public static void setSilenceTime(Context context, int startHour, int startMinute, int endHour, int endMinute) {
    }

    /** Push is never stopped here. */
    public static void resumePush(Context context) {
    }

    /** The report would go to the push server; there is none. */
    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
    }

    public static void clearAllNotifications(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
