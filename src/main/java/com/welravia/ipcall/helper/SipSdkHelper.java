/*
 * Wraps the VoIP SDK for the app as one lazily created instance. initSip stores the server
 * addresses and starts the SDK. login or exeLogin signs the account in and registers the call and
 * meeting helpers, and logout or kickOut tear that down again. SDK registration callbacks keep
 * mIsSipRecSucceed current. setIsInCalling switches in-call mode: the proximity wake lock, the
 * ongoing notification and IpCallService. A connectivity receiver, registered once in the
 * constructor, logs the account back in when the network returns and broadcasts a timeout after
 * about fifteen seconds offline. initSip should run before any login, since exeLogin reads the
 * URLs and domain it stores.
 */
package com.welravia.ipcall.helper;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.welravia.ipcall.IpApp;
import com.welravia.ipcall.R;
import com.welravia.ipcall.data.cache.IpAccountCache;
import com.welravia.ipcall.data.cache.SipConfigCache;
import com.welravia.ipcall.service.IpCallService;
import com.welravia.ipcall.view.call.CallInActivity;
import com.welravia.ipcall.view.call.CallingEmptyActivity;
import com.welravia.ipcall.view.main.MuiPermissionActivity;
import com.kl.voip.VoipApp;
import com.kl.voip.biz.VoipManager;
import com.kl.voip.biz.api.request.LoginRequest;
import com.kl.voip.biz.api.request.OnLoginResponse;
import com.kl.voip.biz.api.request.ResponseListener;
import com.kl.voip.biz.api.response.LoginResponse;
import com.kl.voip.biz.data.model.McServerInfo;
import com.kl.voip.biz.data.model.sip.SipLoginState;
import com.kl.voip.biz.listener.ListenerDispatch;
import com.kl.voip.biz.listener.OnKickListener;
import com.kl.voip.biz.listener.SipRegListener;

/**
 * Implements SipRegListener so the SDK can report registration state; exeLogin adds it as a
 * listener, and logout and kickOut remove it.
 */
public class SipSdkHelper implements SipRegListener {
    private final String TAG = "SipSdkHelper";
    /**
     * Created on the first getInstance call; the constructor registers the network receiver, so
     * only one instance should ever be built.
     */
    private static SipSdkHelper mInstance;

    /**
     * Server addresses and domain saved by initSip; exeLogin builds the login request from the
     * domain and patches the response with the message and SIP URLs.
     */
    private String mBizServerUrl;
    private String mSipServerUrl;
    private String mMsgServerUrl;
    private String mDomain;
    private long mInitTime;
    /**
     * Milliseconds spent without network. The receiver's delayed task raises it in 1000 ms steps,
     * and a returning connection resets it to zero.
     */
    private int mNoNetTime;

    /**
     * Notification ids. Starting a call cancels the call-in id, and ending one cancels the calling
     * id, so each id must stay distinct.
     */
    protected final int NOTF_XM_PERMISSION_ID = 237;
    protected final int NOTF_XM_CALLIN_ID = 238;
    protected final int NOTF_CALLING_ID = 239;
    private PowerManager mPowerManager;
    private PowerManager.WakeLock mWakeLock;
    private final int CHECK_SPAN = 40 * 1000;
    private final int FOREIGN_GROUND_CHECK_SPAN = 10 * 1000;
    private final int CONNECT_FAILED_CHECK_SPAN = 5 * 1000;
    private final int OUT_LOGIN_CHECK = 3 * 1000;
    private final int ONE_SECOND = 1000;
    /**
     * Limit for mNoNetTime: 15 * 1000 = 15000 ms, reached after fifteen one-second ticks.
     */
    private final int MAX_NO_NET_SAPN = 15 * ONE_SECOND;
    private final int INIT_RECONNECT_SPAN = 5 * 1000;
    /**
     * callingRegisterSensor creates the sensor, sensor manager, power manager and wake lock
     * together, and callingUnRegisterSensor clears them together; a null mSensorManager marks them
     * all as unset.
     */
    private SensorEventListener mSensorEventListener;
    private SensorManager mSensorManager;
    private Sensor mSensor;
    private boolean mIsInCalling;
    /**
     * 初始化是否结束
     */
    private boolean mIsInitFinish;
    /**
     * Both handlers run on the main looper. mNetCheckHandler is kept separate so that clearing all
     * of its callbacks on reconnect stops only the no-network countdown.
     */
    private Handler mHandler;
    private Handler mNetCheckHandler;
    /**
     * sip是否注册成功
     */
    private boolean mIsSipRecSucceed;

    private SipSdkHelper() {
        NetStateBroadcastReceiver netReceiver = new NetStateBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver reference is local, so the receiver stays registered on the application
        // context for the life of the process.
        IpApp.getApplication().registerReceiver(netReceiver, intentFilter);
        mIsInitFinish = false;
        mIsSipRecSucceed = false;
        // Bound to the main looper, so posted tasks run on the UI thread whichever thread first
        // calls getInstance.
        mHandler = new Handler(Looper.getMainLooper());
        mNetCheckHandler = new Handler(Looper.getMainLooper());
    }

    public static SipSdkHelper getInstance() {
        if (mInstance == null) {
            mInstance = new SipSdkHelper();
        }
        return mInstance;
    }

    /**
     * 初始化sip
     */
    void initSip(String msgServerUrl, String bishServerUrl, String sipServerUrl, String domain) {
        // The addresses are stored before the SDK starts, because exeLogin reads them later when
        // it builds and patches the login request.
        mBizServerUrl = bishServerUrl;
        mSipServerUrl = sipServerUrl;
        mMsgServerUrl = msgServerUrl;
        mDomain = domain;
        IpL.i(TAG, "init ip call sdk");
        mInitTime = System.currentTimeMillis();
        mIsInitFinish = false;
        // Only the business server URL goes to the SDK here; the message and SIP server URLs reach
        // it through the OnLoginResponse hook in exeLogin.
        VoipApp.initSip(IpApp.getApplication(), bishServerUrl,
                PhoneDisplay.isTablet());
        // When the SDK reports a kick, kickOut tears down the session, marks the account outline
        // and broadcasts out_line.
        ListenerDispatch.addOnKickListener(new OnKickListener() {
            @Override
            public void onKick() {
                kickOut();
            }
        });
    }

    void login(String account, String pwd) {
        // An account marked outline by kickOut is skipped here. reLogin calls exeLogin without
        // this check, and a successful login clears the flag.
        if (IpAccountCache.isOutline()) {
            IpL.d(TAG, "login  outline");
        } else {
            IpL.d(TAG, "login  nor" + IpAccountCache.isOutline());
            // A full login runs only when the SDK has no user info or no configured account.
            // Otherwise the session already exists, and only the call and meeting helpers are
            // registered again.
            if (VoipManager.getInstance().getUserInfo() == null || !VoipManager.getInstance().isAccountConfigured()) {
                exeLogin(account, pwd);
            } else {
                CallHelper.getInstance().register();
                MeetingHelper.getInstance().register();
            }
        }
    }

    void exeLogin(String account, String pwd) {
        IpL.d(TAG, "exe login ");
        // The helpers and this registration listener are attached before the request is sent, so
        // they are in place before any response arrives.
        CallHelper.getInstance().register();
        MeetingHelper.getInstance().register();
        ListenerDispatch.addSipRegListener(this);
        new LoginRequest(VoipApp.getApplication(), new ResponseListener<LoginResponse>() {
            @Override
            public void onRequestSuccess(LoginResponse response, int type) {
                // Success clears the stored failure message and the outline flag, which lets login
                // and the network receiver log in again later.
                SipConfigCache.putXmFailedMsg("");
                IpAccountCache.putOutline(false);
            }

            @Override
            public void onRequestFailure(String errorCode, String errorMessage, int type) {
                // Picks which localized failure text to store: the auth-error text for this code,
                // a generic text for every other code.
                if (errorCode.equals("9001")) {
                    //表示鉴权错误
                    SipConfigCache.putXmFailedMsg(IpApp.getApplication().getString(R.string.xmpp_auth_error));
                } else {
                    SipConfigCache.putXmFailedMsg(IpApp.getApplication().getString(R.string.auth_other_error));
                }
                // If the account is already marked outline, a failed login runs kickOut again.
                // That repeats the teardown and re-sends the out_line broadcast.
                if (IpAccountCache.isOutline()) {
                    kickOut();
                }
            }
        }, new OnLoginResponse() {
            @Override
            public LoginResponse make(LoginResponse responseObj) {
                // Injects the message and SIP server addresses saved by initSip into the login
                // response object, replacing the server info it carried.
                responseObj.setServerInfo(new McServerInfo().setMsgServer(mMsgServerUrl).setSipServer(mSipServerUrl));
                return responseObj;
            }
        })
                .setDomain(mDomain)
                .setExtNo(account)
                .setPwd(pwd)
                .sendRequest();
    }

    /**
     * Same teardown as kickOut, but it leaves the outline flag alone and sends no broadcast, so
     * automatic login stays possible. Any exception stops the remaining steps and is only logged.
     */
    void logout() {
        try {
            mIsSipRecSucceed = false;
            IpL.d(TAG, "logout");
            ListenerDispatch.removeSipRegListener(this);
            CallHelper.getInstance().unRegister();
            MeetingHelper.getInstance().unRegister();
            VoipManager.getInstance().logout();
        } catch (Exception e) {
            e.printStackTrace();
            IpL.e(TAG, "logout error");
        }
    }

    /**
     * Uses the cached credentials. Unlike login, it skips the outline check and the
     * existing-session check.
     */
    public void reLogin() {
        if (!TextUtils.isEmpty(IpAccountCache.getAccount())) {
            exeLogin(IpAccountCache.getAccount(), IpAccountCache.getPwd());
        } else {
            IpL.e(TAG, "account null");
        }
    }

    /**
     * The outline flag and the out_line local broadcast come after the try block, so they still
     * happen when a teardown step throws.
     */
    void kickOut() {
        try {
            mIsSipRecSucceed = false;
            ListenerDispatch.removeSipRegListener(this);
            CallHelper.getInstance().unRegister();
            MeetingHelper.getInstance().unRegister();
            VoipManager.getInstance().logout();
            IpL.d(TAG, "outline");
        } catch (Exception e) {
            e.printStackTrace();
            IpL.e(TAG, "logout error");
        }
        IpAccountCache.putOutline(true);
        LocalBroadcastManager.getInstance(IpApp.getApplication()).sendBroadcast(new Intent("out_line"));
    }

    @Override
    public void onSipReging(SipLoginState sipLoginState) {

    }

    @Override
    public void onSipRegSuccess(SipLoginState state) {
        // Keeps the flag in step with SDK registration, so isSipRecSucceed reports the last
        // outcome; logout and kickOut also reset it to false.
        mIsSipRecSucceed = true;
    }

    @Override
    public void onSipRegFailure(SipLoginState sipLoginState, String s) {
        mIsSipRecSucceed = false;
    }

    @Override
    public void onSipDeReg(SipLoginState sipLoginState) {
    }

    /**
     * 是否是自己
     */
    public boolean isSelf(String callerNo) {
        // Returns false for an empty cached account or a null callerNo; otherwise it is an exact,
        // case-sensitive match.
        String account = IpAccountCache.getAccount();
        if (!TextUtils.isEmpty(account) && account.equals(callerNo)) {
            return true;
        }
        return false;
    }

    /**
     * 是否在calling
     */
    @Deprecated
    public boolean isInCalling() {
        return mIsInCalling;
    }

    /**
     * 设置是否在calling
     */
    @Deprecated
    public SipSdkHelper setIsInCalling(boolean value) {
        // Ending a call releases the proximity lock, removes the calling notification and stops
        // IpCallService. Starting one arms the sensor, swaps the call-in notification for the
        // calling one and starts the service. Returns this for chaining.
        mIsInCalling = value;
        NotificationManager notifManager
                = (NotificationManager) IpApp.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        if (!mIsInCalling) {
            callingUnRegisterSensor();
            notifManager.cancel(NOTF_CALLING_ID);
            Intent notifyIntent = new Intent(IpApp.getApplication(),
                    IpCallService.class);
            IpApp.getApplication().stopService(notifyIntent);
        } else {
            callingRegisterSensor();
            // The call has been taken, so the call-in notification is removed before the ongoing
            // one is posted.
            notifManager.cancel(NOTF_XM_CALLIN_ID);
            notifyCalling();
            Intent notifyIntent = new Intent(IpApp.getApplication(),
                    IpCallService.class);
            // From API 26 the service is started as a foreground service.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // A service started this way must call startForeground shortly after it starts, or
                // the system stops it.
                IpApp.getApplication().startForegroundService(notifyIntent);
            } else {
                IpApp.getApplication().startService(notifyIntent);
            }

        }
        return this;
    }

    /**
     * 返回是否注册成功
     */
    public boolean isSipRecSucceed() {
        return mIsSipRecSucceed;
    }

    /**
     * Posts a high-priority notification that opens MuiPermissionActivity in a new task when
     * tapped. It uses NOTF_XM_PERMISSION_ID, so a repeat call replaces the earlier notification.
     */
    public void notifyXmNoReceiveIpCall() {
        String title = IpApp.getApplication().getString(R.string.call_xiaomi_no_permission_accept_call);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(IpApp.getApplication(), "ipp_call");
        builder.setDefaults(-1);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(IpApp.getAppName());
        bigTextStyle.bigText(title);
        builder.setStyle(bigTextStyle);
        builder.setTicker(IpApp.getAppName());
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle(IpApp.getAppName());
        builder.setContentText(title);
        builder.setLargeIcon(BitmapFactory.decodeResource(IpApp.getApplication().getResources(), R.mipmap.ic_yst));
        builder.setAutoCancel(true);
        Intent intent = new Intent(IpApp.getApplication(), MuiPermissionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent intentcall = PendingIntent.getActivity(IpApp.getApplication(), 0, intent, 0);
        builder.setContentIntent(intentcall);
        builder.setPriority(4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            builder.setFullScreenIntent(PendingIntent.getActivity(IpApp.getApplication(),
                    1, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT), true);
        }
        NotificationManager notifyMgr = (NotificationManager) IpApp.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notifyMgr.notify(NOTF_XM_PERMISSION_ID, builder.build());
    }

    /**
     * Tapping opens CallInActivity with data in the data_extra extra. FLAG_UPDATE_CURRENT makes a
     * repeat call update the extra in the existing PendingIntent instead of keeping the old value.
     */
    public void notifyXmCallIn(String data) {
        String title = IpApp.getApplication().getString(R.string.call_xiaomi_to_accept);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(IpApp.getApplication(), "ipp_call");
        builder.setDefaults(-1);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(IpApp.getAppName());
        bigTextStyle.bigText(title);
        builder.setStyle(bigTextStyle);
        builder.setTicker(IpApp.getAppName());
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle(IpApp.getAppName());
        builder.setContentText(title);
        builder.setLargeIcon(BitmapFactory.decodeResource(IpApp.getApplication().getResources(), R.mipmap.ic_yst));
        builder.setAutoCancel(true);
        Intent intent = new Intent(IpApp.getApplication(), CallInActivity.class);
        intent.putExtra("data_extra", data);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent intentcall = PendingIntent.getActivity(IpApp.getApplication(),
                0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(intentcall);
        builder.setPriority(4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            builder.setFullScreenIntent(PendingIntent.getActivity(IpApp.getApplication(),
                    1, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT), true);
        }
        NotificationManager notifyMgr = (NotificationManager) IpApp.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notifyMgr.notify(NOTF_XM_CALLIN_ID, builder.build());
    }

    /**
     * Does nothing when the sensor manager already exists, so repeated call starts register only
     * one listener.
     */
    private void callingRegisterSensor() {
        if (mSensorManager == null) {
            mSensorManager = (SensorManager) IpApp.getApplication().getSystemService(Context.SENSOR_SERVICE);
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            mPowerManager = (PowerManager) IpApp.getApplication().getSystemService(Context.POWER_SERVICE);
            mWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
            mSensorEventListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent sensorEvent) {
                    // A proximity reading of 0 means an object is close, so the screen-off wake
                    // lock is acquired; any other reading releases it. The isHeld checks keep
                    // acquire and release paired.
                    if (sensorEvent.values[0] == 0) {
                        if (!mWakeLock.isHeld()) {
                            mWakeLock.acquire();
                        }
                    } else {
                        if (mWakeLock.isHeld()) {
                            mWakeLock.release();
                        }
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int i) {

                }
            };
            mSensorManager.registerListener(mSensorEventListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }

    }

    /**
     * Returns early when nothing is registered. Otherwise it nulls every sensor field, so the next
     * callingRegisterSensor builds a fresh set.
     */
    private void callingUnRegisterSensor() {
        if (mSensorManager == null) {
            return;
        }
        mSensorManager.unregisterListener(mSensorEventListener);
        if (mWakeLock.isHeld()) { // 锁定解除
            mWakeLock.release();
        }
        mSensor = null;
        mWakeLock = null;
        mPowerManager = null;
        mSensorManager = null;
        mSensorEventListener = null;
    }

    /**
     * Posts an ongoing, non-auto-cancelling notification on its own channel id. It stays until
     * setIsInCalling(false) cancels NOTF_CALLING_ID.
     */
    public void notifyCalling() {
        String title = IpApp.getApplication().getString(R.string.notf_in_calling_txt);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(IpApp.getApplication(), "calling_ipp_call");
        builder.setDefaults(-1);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(IpApp.getAppName());
        bigTextStyle.bigText(title);
        builder.setStyle(bigTextStyle);
        builder.setTicker(IpApp.getAppName());
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle(IpApp.getAppName());
        builder.setContentText(title);
        builder.setLargeIcon(BitmapFactory.decodeResource(IpApp.getApplication().getResources(), R.mipmap.ic_yst));
        builder.setAutoCancel(false);
        builder.setOngoing(true);
        Intent intent = new Intent(IpApp.getApplication(), CallingEmptyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent intentcall = PendingIntent.getActivity(IpApp.getApplication(),
                0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(intentcall);
        builder.setPriority(4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            builder.setFullScreenIntent(PendingIntent.getActivity(IpApp.getApplication(),
                    1, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT), true);
        }
        NotificationManager notifyMgr = (NotificationManager) IpApp.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notifyMgr.notify(getInstance().NOTF_CALLING_ID, builder.build());
    }

    /**
     * Handles each connectivity change. On connect it logs in when needed and stops the countdown;
     * on disconnect it starts a countdown that ticks once a second.
     */
    class NetStateBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                boolean connected = false;
                ConnectivityManager manage = (ConnectivityManager) context.getApplicationContext().getSystemService
                        (Context.CONNECTIVITY_SERVICE);
                // A null manager or no active network counts as disconnected.
                NetworkInfo info = (manage != null) ? manage.getActiveNetworkInfo() : null;
                if (info != null && info.isConnected()) {
                    connected = true;
                }
                Log.i(TAG, "onNetStateChange connected:" + connected);
                if (connected) {
                    //连接正常
                    //账号不为空、未被踢下线且尚未登录时重新登录
                    if (!TextUtils.isEmpty(IpAccountCache.getAccount())
                            && !IpAccountCache.isOutline()
                            && VoipManager.getInstance().getUserInfo() == null) {
                        exeLogin(IpAccountCache.getAccount(),
                                IpAccountCache.getPwd());
                    }
                    // Resetting the counter and removing pending ticks means a later disconnect
                    // counts from zero.
                    mNoNetTime = 0;
                    mNetCheckHandler.removeCallbacksAndMessages(null);
                } else {
                    // Example: ticks at 1 s through 15 s raise mNoNetTime to 15000, which equals
                    // MAX_NO_NET_SAPN, so the timeout broadcast fires once and the chain stops. A
                    // second disconnect before reconnecting starts a second chain on the same
                    // counter.
                    mNetCheckHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mNoNetTime += 1000;
                            if (mNoNetTime >= MAX_NO_NET_SAPN) {
                                LocalBroadcastManager.getInstance(IpApp.getApplication())
                                        .sendBroadcast(new Intent("no_net_time_out_action"));
                            } else {
                                mNetCheckHandler.postDelayed(this, 1000);
                            }
                        }
                    }, 1000);
                }
            }
        }
    }
}
