/*
 * Receives JPush broadcasts and acts on each one according to its action. Registration ids and
 * connection changes are only logged, custom messages are ignored, an arriving notification may be
 * spoken aloud, and a tapped notification opens a screen. Every broadcast first refreshes the
 * shared BMSApplication.logined flag from stored preferences. For an arrival, processCustomMessage
 * takes the text to speak and the message code from the EXTRA_EXTRA JSON and passes them to
 * processPushMessage, which applies the quiet-hours rule and the voice switches. For a tap, the
 * same JSON supplies messageCd, booking and h5Url, and processPushOpen picks the target activity.
 */
package com.uc56.ucexpress.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.helper.Logger;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.activitys.SwitchPermissionActivity;
import com.uc56.ucexpress.activitys.delivery.DeliveryActivity;
import com.uc56.ucexpress.activitys.order.OrderNewActivity;
import com.uc56.ucexpress.activitys.webView.activity.DaJianWebAcNew;
import com.uc56.ucexpress.activitys.webView.activity.DajianQcWebAcNew;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.presenter.PushPresenter;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.OSUtils;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.StringUtil;

import java.util.Date;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class PushMessageReceiver extends BroadcastReceiver {


    /**
     * 自定义消息或者通知消息（正常）
     */
    public static final String MESSAGE_ORDER_NO = "msg.app.order.no.collect";
    /**
     * 不可达自定义消息 (取件通知)
     */
    public static final String MESSAGE_ORDER_NO_notice = "msg.app.ucb.order.notice.send";

    /**
     * 不可达自定义消息或者通知消息  (送货通知手机送货)
     */
    public static final String MESSAGE_ORDER_NO_send = "msg.app.ucb.order.send";

    /**
     * Message texts duplicated from OpenClickActivity with the same values.
     */
    public static final String TIMEOUT_ORDER = "您有一个接单超时通知，请及时处理";
    public static final String TIMEOUT_330_SEND = "您有一个三三零超时派送通知，请及时处理";
    //新订单
    public static final String NEWNOTE = "你有一笔新订单，请注意查收！";
    //订单取消
    public static final String CANCELNOTE = "你有一个订单已取消，请注意查看";
    public static final String FAIL_NOTE = "你有一个录单失败通知，请及时查看并处理！";
    public static final String UNREACHABLE_NEWNOTE = "你有一笔不可达区域的新订单，请及时处理！";
    public static final String FIRST = "first_login";
    public static final String Event_Notifycation_Click = "event_notifycation_click";
    private static final String TAG = "PushMessageReceiver";


    /**
     * The login flag is rewritten on every broadcast, whatever action it carries, so it reflects
     * the stored state as of the latest push event. Any exception in the handling below is caught
     * and only logged.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            //判断是否登录
            if (isLogin(context)) {
                BMSApplication.logined = true;
            } else {
                BMSApplication.logined = false;
            }
            Bundle bundle = intent.getExtras();
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                // 自定义消息不做处理
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                // Records an analytics event tagged with the device brand before the voice prompt
                // is handled.
                BMSApplication.sBMSApplication.onMobclickAgentJpushEvent(OSUtils.getBrand());
                processCustomMessage(context, bundle);
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                // Defaults used when the extra JSON is absent or a field is missing: booking 0,
                // and empty h5Url and messageCd.
                int booking = 0;
                String h5Url = "";
                String messageCd = "";
                String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
                if (!TextUtils.isEmpty(extra)) {
                    // 解析失败时沿用已取得的字段
                    try {
                        JSONObject jsonObject = new JSONObject(extra);
                        if (jsonObject.has("messageCd")) {
                            messageCd = jsonObject.getString("messageCd");
                        }
                        if (jsonObject.has("booking")) {
                            booking = jsonObject.getInt("booking");
                        }
                        if (jsonObject.has("h5Url")) {
                            h5Url = jsonObject.getString("h5Url");
                        }
                    } catch (Exception e) {
                    }

                }
                // This message code overrides any booking that came in, so it reaches the QC page
                // branch unless an h5Url was supplied, which processPushOpen checks first.
                if ("yinhe.qc.abnormal".equals(messageCd)) {
                    booking = 7;
                }
                //打开自定义的Activity
                processPushOpen(context, booking, h5Url, messageCd);
                //清除通知盘
                JPushInterface.clearAllNotifications(context);
            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {

            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // Connection state changes are only logged.
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);


            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }


    }

    /**
     * 打印所有的 intent extra 数据
     */

    private static String printBundle(Bundle bundle) {
        // Reads each key with the getter that matches its known type: the notification id as an
        // int and the connection change as a boolean. The JSON extra is expanded into one line per
        // JSON key, and all other keys are read as strings. An empty extra is skipped, and an
        // unparsable one adds nothing.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {

                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * 判断是否登录
     *
     * @param context
     * @return
     */
    public boolean isLogin(Context context) {
        // Same rule as OpenClickActivity.isLogin: an unwritten first-login flag means not logged
        // in.
        if (getSharedPreferencesUtil().getValue(FIRST, true)) {
            return false;
        } else {
            if (isLogined()) {
                return true;
            } else
                return false;
        }
    }

    private SharedPreferencesUtil getSharedPreferencesUtil() {
        return BMSApplication.sBMSApplication.getAppPreferencesUtil();
    }

    private boolean isLogined() {
        // Both the login_41 preference and a valid GreenDao database are required.
        if (getSharedPreferencesUtil().getValue("login_41", false) && GreenDaoPresenter.getInstance().isDBValid())
            return true;
        return false;
    }


    private void receivingNotification(Context context, Bundle bundle) {
    }

    /**
     * 自定义消息处理 提示播放
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        // Reads tts, data, messageCd, booking and sendName from the JSON extra; if parsing fails
        // part-way, whatever was already assigned is kept.
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        String ttsName = "", data = "", messageCd = "";
        int booking = 0;

        if (!TextUtils.isEmpty(extras)) {
            // 解析失败时沿用已取得的字段继续处理
            try {
                JSONObject obj = new JSONObject(extras);
                //播放内容取自 tts 或 data 字段
                if (obj.has("tts"))
                    ttsName = obj.getString("tts");
                // When data is present, it replaces any tts value. The text after the first '=' is
                // taken up to the next '=' and closing braces are removed, so {text=abc} becomes
                // abc. Without an '=', the text to speak becomes empty.
                if (obj.has("data")) {
                    data = obj.getString("data");
                    if (data.contains("=")) {
                        // 截取失败时保留 data 原文
                        ttsName = data;
                        ttsName = data.split("=")[1];
                    } else
                        ttsName = "";
                    if (ttsName.contains("}")) {
                        ttsName = ttsName.replace("}", "");
                    }
                }

                if (obj.has("messageCd"))
                    messageCd = obj.getString("messageCd");
                if (obj.has("booking"))
                    booking = obj.getInt("booking");
                if (obj.has("sendName"))
                    data = obj.getString("sendName");

            } catch (Exception e) {
            }
        }

        // The notification's alert text only decides whether anything plays in processPushMessage;
        // the words actually spoken are ttsName.
        String tts = bundle.getString(JPushInterface.EXTRA_ALERT);

        processPushMessage(booking, messageCd, tts, ttsName);
    }

    /**
     * 推送内容处理，播放推送
     * tts--通知内容，为空时不播放
     * data--需要播放的语音内容
     ****/
    public static void processPushMessage(int booking, String messageCd, String tts, String data) {

        // Nothing is spoken when the alert text is empty, whatever the data to speak.
        if (TextUtils.isEmpty(tts)) {
            return;
        }

        // The window uses today's date and excludes both ends. At exactly 18:00, or at 8:15,
        // is830To18 is false, so nothing plays while the do-not-disturb switch is on.
        long currentTime = new Date().getTime();
        //判断时间是不是在 8:30-18:00之间
        String datenow = DateHelper.getStringDate(new Date(), "yyyy-MM-dd");
        long time830 = DateHelper.getDate(datenow + " 8:30", "yyyy-MM-dd HH:mm").getTime();
        long time18 = DateHelper.getDate(datenow + " 18:00", "yyyy-MM-dd HH:mm").getTime();
        boolean is830To18 = currentTime > time830 && currentTime < time18;

        if (PushPresenter.getInstance().isNotDisturbSwitch() && !is830To18) {
            //处于免打扰时间，不播放语音
            return;
        }
        //取件通知
        if (MESSAGE_ORDER_NO.equals(messageCd)) {
            // Order messages are spoken only while isOrderVoiceSwitch returns false, and here data
            // is passed even when it is empty.
            if (!PushPresenter.getInstance().isOrderVoiceSwitch()) {
                BMSApplication.sBMSApplication.getTextToSpeechPresenter().play(data);
            } else {
                return;
            }
        } else {
            // Other message types need non-empty text and the QC switch from
            // SwitchPermissionActivity to be open.
            if (StringUtil.isNullEmpty(data))
                return;
            if (SwitchPermissionActivity.isOpenQcSwitch()) {
                //如果有内容进行播放
                BMSApplication.sBMSApplication.getTextToSpeechPresenter().play(data);
            } // 开启QC通知栏提醒时
        }
    }


    /****
     * 通知点击后的页面跳转，booking 为 7 时打开QC页面
     * ***/
    public static void processPushOpen(Context context, int booking, String h5Url, String messageCd) {
        // h5链接不为空时打开h5页面
        if (!TextUtils.isEmpty(h5Url)) {
            String url = h5Url;
            // 去掉traceId及其后的内容
            if (h5Url.contains("traceId")) {
                // For example, page?a=1&traceId=9 becomes page?a=1&, keeping the separator that
                // comes before traceId.
                url = h5Url.split("traceId")[0];
            }
            Bundle bundle = new Bundle();
            bundle.putString("load_url", url);
            TActivityUtils.jumpToNewActivity(context, DaJianWebAcNew.class, bundle);
            return;
        }
        // Unlike OpenClickActivity, none of these branches checks BMSApplication.logined; each
        // target is opened directly.
        Bundle bundle = new Bundle();

        // QC异常
        if (booking == 7) {
            //需要打开h5页面
            bundle.putString("load_url", BMSApplication.sBMSApplication.getPrivilegeRoute("RWT003"));
            TActivityUtils.jumpToNewActivity(context, DajianQcWebAcNew.class, bundle);
        } else if ("msg.app.jplx.send".equals(messageCd) || "msg.app.pay.update.send".equals(messageCd)) {
            // These two message codes open DeliveryActivity with a null bundle, so it receives no
            // click flag.
            TActivityUtils.jumpToNewActivity(context, DeliveryActivity.class, null);
        } // 订单类通知跳转到订单页面
        else if (MESSAGE_ORDER_NO.equals(messageCd) ||
                MESSAGE_ORDER_NO_notice.equals(messageCd) ||
                MESSAGE_ORDER_NO_send.equals(messageCd)) {
            bundle.putBoolean(Event_Notifycation_Click, true);
            bundle.putBoolean("isToday", true);
            TActivityUtils.jumpToNewActivity(context, OrderNewActivity.class, bundle);
        } // 不是推送特殊页面时，通知栏点击跳转主页面
        else {
            // Order codes and this fallback both set the click flag and isToday to true; only the
            // target activity differs.
            bundle.putBoolean(Event_Notifycation_Click, true);
            bundle.putBoolean("isToday", true);
            TActivityUtils.jumpToNewActivity(context, MainActivity.class, bundle);
        }
    }
}
