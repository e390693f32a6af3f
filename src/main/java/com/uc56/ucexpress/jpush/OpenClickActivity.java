/*
 * Handles a tap on a push notification that reaches this screen as an intent. The payload is read
 * from the intent data URI or, failing that, from the JMessageExtra extra, and is parsed as JSON;
 * its n_extras object supplies a booking code. Before any routing, onCreate stores the login state
 * in the shared BMSApplication.logined flag, and processPushOpen reads that flag when choosing
 * between a target screen and the login screen. After routing, all notifications are cleared and
 * the open is reported to JPush with the message id and the rom_type byte. The screen itself shows
 * only an empty TextView.
 */
package com.uc56.ucexpress.jpush;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.thinkcore.activity.TActivityManager;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.activitys.NewLoginActivity;
import com.uc56.ucexpress.activitys.RecordfailurequeryActivity;
import com.uc56.ucexpress.activitys.piece.TakePiece;
import com.uc56.ucexpress.activitys.webView.LanPaiWebViewActivity;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;
import com.uc56.ucexpress.util.SharedPreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户点击通知打开的activity
 */
public class OpenClickActivity extends Activity {
    /**
     * Fixed notification message texts kept as public constants; PushMessageReceiver declares the
     * same set with the same values.
     */
    public static final String TIMEOUT_ORDER = "您有一个接单超时通知，请及时处理";
    public static final String TIMEOUT_330_SEND = "您有一个三三零超时派送通知，请及时处理";
    //新订单
    public static final String NEWNOTE = "你有一笔新订单，请注意查收！";
    //订单取消
    public static final String CANCELNOTE = "你有一个订单已取消，请注意查看";
    public static final String FAIL_NOTE = "你有一个录单失败通知，请及时查看并处理！";
    /**
     * Preferences key whose value defaults to true when it has never been written, which isLogin
     * treats as not logged in.
     */
    public static final String FIRST = "first_login";
    /**
     * Bundle key set to true in every bundle built here, marking the launched screen as opened
     * from a notification click.
     */
    public static final String Event_Notifycation_Click = "event_notifycation_click";
    public static final String UNREACHABLE_NEWNOTE = "你有一笔不可达区域的新订单，请及时处理！";

    /**
     * Blank content view, because the activity has no layout of its own.
     */
    private TextView mTextView;

    private static final String TAG = "OpenClickActivity";

    // 通知到达信息的字段
    private static final String KEY_MSGID = "msg_id";
    /**
     * JSON keys of the payload delivered by JPush; rom_type holds the numeric channel that is
     * passed back when the open is reported.
     */
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_EXTRAS = "n_extras";


    /**
     * Sets BMSApplication.logined before handleOpenClick because the routing in processPushOpen
     * reads it. Reversing the order would route on whatever value an earlier activity or the
     * receiver left there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTextView = new TextView(this);

        setContentView(mTextView);
        if (isLogin()) {
            BMSApplication.logined = true;
        } else {
            BMSApplication.logined = false;
        }
        // 点击通知进入
        handleOpenClick();
    }


    /**
     * Logged in only when the first-login flag has been written as false and isLogined also holds;
     * a fresh install with no stored value yields false.
     */
    public boolean isLogin() {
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

    /**
     * Requires both the login_41 preference to be true and the GreenDao database to report itself
     * valid; either one alone is not enough.
     */
    private boolean isLogined() {
        if (getSharedPreferencesUtil().getValue("login_41", false) && GreenDaoPresenter.getInstance().isDBValid())
            return true;
        return false;
    }

    /**
     * 处理点击事件
     */

    private void handleOpenClick() {
        Log.d(TAG, "用户点击打开了通知");

        // The intent data URI takes precedence; the JMessageExtra extra is read only when the URI
        // is absent or empty.
        String data = null;
        if (getIntent().getData() != null) {
            data = getIntent().getData().toString();
        }

        if (TextUtils.isEmpty(data) && getIntent().getExtras() != null) {
            data = getIntent().getExtras().getString("JMessageExtra");
        }

        Log.w(TAG, "msg content is " + data);
        // With no payload, the method returns before any routing, clearing or reporting.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // A malformed payload throws here and skips both the navigation and the JPush open report;
        // only a warning is logged.
        try {
            JSONObject contentJson = new JSONObject(data);
            // 获取通知到达的附加字段
            String message_id = contentJson.optString(KEY_MSGID);
            // optInt returns 0 when rom_type is missing, and the cast keeps only the low byte of
            // the value.
            byte platform = (byte) contentJson.optInt(KEY_WHICH_PUSH_SDK);
            String title = contentJson.optString(KEY_TITLE);
            String content = contentJson.optString(KEY_CONTENT);
            // 获取自定义字段
            String extras = contentJson.optString(KEY_EXTRAS);
            // 根据自定义字段跳转页面
            toNewActivity(extras);
            // Reported only after routing has finished, using the message id and channel byte read
            // above.
            JPushInterface.reportNotificationOpened(this, message_id, platform);
        } catch (JSONException e) {
            Log.w(TAG, "parse notification error");
        }
    }


    private void toNewActivity(String extras) {
        // Defaults to 0. Unparsable extras, or a missing or non-integer booking key, make the
        // constructor or getInt throw into the empty catch, so the default stays. For example,
        // extras of {} reach the 0/3 branch and open TakePiece with isToday true.
        int booking = 0;
        if (!TextUtils.isEmpty(extras)) {
            try {
                JSONObject obj = new JSONObject(extras);
                booking = obj.getInt("booking");
            } catch (Exception e) {
            }
        }
        // Notifications are cleared even when processPushOpen opens nothing, for booking -1 or an
        // unlisted code.
        processPushOpen(getContext(), booking);
        //清除通知盘
        JPushInterface.clearAllNotifications(getContext());
    }

    /**
     * Maps the booking code to a screen. Codes 1 and 6 open TakePiece with isToday false, and 0
     * and 3 open it with isToday true. Code 2 opens RecordfailurequeryActivity, and 4 and 5 open
     * LanPaiWebViewActivity. Code -1 and any other value open nothing. When logged out,
     * NewLoginActivity gets the same bundle instead.
     */
    private void processPushOpen(Context context, int booking) {
        if (booking == -1) {
            return;
        }
        if (booking == 1 || booking == 6) {
            // While the auth dialog is showing, the current foreground activity is relaunched with
            // the click flag instead of opening the target screen.
            if (!HttpCallback.isAuthDialogShowing()) {
                Bundle bundle = new Bundle();
                bundle.putBoolean(Event_Notifycation_Click, true);
                bundle.putBoolean("isToday", false);
                TActivityUtils.jumpToNewActivity(this, BMSApplication.logined ? TakePiece.class : NewLoginActivity.class, bundle);
            } else {
                try {
                    // Any failure in this lookup, such as having no current activity, falls to the
                    // catch below.
                    String className = TActivityManager.getInstance().currentActivity().getComponentName().getClassName();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(Event_Notifycation_Click, true);
                    bundle.putBoolean("isToday", false);
                    Intent intent = new Intent();
                    ComponentName comp = new ComponentName(getContext(), className);
                    intent.putExtras(bundle);
                    intent.setComponent(comp);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TActivityUtils.jumpToActivity(getContext(), intent);
                } catch (Exception e) {
                    // Fallback: the auth dialog is dismissed and the normal target for this
                    // booking code is opened, as if no dialog were showing.
                    HttpCallback.dissAuthDialog();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(Event_Notifycation_Click, true);
                    bundle.putBoolean("isToday", false);
                    TActivityUtils.jumpToNewActivity(getContext(), BMSApplication.logined ? TakePiece.class : NewLoginActivity.class, bundle);
                }

            }
        } else if (booking == 0 || booking == 3) {
            // Same pattern as the 1/6 branch, except that isToday is true.
            if (!HttpCallback.isAuthDialogShowing()) {
                Bundle bundle = new Bundle();
                bundle.putBoolean(Event_Notifycation_Click, true);
                bundle.putBoolean("isToday", true);
                TActivityUtils.jumpToNewActivity(getContext(), BMSApplication.logined ? TakePiece.class : NewLoginActivity.class, bundle);
            } else {
                try {
                    String className = TActivityManager.getInstance().currentActivity().getComponentName().getClassName();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(Event_Notifycation_Click, true);
                    bundle.putBoolean("isToday", true);
                    Intent intent = new Intent();
                    ComponentName comp = new ComponentName(getContext(), className);
                    intent.putExtras(bundle);
                    intent.setComponent(comp);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TActivityUtils.jumpToActivity(getContext(), intent);
                } catch (Exception e) {
                    HttpCallback.dissAuthDialog();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(Event_Notifycation_Click, true);
                    bundle.putBoolean("isToday", true);
                    TActivityUtils.jumpToNewActivity(getContext(), BMSApplication.logined ? TakePiece.class : NewLoginActivity.class, bundle);
                }
            }
            // 录单失败
        } else if (booking == 2) {
            // Routes to the record-failure query screen; unlike the TakePiece branches, no isToday
            // flag is sent.
            if (!HttpCallback.isAuthDialogShowing()) {
                Bundle bundle = new Bundle();
                bundle.putBoolean(Event_Notifycation_Click, true);
                TActivityUtils.jumpToNewActivity(getContext(), BMSApplication.logined ? RecordfailurequeryActivity.class : NewLoginActivity.class, bundle);
            } else {
                try {
                    String className = TActivityManager.getInstance().currentActivity().getComponentName().getClassName();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(Event_Notifycation_Click, true);
                    Intent intent = new Intent();
                    ComponentName comp = new ComponentName(getContext(), className);
                    intent.putExtras(bundle);
                    intent.setComponent(comp);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TActivityUtils.jumpToActivity(getContext(), intent);
                } catch (Exception e) {
                    HttpCallback.dissAuthDialog();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(Event_Notifycation_Click, true);
                    TActivityUtils.jumpToNewActivity(getContext(), BMSApplication.logined ? RecordfailurequeryActivity.class : NewLoginActivity.class, bundle);
                }
            }
        } else if (booking == 4 || booking == 5) {
            if (!HttpCallback.isAuthDialogShowing()) {
                HttpCallback.dissAuthDialog();
                Bundle bundle = new Bundle();
                bundle.putBoolean(Event_Notifycation_Click, true);
                // LanPaiWebViewActivity receives only the click flag in this bundle, with no URL.
                TActivityUtils.jumpToNewActivity(
                        getContext(),
                        BMSApplication.logined ? LanPaiWebViewActivity.class : NewLoginActivity.class,
                        bundle);
            } else {
                try {
                    String className = TActivityManager.getInstance().currentActivity().getComponentName().getClassName();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(Event_Notifycation_Click, true);
                    Intent intent = new Intent();
                    ComponentName comp = new ComponentName(getContext(), className);
                    intent.putExtras(bundle);
                    intent.setComponent(comp);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TActivityUtils.jumpToActivity(getContext(), intent);
                } catch (Exception e) {
                    HttpCallback.dissAuthDialog();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(Event_Notifycation_Click, true);
                    TActivityUtils.jumpToNewActivity(
                            getContext(),
                            BMSApplication.logined ? LanPaiWebViewActivity.class : NewLoginActivity.class, bundle);
                }
            }
        }


    }

    /**
     * 将渠道数字转化为相应名称
     */
    private String getPushSDKName(byte which) {
        // Default name for codes not matched below, such as 0, 7 or anything above 8. The byte is
        // widened to int, so negative values also fall through to this default.
        String name = "jpush";
        switch ((int) which) {
            case 1:
                name = "xiaomi";
                break;
            case 2:
                name = "huawei";
                break;
            case 3:
                name = "meizu";
                break;
            case 4:
                name = "oppo";
                break;
            case 5:
                name = "vivo";
                break;
            case 6:
                name = "asus";
                break;
            case 8:
                name = "fcm";
                break;
        }
        return name;
    }

    /**
     * Returns the activity itself; the routing code passes it wherever a Context is needed.
     */
    public Context getContext() {
        return OpenClickActivity.this;
    }

}
