/*
 * Receives callbacks from the Getui push SDK and turns incoming pass-through messages into local
 * notifications. A message payload is decoded as UTF-8 JSON by processPayload, which shows a
 * system notification through notification and then hands the same fields to
 * PushMessageReceiver.processPushMessage. Tapping that notification broadcasts to
 * GTMessageReceiver with the message type as an extra. Command results are dispatched by their
 * action code to a matching handler. Clicking an SDK-displayed notification clears every
 * notification the app has posted.
 */
package com.uc56.ucexpress.jpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.presenter.PushPresenter;

import org.json.JSONObject;

public class GeTuiIntentService extends GTIntentService {

    private static final String TAG = "GetuiSdkDemo";
    private static int cnt;

    public GeTuiIntentService() {
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d(TAG, "onReceiveServicePid -> " + pid);
        // Runs each time the SDK reports the push service process id, so PushPresenter is called
        // again on every such report.
        PushPresenter.getInstance().getGTId();
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // Any failure here is caught and only printed, including a bad charset, malformed JSON or
        // a missing key in processPayload, so one bad message never stops the service.
        try {
            byte[] bytes = msg.getPayload();
            String message = new String(bytes, "UTF-8");
            processPayload(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
        sendMessage(clientid, 1);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d(TAG, "onReceiveCommandResult -> " + cmdMessage);
        // The action code decides which SDK message subclass the command is cast to; codes not
        // matched here are logged and otherwise ignored.
        int action = cmdMessage.getAction();
        if (action == 10009) {
            setTagResult((SetTagCmdMessage) cmdMessage);
        } else if ((action == 10010)) {
            bindAliasResult((BindAliasCmdMessage) cmdMessage);
        } else if ((action == 10011)) {
            unbindAliasResult((UnBindAliasCmdMessage) cmdMessage);
        } else if ((action == 10006)) {
            feedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        Log.d(TAG, "onNotificationMessageArrived -> " + "appid = " + msg.getAppid() + "\ntaskid = " + msg.getTaskId() + "\nmessageid = " + msg.getMessageId() + "\npkg = " + msg.getPkgName() + "\ncid = " + msg.getClientId() + "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        Log.d(TAG, "onNotificationMessageClicked -> " + "appid = " + msg.getAppid() + "\ntaskid = " + msg.getTaskId() + "\nmessageid = " + msg.getMessageId() + "\npkg = " + msg.getPkgName() + "\ncid = " + msg.getClientId() + "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());
        cancelAll(); // 点击后清除通知栏中的所有通知
    }

    /**
     * Declares Exception so JSON errors reach the catch in onReceiveMessageData; a null or empty
     * payload is skipped silently.
     */
    private void processPayload(String payload) throws Exception {
        if (TextUtils.isEmpty(payload)) {
            return;
        }
        JSONObject jsonObject = new JSONObject(payload);
        // getInt and getString throw if a key is absent, so a payload must carry all four of
        // booking, sendName, title and subtitle.
        int type = jsonObject.getInt("booking");
        String typeDes = jsonObject.getString("sendName");
        String title = jsonObject.getString("title");
        String subtitle = jsonObject.getString("subtitle");
        // The notification is posted before the message is forwarded, so the user sees it even if
        // forwarding fails.
        notification(title, subtitle, type);
        PushMessageReceiver.processPushMessage(type, typeDes, title, "");
    }

    private void notification(String title, String text, int type) {
        // The truncated timestamp is both the PendingIntent request code and the notification id,
        // so each message gets its own entry and its own "type" extra instead of overwriting an
        // earlier one through FLAG_UPDATE_CURRENT.
        int id = (int) System.currentTimeMillis();
        Intent intent = new Intent(GeTuiIntentService.this, GTMessageReceiver.class);
        intent.putExtra("type", type);
        //创建PendingIntent : 它和Intent是不同的,Intent是立刻调用,而PendingIntent是等待调用.
        PendingIntent pi = PendingIntent.getBroadcast(GeTuiIntentService.this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // 1.创建一个builder
        Notification.Builder builder = new Notification.Builder(this);
        builder.setWhen(System.currentTimeMillis())
                .setContentTitle(title)
                .setContentText(text)
                .setDefaults(Notification.DEFAULT_LIGHTS) // 设置闪灯
                .setAutoCancel(true)
                .setContentIntent(pi);
        // 设置小图标:必须要有,否则发不出去通知.
        builder.setSmallIcon(R.mipmap.icon_logo);
        getApplicationContext();
        // 2.得到NotificationManager并显示通知
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, builder.build());
    }

    /**
     * Returns quietly if the notification service can't be obtained.
     */
    private void cancelAll() {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager == null) {
            return;
        }
        mNotificationManager.cancelAll();
    }

    private void sendMessage(String clientid, int what) {
    }

    private void setTagResult(SetTagCmdMessage cmdMessage) {
    }

    private void bindAliasResult(BindAliasCmdMessage bindAliasCmdMessage) {
    }

    private void unbindAliasResult(UnBindAliasCmdMessage unBindAliasCmdMessage) {
    }

    private void feedbackResult(FeedbackCmdMessage feedbackCmdMessage) {
    }
}
