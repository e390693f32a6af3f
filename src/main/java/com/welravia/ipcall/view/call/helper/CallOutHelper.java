/*
 * Keeps an outgoing call running behind a floating button and can reopen CallOutActivity.
 * startCallForBackground stores the call's state in the shared instance, shows either the calling
 * icon with a running timer or waiting text, and subscribes to call-state events.
 * onCallStateChange acts only on the stored call id: an answer starts the timer and sets status
 * "6", and any disconnect runs destroyBackgroundCall, which records duration and status, hangs up,
 * saves the log and removes the button after a short delay. startCallOutActivity unsubscribes,
 * removes the button and hands the state back to the activity.
 */
package com.welravia.ipcall.view.call.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.welravia.ipcall.R;
import com.welravia.ipcall.data.ipcall.IpCallLogDao;
import com.welravia.ipcall.data.model.IpCallLog;
import com.welravia.ipcall.helper.CallHelper;
import com.welravia.ipcall.helper.IpL;
import com.welravia.ipcall.helper.TimeUtils;
import com.welravia.ipcall.helper.VibratorToneHelper;
import com.welravia.ipcall.view.call.CallOutActivity;
import com.welravia.ipcall.widget.floatButton.FloatButtonView;
import com.kl.voip.biz.VoipManager;
import com.kl.voip.biz.data.model.sip.CallingMediaType;
import com.kl.voip.biz.data.model.sip.CallingState;
import com.kl.voip.biz.listener.CallStateListener;
import com.kl.voip.biz.listener.ListenerDispatch;

public class CallOutHelper implements CallStateListener {
    public final String TAG = CallOutHelper.class.getSimpleName();
    private Context mContext;

    private FloatButtonView mFloatButtonView;
    private boolean mIsSpeakModle;
    private String mNumber;
    private String mName;
    private String mCallId;
    private String mUserId;

    private long mCurrentSecond = 0;
    private boolean mIsMute;
    private IpCallLog mCallLog;
    private boolean mIsCallIng;
    private String mCurStatus;


    private static CallOutHelper mInstance;

    /**
     * Creates the instance on first use and returns the same one afterwards, so fields persist
     * across calls.
     */
    public static CallOutHelper getInstance() {
        if (mInstance == null) {
            mInstance = new CallOutHelper();
        }
        return mInstance;
    }

    private Handler mTimerHandler = new Handler();
    /**
     * Adds 1000 per tick, so mCurrentSecond is in milliseconds, then shows it formatted on the
     * button and reposts itself a second later until removeCallbacks is called.
     */
    private Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            // 计算并更新时间显示
            mCurrentSecond += 1000;
            mFloatButtonView.updateText(TimeUtils.getFormatHMS(mCurrentSecond));
            mTimerHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Media changes are ignored for outgoing calls, so tones change only through onCallStateChange
     * and teardown.
     */
    @Override
    public void onNotifyCallMediaState(CallingMediaType type, String callId) {

    }

    @Override
    public void onCallStateChange(CallingState type, boolean answer, String callId) {
        // Events for other calls, or events that arrive before a call id is stored, are dropped.
        if (type == null || TextUtils.isEmpty(mCallId) || !mCallId.equals(callId)) {
            return;
        }
        switch (type) {
            case CALLING_STATE_CONNECTING:
            case CALLING_STATE_WAIT:
            case CALLING_STATE_CALLING:
            case CALLING_STATE_INCOMING:
                break;
            // Plays the ringback tone while the far end has not yet answered.
            case CALLING_STATE_WAIT_RES:
                VibratorToneHelper.ringBkTone();
                break;
            // On answer, status "6" is stored for the log. The timer's first tick comes one second
            // later, so the display starts at the carried-over time plus 1000.
            case CALLING_STATE_IN_CALL:
                VibratorToneHelper.stopBkTone();
                mFloatButtonView.updateFloatIcon(R.mipmap.ic_float_calling);
                VibratorToneHelper.setCommunicating();
                mCurStatus = "6";
                mTimerHandler.postDelayed(mTimerRunnable, 1000);
                break;
            case CALLING_STATE_DISCONNECTED:
                IpL.d(TAG, "CallDisconnectedEvent");
                destroyBackgroundCall();
                break;

            // Both kinds of disconnect take the same teardown path without changing the status.
            case CALLING_STATE_DISCONNECTED_ACCEPT_BY_OTHER_DEVICE:
                IpL.d(TAG, "CallDisconnectedEvent");
                destroyBackgroundCall();
                break;
        }

    }


    /**
     * willSaveStatus must be non-null because equals is called on it. "6" resumes an answered
     * call, showing the calling icon and starting the timer at once. Any other value shows waiting
     * text. The value is stored as mCurStatus and is written to the log at teardown unless an
     * answer replaces it.
     */
    public void startCallForBackground(Context context, String contactName, String number, String userId, String callId, IpCallLog callLog, boolean isSpeakModle, boolean isMute, long currentSecond, FloatButtonView floatButtonView, String willSaveStatus) {
        mContext = context;
        mName = contactName;
        mNumber = number;
        mUserId = userId;
        mCallId = callId;
        mCallLog = callLog;
        mCurrentSecond = currentSecond;
        mFloatButtonView = floatButtonView;
        mIsSpeakModle = isSpeakModle;
        mIsMute = isMute;
        if (willSaveStatus.equals("6")) {
            mFloatButtonView.updateFloatIcon(R.mipmap.ic_float_calling);
            mTimerHandler.post(mTimerRunnable);
        } else {
            mFloatButtonView.updateText(mContext.getString(R.string.float_call_wait));
        }
        mCurStatus = willSaveStatus;
        mIsCallIng = true;
        ListenerDispatch.addCallStatusListener(this);
    }


    /**
     * 挂断并销毁通话， 销毁浮窗
     */
    private void destroyBackgroundCall() {
        // Clearing the flag first makes isCallIng false for the rest of the teardown.
        mIsCallIng = false;
        CallHelper.getInstance().callingUnRegisterSensor();
        String s = "" + VoipManager.getInstance().getCallDuration(mCallId);
        mCallLog.setDuration(s);
        mFloatButtonView.updateFloatIcon(R.mipmap.ic_float_call_finish);
        mFloatButtonView.updateText(mContext.getString(R.string.float_call_finish));
        ListenerDispatch.removeCallStatusListener(this);
        CallHelper.getInstance().setIsInCalling(false, mCallId);
        VibratorToneHelper.reSet();
        // Unlike the incoming flow, the status is written unconditionally, using the value from
        // startCallForBackground or "6" after an answer.
        mCallLog.setStatus(mCurStatus);
        VoipManager.getInstance().hangupCall(mCallId);
        IpCallLogDao.getInstance().saveCallLogInThread(mCallLog);
        mTimerHandler.removeCallbacks(mTimerRunnable);
        // The button is destroyed 500 ms later on the main thread so the finish state stays
        // visible briefly.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mFloatButtonView.destroy();
            }
        }, 500);
    }

    /**
     * With no button set, opens CallOutActivity without extras. Otherwise stops the timer and
     * events, removes the button, and always sends is_recover_call with the id, time, speaker,
     * mute, user, name and number. mIsCallIng is not cleared here.
     */
    public void startCallOutActivity() {
        if (mFloatButtonView == null) {
            Intent intent = new Intent(mContext, CallOutActivity.class);
            mContext.startActivity(intent);
            return;
        }
        mTimerHandler.removeCallbacks(mTimerRunnable);
        ListenerDispatch.removeCallStatusListener(this);
        mFloatButtonView.destroy();
        Intent intent = new Intent(mContext, CallOutActivity.class);
        intent.putExtra("call_id", mCallId);
        intent.putExtra("is_recover_call", true);
        intent.putExtra("call_time", mCurrentSecond);
        intent.putExtra("call_SPEAKMODLE", mIsSpeakModle);
        intent.putExtra("user_id", mUserId);
        intent.putExtra("name", mName);
        intent.putExtra("number", mNumber);
        intent.putExtra("call_mute", mIsMute);
        mContext.startActivity(intent);
    }


    /**
     * True from startCallForBackground until destroyBackgroundCall runs.
     */
    public boolean isCallIng() {

        return mIsCallIng;

    }
}
