/*
 * Keeps an incoming call running behind a floating button after its call screen is left, and
 * brings that screen back on request. startCallForBackground stores the call's details in the one
 * shared instance, sets the button's icon or waiting text, may start a one-second timer and
 * subscribes to call-state events. onCallStateChange acts only on events for the stored call id,
 * and a disconnect runs destroyBackgroundCall, which saves the log, hangs up, stops the timer and
 * removes the button. startCallIntActivity instead stops the timer and the listener, removes the
 * button and reopens CallInActivity with the stored state.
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
import com.welravia.ipcall.view.call.CallInActivity;
import com.welravia.ipcall.widget.floatButton.FloatButtonView;
import com.kl.voip.biz.VoipManager;
import com.kl.voip.biz.data.model.sip.CallingMediaType;
import com.kl.voip.biz.data.model.sip.CallingState;
import com.kl.voip.biz.listener.CallStateListener;
import com.kl.voip.biz.listener.ListenerDispatch;

public class CallInHelper implements CallStateListener {
    public final String TAG = CallInHelper.class.getSimpleName();
    private Context mContext;

    private FloatButtonView mFloatButtonView;
    private boolean mIsSpeakModle;
    private String mNumber;
    private String mCallId;
    private String mTitle;

    private long mCurrentSecond = 0;
    private boolean mIsMute;
    private IpCallLog mCallLog;
    private boolean mIsCallIng = false;
    private String mCurStatus;
    private boolean mIsAgreeCalll;

    private static CallInHelper mInstance;

    /**
     * Creates the instance on first use and returns the same one afterwards, so every field below
     * carries over from one call to the next.
     */
    public static CallInHelper getInstance() {
        if (mInstance == null) {
            mInstance = new CallInHelper();
        }
        return mInstance;
    }

    /**
     * A Handler built without a Looper binds to the Looper of the thread that constructs the
     * instance, so timer ticks run on that thread.
     */
    private Handler mTimerHandler = new Handler();


    /**
     * Each tick adds 1000, so mCurrentSecond counts milliseconds; starting from 65000, the first
     * tick shows the formatted 66000. The runnable reposts itself and stops only when
     * removeCallbacks is called.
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
     * 媒体流发生变化时回调
     */
    @Override
    public void onNotifyCallMediaState(CallingMediaType type, String callId) {
        // Any media change ends the ringback tone and switches to the communicating state,
        // whatever the media type or call id.
        VibratorToneHelper.stopBkTone();
        VibratorToneHelper.setCommunicating();
    }

    @Override
    public void onCallStateChange(CallingState type, boolean answer, String callId) {
        // Events for other calls, or events that arrive before startCallForBackground has stored a
        // call id, are ignored.
        if (type == null || TextUtils.isEmpty(mCallId) || !mCallId.equals(callId)) {
            return;
        }
        switch (type) {
            case CALLING_STATE_CONNECTING:
            case CALLING_STATE_WAIT:
            case CALLING_STATE_CALLING:
            case CALLING_STATE_INCOMING:
                break;
            case CALLING_STATE_WAIT_RES:
                VibratorToneHelper.ringBkTone();
                break;
            // Sets status "2", which destroyBackgroundCall later writes to the log. The timer is
            // not started here.
            case CALLING_STATE_IN_CALL:
                VibratorToneHelper.stopBkTone();
                mFloatButtonView.updateFloatIcon(R.mipmap.ic_float_calling);
                VibratorToneHelper.setCommunicating();
                mCurStatus = "2";
                break;
            case CALLING_STATE_DISCONNECTED:
                IpL.d(TAG, "CallDisconnectedEvent");
                destroyBackgroundCall();
                break;
            // Sets status "8" so that teardown writes it to the log.
            case CALLING_STATE_DISCONNECTED_ACCEPT_BY_OTHER_DEVICE:
                IpL.d(TAG, "CallDisconnectedEvent");
                mCurStatus = "8";
                destroyBackgroundCall();
                mCurStatus = "8";
                destroyBackgroundCall();
                break;
        }
    }

    /**
     * Nothing reacts to call events until this has stored mCallId and registered the listener.
     * currentSecond carries over the elapsed milliseconds already shown. When isAgreeCall is true
     * the call counts as answered, so status "2" is set and the timer starts at once. Otherwise
     * status is cleared and waiting text is shown, so an unanswered call leaves the log's existing
     * status alone.
     */
    public void startCallForBackground(Context context, String number, String callId, IpCallLog callLog, boolean isSpeakModle, boolean isMute, long currentSecond, FloatButtonView floatButtonView, boolean isAgreeCall, String title) {
        mContext = context;
        this.mNumber = number;
        this.mCallId = callId;
        this.mCallLog = callLog;
        this.mCurrentSecond = currentSecond;
        this.mFloatButtonView = floatButtonView;
        this.mIsSpeakModle = isSpeakModle;
        this.mIsMute = isMute;
        this.mIsAgreeCalll = isAgreeCall;
        this.mTitle = title;

        if (isAgreeCall) {
            mCurStatus = "2";
            floatButtonView.updateFloatIcon(R.mipmap.ic_float_calling);
            mTimerHandler.post(mTimerRunnable);
        } else {
            mCurStatus = null;
            floatButtonView.updateText(mContext.getString(R.string.float_call_wait));
        }
        mIsCallIng = true;
        ListenerDispatch.addCallStatusListener(this);
    }

    /**
     * 挂断并销毁通话， 销毁浮窗
     */
    private void destroyBackgroundCall() {
        // Marks the call as ended first, so isCallIng reports false while the rest of the teardown
        // runs.
        mIsCallIng = false;
        CallHelper.getInstance().callingUnRegisterSensor();
        CallHelper.getInstance().callingUnRegisterSensor();
        // The duration comes from the VoIP layer for the stored call id. It is read before
        // hangupCall and stored in the log as a string.
        mCallLog.setDuration("" + VoipManager.getInstance().getCallDuration(mCallId));
        mFloatButtonView.updateFloatIcon(R.mipmap.ic_float_call_finish);
        mFloatButtonView.updateText(mContext.getString(R.string.float_call_finish));
        ListenerDispatch.removeCallStatusListener(this);
        CallHelper.getInstance().setIsInCalling(false, mCallId);
        VibratorToneHelper.reSet();
        // A null status means the call was never answered here, so the log keeps whatever status
        // it already had.
        if (mCurStatus != null) {
            mCallLog.setStatus(mCurStatus);
        }
        VoipManager.getInstance().hangupCall(mCallId);
        IpCallLogDao.getInstance().saveCallLogInThread(mCallLog);
        mTimerHandler.removeCallbacks(mTimerRunnable);
        // Destroying the button after 500 ms on the main thread leaves the finish icon and text
        // briefly visible.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mFloatButtonView.destroy();
            }
        }, 500);
    }


    /**
     * With no button set, opens CallInActivity without extras. Otherwise stops ticks and events,
     * removes the button, and passes the elapsed time, speaker and mute flags so the screen can
     * resume. is_recover_call is added only for an answered call. mIsCallIng stays true.
     */
    public void startCallIntActivity() {
        if (mFloatButtonView == null) {
            Intent intent = new Intent(mContext, CallInActivity.class);
            mContext.startActivity(intent);
            return;
        }
        mTimerHandler.removeCallbacks(mTimerRunnable);
        ListenerDispatch.removeCallStatusListener(this);
        mFloatButtonView.destroy();
        Intent intent = new Intent(mContext, CallInActivity.class);
        intent.putExtra("call_id", mCallId);
        intent.putExtra("data_extra", mNumber);
        if (mIsAgreeCalll) {
            intent.putExtra("is_recover_call", true);
        }
        intent.putExtra("call_time", mCurrentSecond);
        intent.putExtra("call_SPEAKMODLE", mIsSpeakModle);
        intent.putExtra("call_mute", mIsMute);
        intent.putExtra("title_extra", mTitle);
        mContext.startActivity(intent);
    }

    /**
     * True from startCallForBackground until destroyBackgroundCall runs.
     */
    public boolean isCallIng() {
        return mIsCallIng;
    }
}
