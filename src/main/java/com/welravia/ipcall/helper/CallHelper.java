/*
 * Coordinates incoming VoIP calls. The singleton registers with ListenerDispatch; on a new call it
 * starts ringing and opens CallInActivity, and it clears its state when the tracked call
 * disconnects. startRing records the call id and shows the ongoing ring notification. For
 * non-conference calls it also builds an IpCallLog whose display name comes from local contacts
 * and from McUser lookups. onCallStateChange saves that log on disconnect unless setInCallinAct
 * has discarded it. setIsInCalling turns the in-call notification, the proximity wake lock and
 * IpCallService on or off together. Both notifications use NOTF_CALLING_ID, so each one replaces
 * the other.
 */
package com.welravia.ipcall.helper;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.welravia.ipcall.IpApp;
import com.welravia.ipcall.R;
import com.welravia.ipcall.data.ipcall.IpCallLogDao;
import com.welravia.ipcall.data.ipcall.McUserDao;
import com.welravia.ipcall.data.model.IpCallLog;
import com.welravia.ipcall.data.model.LocalContact;
import com.welravia.ipcall.data.model.McUser;
import com.welravia.ipcall.service.IpCallService;
import com.welravia.ipcall.view.call.CallEmptyActivity;
import com.welravia.ipcall.view.call.CallInActivity;
import com.kl.voip.biz.VoipManager;
import com.kl.voip.biz.data.model.sip.CallingMediaType;
import com.kl.voip.biz.data.model.sip.CallingState;
import com.kl.voip.biz.listener.CallStateListener;
import com.kl.voip.biz.listener.IncomingCallListener;
import com.kl.voip.biz.listener.ListenerDispatch;

/**
 * <p>Description: 通话辅助类<br>
 */
public class CallHelper implements IncomingCallListener, CallStateListener {

    private static CallHelper mCallHelper;
    private final String TAG = CallHelper.class.getSimpleName();
    /**
     * Shared by notifyRing and notifyCalling and cancelled on disconnect, so at most one call
     * notification is shown at a time.
     */
    protected final int NOTF_CALLING_ID = 239;
    protected final int NOTF_XM_PERMISSION_ID = 237;
    /**
     * Id of the call that is ringing or in progress. onCallStateChange ignores events for any
     * other id, and the field is cleared on disconnect.
     */
    private String mCallId;
    /**
     * 是否正在通话界面
     */
    private boolean mIsInCallinAct;
    /**
     * 是否正在通话,主要用于ring状态标识
     */
    private boolean mIsInCalling;
    private SensorManager mSensorManager;
    private Sensor mSensor;
    private PowerManager.WakeLock mWakeLock;
    private PowerManager mPowerManager;
    private SensorEventListener mSensorEventListener;
    /**
     * Log for the current incoming call. It is created in startRing and filled in later by
     * handleMcExtUserResult. On disconnect it is saved only if it is still non-null and the call
     * screen was never entered.
     */
    private IpCallLog mCallLog;

    /**
     * Construction has a side effect: ConfHelper.regConfUpdtListener runs once, when getInstance
     * first creates the instance.
     */
    private CallHelper() {

        ConfHelper.regConfUpdtListener();
    }

    /**
     * Synchronized lazy creation, so concurrent first calls still produce a single instance.
     */
    public static synchronized CallHelper getInstance() {
        if (mCallHelper == null) {
            mCallHelper = new CallHelper();
        }
        return mCallHelper;
    }

    /**
     * Hooks this instance into incoming-call and call-state events; unRegister removes both.
     */
    public void register() {
        ListenerDispatch.addIncomingCallListener(this);
        ListenerDispatch.addCallStatusListener(this);
    }

    public void unRegister() {
        ListenerDispatch.removeIncomingCallListener(this);
        ListenerDispatch.removeCallStatusListener(this);
    }

    @Override
    public void onIncomingCall(String callId) {
        IpL.d(TAG, "incoming call" + callId);
        try {
            // A second incoming call that arrives while one is ringing or active is dropped here,
            // without any UI.
            if (getInstance().isInCalling()) {
                IpL.e(TAG, "incalling ");
                return;
            }
            // Conference invitations are not rung or shown through this path.
            if (VoipManager.getInstance().isConference(callId)) {
                IpL.d(TAG, "incoming conference call");
                return;
            }

            // Ring state is set before the activity starts, so isInCalling is already true if
            // another call arrives in the meantime.
            startRing(callId);


            Intent i = new Intent(IpApp.getApplication(), CallInActivity.class);
            i.putExtra("data_extra", VoipManager.getInstance().getCallNumber(callId));
            i.putExtra("call_id", callId);
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context, not from an activity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            IpApp.getApplication().getApplicationContext().startActivity(i);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void startRing(String callId) {
        mCallId = callId;
        mIsInCalling = true;
        // Cleared so that the log for this call is saved on disconnect unless the call screen is
        // reached first.
        mIsInCallinAct = false;
        notifyRing(callId);
        // When isMyConference is true, the call gets the notification but no log and no vibration.
        // Other conference calls vibrate but get no log. Plain calls get both.
        if (!VoipManager.getInstance().isMyConference(callId)) {
            if (!VoipManager.getInstance().isConference(callId)) {
                mCallLog = new IpCallLog();
                mCallLog.setCallNumber(VoipManager.getInstance().getCallNumber(callId));
                mCallLog.setCreateTime(System.currentTimeMillis() + "");
                // Fixed type, status and duration values are written here. If the call screen is
                // reached, setInCallinAct discards this log instead of updating it.
                mCallLog.setCallType("1");
                mCallLog.setStatus("1");
                mCallLog.setDuration("0");


                // 在本地通讯录查找，如果有的话，则更新显示名称
                LocalContact lc = LocalContactSearchHelper.getLocalContactByNumber(mCallLog.getCallNumber());

                // A local contact match fills the name only when none is set yet; getMcExtUser may
                // then overwrite it with the McUser name.
                if (lc != null && TextUtils.isEmpty(mCallLog.getDisplayName())) {
                    mCallLog.setDisplayName(lc.getChinName());
                }
                // Runs after the local lookup, so the McUser result takes precedence over the
                // contact name.
                getMcExtUser(mCallLog.getCallNumber());
            }
            VibratorToneHelper.vibrtRing();
        }
    }



    @Override
    public void onCallStateChange(CallingState callingState, boolean isSucc, final String callId) {
        // Only events for the tracked call are handled. When no call is tracked (mCallId empty),
        // every event is ignored.
        if (callingState != null && !TextUtils.isEmpty(mCallId) && mCallId.equals(callId)) {
            if (callingState == CallingState.CALLING_STATE_DISCONNECTED) {
                VibratorToneHelper.reSet();

                final NotificationManager nm = (NotificationManager) IpApp.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
                nm.cancel(NOTF_CALLING_ID);
                mIsInCalling = false;
                mCallId = null;

                // The log is saved on a background thread only for calls that ended before the
                // call screen was entered; setInCallinAct nulls it otherwise.
                if (mCallLog != null && !mIsInCallinAct) {
                    IpCallLogDao.getInstance().saveCallLogInThread(mCallLog);
                }
            } else if (callingState == CallingState.CALLING_STATE_DISCONNECTED_ACCEPT_BY_OTHER_DEVICE) {
                VibratorToneHelper.reSet();
                final NotificationManager nm = (NotificationManager) IpApp.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
                nm.cancel(NOTF_CALLING_ID);
                mIsInCalling = false;
                mCallId = null;
            }

        }
    }

    /**
     * 设置当前在通话界面
     */
    public void setInCallinAct() {
        // Discards the pending ring log, so onCallStateChange saves nothing for this call.
        mIsInCallinAct = true;
        mCallLog = null;
    }

    /**
     * 标记通话状态
     *
     * @param isCalling 是否在通话
     * @param callId    callId
     */
    public CallHelper setIsInCalling(boolean isCalling, String callId) {
        // mCallId is left unchanged. true shows the in-call notification, starts proximity
        // handling and starts the service; false undoes all three.
        mIsInCalling = isCalling;
        final NotificationManager nm = (NotificationManager) IpApp.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        if (!mIsInCalling) {
            nm.cancel(NOTF_CALLING_ID);
            callingUnRegisterSensor();
            Intent intent = new Intent(IpApp.getApplication(), IpCallService.class);
            IpApp.getApplication().stopService(intent);


        } else {
            notifyCalling(callId);
            callingRegisterSensor();
            Intent intent = new Intent(IpApp.getApplication(), IpCallService.class);
            // From O onward a background start needs startForegroundService, which obliges the
            // service to call startForeground shortly afterwards.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                IpApp.getApplication().startForegroundService(intent);
            } else
                IpApp.getApplication().startService(intent);
        }
        return this;
    }

    public void callingRegisterSensor() {

         // Setup runs only while mSensorManager is null, so repeated calls add no extra listeners
         // until callingUnRegisterSensor resets it.
         if (mSensorManager == null) {
             mSensorManager = (SensorManager) IpApp.getApplication().getSystemService(Context.SENSOR_SERVICE);
             mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

             mPowerManager = (PowerManager) IpApp.getApplication().getSystemService(Context.POWER_SERVICE);

             // While held, a proximity wake lock turns the screen off.
             mWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
             mSensorEventListener = new SensorEventListener() {
                 @Override
                 public void onSensorChanged(SensorEvent event) {
                     // A reading of 0 means something is close, such as the ear, so the lock is
                     // acquired to blank the screen; any other value releases it. The isHeld
                     // checks prevent a double acquire or release.
                     if (event.values[0] == 0.0) {//贴近手机
                         if (!mWakeLock.isHeld()) {
                             mWakeLock.acquire();//申请设备电源锁
                         }
                     } else {//远离手机
                         if (mWakeLock.isHeld()) {
                             mWakeLock.release();//释放设备电源锁
                         }
                     }
                 }

                 @Override
                 public void onAccuracyChanged(Sensor sensor, int accuracy) {

                 }
             };
             //注册传感器
             mSensorManager.registerListener(mSensorEventListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
         }

    }

    public void callingUnRegisterSensor() {


        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mSensorEventListener);
            // The lock is released before the references are dropped, so the screen is not left
            // off after the call ends.
            if (mWakeLock.isHeld()) {
                mWakeLock.release();//释放设备电源锁
            }
            mSensor = null;
            mWakeLock = null;
            mPowerManager = null;
            mSensorManager = null;
            mSensorEventListener = null;
        }
    }

    public boolean isInCalling() {
        return mIsInCalling;
    }

    public void notifyCalling(String callId) {
        CharSequence text = IpApp.getApplication().getString(R.string.notf_in_calling_txt);
        // On O and later, the "calling_ipp_call" channel must already exist for this notification
        // to appear; it is not created here.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(IpApp.getApplication(), "calling_ipp_call");
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);//默认特征值
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(IpApp.getAppName());
        bigTextStyle.bigText(text);
        builder.setStyle(bigTextStyle);
        builder.setTicker(IpApp.getAppName());
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle(IpApp.getAppName());
        builder.setContentText(text);
        builder.setLargeIcon(BitmapFactory.decodeResource(IpApp.getApplication().getResources(), R.mipmap.ic_launcher));
        // Ongoing and not auto-cancelled, so only an explicit cancel of NOTF_CALLING_ID removes
        // it.
        builder.setAutoCancel(false);
        builder.setOngoing(true);

        Intent intent;
        // Tapping the notification opens CallEmptyActivity for outgoing calls, and CallInActivity
        // with the number and call id for incoming ones.
        if (!VoipManager.getInstance().isIncomingCall(callId)) {
            intent = new Intent(IpApp.getApplication(), CallEmptyActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {

            intent = new Intent(IpApp.getApplication(), CallInActivity.class);
            intent.putExtra("data_extra", VoipManager.getInstance().getCallNumber(callId));
            intent.putExtra("call_id", callId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means notifyRing and notifyCalling share one
        // PendingIntent for CallInActivity, and each update replaces its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(IpApp.getApplication(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        builder.setPriority(4);
        NotificationManager nm = (NotificationManager) IpApp.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        nm.notify(NOTF_CALLING_ID, builder.build());
    }

    @Override
    public void onNotifyCallMediaState(CallingMediaType callingMediaType, String callId) {

    }


    public void notifyRing(String callId) {
        CharSequence text;
        // Conference calls get a fixed text; for other calls, the caller number is inserted into
        // the string resource.
        if (VoipManager.getInstance().isConference(callId)) {
            text = IpApp.getApplication().getString(R.string.notf_in_conf_ring_txt);
        } else {
            text = String.format(IpApp.getApplication().getString(R.string.notf_in_ring_txt), VoipManager.getInstance().getCallNumber(callId));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(IpApp.getApplication(), "calling_ipp_call");
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);//默认特征值
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(IpApp.getAppName());
        bigTextStyle.bigText(text);
        builder.setStyle(bigTextStyle);
        builder.setTicker(IpApp.getAppName());
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle(IpApp.getAppName());
        builder.setContentText(text);
        builder.setLargeIcon(BitmapFactory.decodeResource(IpApp.getApplication().getResources(), R.mipmap.ic_launcher));
        builder.setAutoCancel(false);
        builder.setOngoing(true);


        Intent intent = new Intent(IpApp.getApplication(), CallInActivity.class);
        intent.putExtra("data_extra", VoipManager.getInstance().getCallNumber(callId));
        intent.putExtra("call_id", callId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(IpApp.getApplication(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        builder.setPriority(4);
        NotificationManager nm = (NotificationManager) IpApp.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        nm.notify(NOTF_CALLING_ID, builder.build());
    }

    private void getMcExtUser(final String number) {


        // A cached McUser fills the log at once. The network lookup still runs afterwards and may
        // overwrite that result.
        McUser user = McUserDao.getInstance().getUserByNumber(number);

        if (user != null) {
            handleMcExtUserResult(number, user);
        }
        UserHelper.getMcUser(number, new UserHelper.OnSearchUserInfoListener() {
            @Override
            public void onSuccess(McUser mcUser) {
                // When the dialled value is not a plain number, it is kept as the user's SIP id.
                if (PhoneNoHelper.isNotNumber(number)) {
                    mcUser.setSipId(number);
                }
                handleMcExtUserResult(number, mcUser);
            }

            @Override
            public void onFailure(String desc, String errCode) {

            }
        });
    }

    private void handleMcExtUserResult(String number, McUser mcUser) {
        // The lookup can return after setInCallinAct has cleared the log, so results are dropped
        // when it is null.
        if (mCallLog != null) {
            if (PhoneNoHelper.isNotNumber(number)) {
                // For a non-numeric caller id, the log's number is replaced with the user's
                // extension number.
                mCallLog.setCallNumber(mcUser.getExtNo());
            }
            mCallLog.setMcUserId(mcUser.getId() + "");
            mCallLog.setDisplayName(mcUser.getName());

        }
    }
}
