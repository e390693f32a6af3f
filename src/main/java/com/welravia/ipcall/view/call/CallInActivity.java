/*
 * Runs the incoming VoIP call screen. It checks the launch extras, rings, and lets the user answer
 * once RECORD_AUDIO is granted, reject, mute, switch the speaker, open the keypad or shrink the
 * screen to a floating button. Events from the VoIP engine's call-state listener and from local
 * broadcasts start the call timer or end the call. A call log begun in beforeCreate is filled in
 * as caller details arrive. In onDestroy the log is either saved, or handed with the live call
 * state to CallInHelper when mIsScale shows the screen was shrunk rather than closed.
 */
package com.welravia.ipcall.view.call;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welravia.ipcall.R;
import com.welravia.ipcall.base.CustomerActivity;
import com.welravia.ipcall.base.permission.GrantPermission;
import com.welravia.ipcall.base.permission.OnPermissionDlgCancel;
import com.welravia.ipcall.base.permission.PermissionResultListener;
import com.welravia.ipcall.data.ipcall.IpCallLogDao;
import com.welravia.ipcall.data.ipcall.McUserDao;
import com.welravia.ipcall.data.model.IpCallLog;
import com.welravia.ipcall.data.model.LocalContact;
import com.welravia.ipcall.data.model.McUser;
import com.welravia.ipcall.helper.AvatarHelper;
import com.welravia.ipcall.helper.CallHelper;
import com.welravia.ipcall.helper.HeadSetHelper;
import com.welravia.ipcall.helper.IpL;
import com.welravia.ipcall.helper.LocalContactSearchHelper;
import com.welravia.ipcall.helper.PhoneDisplay;
import com.welravia.ipcall.helper.PhoneNoHelper;
import com.welravia.ipcall.helper.TimeUtils;
import com.welravia.ipcall.helper.ToastHelper;
import com.welravia.ipcall.helper.UserHelper;
import com.welravia.ipcall.helper.VibratorToneHelper;
import com.welravia.ipcall.view.call.helper.CallInHelper;
import com.welravia.ipcall.widget.CallingKeyboardView;
import com.welravia.ipcall.widget.TextImgView;
import com.welravia.ipcall.widget.floatButton.CallFloatButtonDlg;
import com.welravia.ipcall.widget.floatButton.FloatButtonView;
import com.welravia.ipcall.widget.status.StatusBarUtil;
import com.kl.voip.biz.VoipManager;
import com.kl.voip.biz.data.model.sip.CallingMediaType;
import com.kl.voip.biz.data.model.sip.CallingState;
import com.kl.voip.biz.listener.CallStateListener;
import com.kl.voip.biz.listener.ListenerDispatch;

import java.util.List;

public class CallInActivity extends CustomerActivity implements CallStateListener {
    private final String TAG = CallInActivity.class.getSimpleName();

    /**
     * Read from the "call_id" extra. Every VoipManager call uses it, and it filters call-state
     * events so that only this call's events are handled.
     */
    private String mCallId;

    /**
     * Read from the "data_extra" extra. It may fail PhoneNoHelper.isNotNumber, and then the phone
     * line is hidden and the log number is later replaced by the user's extension number.
     */
    private String mNumber;

    private boolean mIsMute = false;
    private boolean mIsSpeakerModel = false;

    private ImageView mIvHF;
    private ImageView mIvCallScale;
    private ImageView mIvMute;
    private TextView mTvPhone;
    private TextView mTvName;
    private TextView mTvDept;
    private RelativeLayout mRlCallInfo;

    private LinearLayout mLinearRefuse;
    private LinearLayout mLinearAgree;
    private LinearLayout mLinearMute;
    private LinearLayout mLinearHangUp;
    private LinearLayout mLinearHF;
    private LinearLayout mRlFunc;
    private LinearLayout mLinearCalling;

    private BroadcastReceiver mHeadSetReceiver;

    /**
     * Created on the thread that builds the activity and drives timeRunnable. onDestroy clears all
     * of its pending posts.
     */
    private Handler mHandle = new Handler();
    /**
     * Elapsed call time in milliseconds. It starts from the "call_time" extra (0 if absent) and
     * timeRunnable adds 1000 on each tick, so a recovered call passed 65000 shows 66000 after its
     * first tick.
     */
    private long mCurrentMsc = 0;
    private boolean mIsHangUpCall = false;

    private IpCallLog mCallLog;
    private TextImgView mTivAvatar;

    /**
     * Status written into the log on destroy: "1" while ringing, "2" once connected or recovered,
     * "8" when another device took the call.
     */
    private String mCurStatus;

    /**
     * Stays null until hangUpCall stores the engine's duration as text. onDestroy copies it into
     * the log whatever its value.
     */
    private String mCallDuration;

    private int mCallState = 1;

    private TextView mTvTimer;
    /**
     * True only after the user shrinks the screen to the floating button. onDestroy then keeps the
     * call alive instead of hanging up, and hangUpCall sets it back to false.
     */
    private boolean mIsScale = false;

    private FloatButtonView mFloatView;
    private boolean mIsAgreeCall = false;
    /**
     * Set when the screen is reopened for a call already in progress, so ringing and answering are
     * skipped.
     */
    private boolean mIsRecoverCall;

    private CallingKeyboardView mKbvContent;

    private TextView mTvShowKeyboard;

    private String mTitle;

    /**
     * 来电入口
     * @param cxt
     * @param mCallingNo
     */
    public static void startCallIn(Context cxt, String mCallingNo){
        // FLAG_ACTIVITY_NEW_TASK is needed because cxt may be a non-activity context, where
        // startActivity without it throws. Only the number is passed; no "call_id" extra is set
        // here.
        Intent intent = new Intent(cxt, CallInActivity.class);
        intent.putExtra("data_extra", mCallingNo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        cxt.startActivity(intent);
    }

    @Override
    protected boolean beforeCreate(Bundle savedInstanceState) {
        mCallId = getIntent().getStringExtra("call_id");
        mNumber = getIntent().getStringExtra("data_extra");
        mTitle = getIntent().getStringExtra("title_extra");
        mCurrentMsc = getIntent().getLongExtra("call_time", 0);
        mIsRecoverCall = getIntent().getBooleanExtra("is_recover_call", false);

        // Both early exits call finish() and return false: an empty number shows a toast first,
        // and a call id the VoIP engine no longer reports as incoming closes the screen silently.
        if (TextUtils.isEmpty(mNumber)) {
            ToastHelper.toast(R.string.call_no_number);
            finish();
            return false;
        }

        if (!VoipManager.getInstance().isIncomingCall(mCallId)){
            finish();
            return false;
        }

        // The log starts as call type "1" with duration "0" and the creation time as millisecond
        // text. The caller lookups, hangUpCall and onDestroy fill in the rest.
        mCallLog = new IpCallLog();
        mCallLog.setCallNumber(mNumber);
        mCallLog.setCreateTime(System.currentTimeMillis() + "");
        mCallLog.setCallType("1");
        mCallLog.setDuration("0");
        mCurStatus = "1";
        return super.beforeCreate(savedInstanceState);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        // Registered before the layout is set, so state changes during setup already reach this
        // screen. The listener is removed in hangUpCall and again in onDestroy.
        ListenerDispatch.addCallStatusListener(this);
        setContentView(R.layout.activity_call_in);
        // These flags let the call screen appear over the lock screen, wake the display and keep
        // it on for the whole call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        StatusBarUtil.setTranslucentHeader(this);
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        initView();
        // Ringing starts here with mute off. Both the answer path and the recovery path stop it
        // later in a finally block.
        VibratorToneHelper.setMute(mIsMute);
        VibratorToneHelper.vibrtRing();
        CallHelper.getInstance().setInCallinAct();

        // Created now but shown only when shrinking. Even while hidden, timeRunnable and
        // hangUpCall still update its icon and text.
        mFloatView = new FloatButtonView(this);
        mFloatView.setOnCllickAction(2);
    }

    private void initView() {
        mLinearRefuse = findViewById(R.id.linear_refuse);
        mLinearAgree = findViewById(R.id.linear_agree);
        mLinearMute = findViewById(R.id.linear_mute);
        mLinearHangUp = findViewById(R.id.linear_hang_up);
        mLinearHF = findViewById(R.id.linear_hf);
        mIvCallScale = findViewById(R.id.iv_call_scale);
        mIvMute = findViewById(R.id.iv_mute);
        mIvHF = findViewById(R.id.iv_hf);
        mTvPhone = findViewById(R.id.tv_phone_number);
        mTivAvatar = findViewById(R.id.tiv_avatar);
        mTvName = findViewById(R.id.tv_name);
        mTvDept = findViewById(R.id.tv_dept);
        mLinearCalling = findViewById(R.id.linear_calling);
        mRlFunc = findViewById(R.id.re_wait);
        mTvTimer = findViewById(R.id.tv_timer);
        mKbvContent = findViewById(R.id.kbv_content);
        mRlCallInfo = findViewById(R.id.rl_call_info);
        mTvShowKeyboard = findViewById(R.id.tv_show_keyboard);

        mLinearRefuse.setOnClickListener(this);
        mLinearAgree.setOnClickListener(this);
        mIvCallScale.setOnClickListener(this);
        mLinearMute.setOnClickListener(this);
        mLinearHangUp.setOnClickListener(this);
        mLinearHF.setOnClickListener(this);
        mTvShowKeyboard.setOnClickListener(this);

        mTvTimer.setVisibility(View.GONE);

        mTivAvatar.getTv().setTextSize(25f);
        // The avatar shows empty text until a user record with a name is found.
        AvatarHelper.setTextImg("", mTivAvatar);
        // A caller id that is not a phone number hides the number line instead of showing raw
        // text.
        if (PhoneNoHelper.isNotNumber(mNumber)){
            mTvPhone.setVisibility(View.GONE);
        }else {
            mTvPhone.setText(mNumber);
            mTvPhone.setVisibility(View.VISIBLE);
        }
        mTvName.setVisibility(View.GONE);
        // The speaker icon starts from the real audio route, not from a stored flag.
        mIsSpeakerModel = VibratorToneHelper.isSpeakerOn();
        if (mIsSpeakerModel == false) {
            mIvHF.setImageResource(R.mipmap.ic_call_hf_nor);
        } else {
            mIvHF.setImageResource(R.mipmap.ic_call_hf_check);
        }
        mIsMute = false;
        mIvMute.setImageResource(R.mipmap.ic_call_mute_nor);

        // The log was created moments ago with no display name, so a matching local contact always
        // sets the name. getMcExtUser runs afterwards and can overwrite it.
        LocalContact localContactByNumber = LocalContactSearchHelper.getLocalContactByNumber(mNumber);
        if (localContactByNumber != null && TextUtils.isEmpty(mCallLog.getDisplayName())){
            mCallLog.setDisplayName(localContactByNumber.getChinName());
            mTvName.setVisibility(View.VISIBLE);
            mTvName.setText(localContactByNumber.getChinName());
        }
        getMcExtUser();
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        initReceiver();
        // A recovered call skips ringing: the timer restarts from the passed milliseconds, the
        // in-call panel is shown, status becomes "2", and the speaker icon follows the
        // "call_SPEAKMODLE" extra.
        if (mIsRecoverCall) {
            //恢复呼叫
            mIvCallScale.setVisibility(View.VISIBLE);
            mIsAgreeCall = true;
            mTvTimer.setVisibility(View.VISIBLE);
            mTvTimer.setText(TimeUtils.getFormatHMS(mCurrentMsc));

            mHandle.postDelayed(timeRunnable, 1000);
            mRlFunc.setVisibility(View.GONE);
            mLinearCalling.setVisibility(View.VISIBLE);
            mCurStatus = "2";

            try {
                mIsSpeakerModel = getIntent().getBooleanExtra("call_SPEAKMODLE", false);
                if (mIsSpeakerModel == false) {
                    mIvHF.setImageResource(R.mipmap.ic_call_hf_nor);
                } else {
                    mIvHF.setImageResource(R.mipmap.ic_call_hf_check);
                }
                CallHelper.getInstance().setIsInCalling(true, mCallId);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                VibratorToneHelper.stop();
            }
        } else {
            // For a new call, a plugged headset forces the earpiece. Failing that, a tablet turns
            // the speaker on; otherwise the route is left unchanged.
            if (HeadSetHelper.isHeadSetOn()) {
                mIsSpeakerModel = false;
                mIvHF.setImageResource(R.mipmap.ic_call_hf_nor);
                VibratorToneHelper.setSpeaker(mIsSpeakerModel);
            } else  if (PhoneDisplay.isTablet()) {
                //如果平板电脑设备，开启免提
                mIsSpeakerModel = true;
                mIvHF.setImageResource(R.mipmap.ic_call_hf_check);
                VibratorToneHelper.setSpeaker(mIsSpeakerModel);
            }
        }

        // Read on both paths. A fresh call has no "call_mute" extra, so it stays unmuted.
        mIsMute = getIntent().getBooleanExtra("call_mute", false);
        VibratorToneHelper.setMute(mIsMute);
        if (mIsMute) {
            mIvMute.setImageResource(R.mipmap.ic_call_mute_check);
        } else {
            mIvMute.setImageResource(R.mipmap.ic_call_mute_nor);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Reject and hang-up do the same thing, since the engine handles an unanswered and an
        // active call through the same hangupCall.
        if (view == mLinearRefuse) {
            mIsHangUpCall = true;
            hangUpCall();
        } else if (view == mLinearAgree) {
            agreeCall();
        } else if (view == mLinearHangUp) {
            mIsHangUpCall = true;
            hangUpCall();
        } else if (view == mLinearHF) {
            // On a tablet the speaker toggles only while a headset is plugged in, so without one a
            // tablet stays on speaker.
            if (PhoneDisplay.isTablet()) {
                if (HeadSetHelper.isHeadSetOn()) {
                    switchSpeaker();
                }
            } else {
                switchSpeaker();
            }
        } else if (view == mLinearMute) {
            switchMute();
        } else if (view == mTvShowKeyboard) {
            // The keypad and the caller info share the space, so showing one hides the other and
            // the button label swaps.
            if (mKbvContent.getVisibility() == View.VISIBLE) {
                mTvShowKeyboard.setText(getString(R.string.calling_show_keyboard));
                mKbvContent.setVisibility(View.GONE);
                mRlCallInfo.setVisibility(View.VISIBLE);
            } else {
                mTvShowKeyboard.setText(getString(R.string.calling_hide_keyboard));
                mKbvContent.setVisibility(View.VISIBLE);
                mRlCallInfo.setVisibility(View.GONE);
            }
        } else if(mIvCallScale == view) {
            // From API 23 the floating button needs overlay permission. Without it a dialog is
            // shown and the screen stays open.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                if (!Settings.canDrawOverlays(this)) {
                    CallFloatButtonDlg callFloatButtonDlg = new CallFloatButtonDlg(this);
                    callFloatButtonDlg.show();
                    return;
                }
            }
            // 缩小为悬浮窗
            mIsScale = true;
            // mIsScale must be set before finish() so that onDestroy hands the call to
            // CallInHelper instead of hanging it up.
            mFloatView.show();
            finish();
        }
    }

    private void agreeCall() {
        requestPermission(new PermissionResultListener() {
            @Override
            public void onPermissionsResult(int requestCode, List<GrantPermission> permissions) {
                // Only a result list of exactly one entry whose getGranted() is 0 counts as
                // granted. Anything else, including an empty list, leads to the denial dialog.
                if (permissions.size() == 1 && permissions.get(0).getGranted() == 0) {
                    mRlFunc.setVisibility(View.GONE);
                    mLinearCalling.setVisibility(View.VISIBLE);
                    try {
                        // 同意接听
                        //手机默认正常模式
                        mIsSpeakerModel = false;
                        // Answering always resets to the earpiece, overriding the headset or
                        // tablet choice made in afterCreate. The icon branch below therefore
                        // always picks the "off" image.
                        VibratorToneHelper.setSpeaker(mIsSpeakerModel);
                        if (mIsSpeakerModel == false) {
                            mIvHF.setImageResource(R.mipmap.ic_call_hf_nor);
                        } else {
                            mIvHF.setImageResource(R.mipmap.ic_call_hf_check);
                        }

                        // Exceptions from accepting are only printed, but the finally block still
                        // stops the ringing.
                        VoipManager.getInstance().acceptCall(mCallId);
                        VibratorToneHelper.setMute(mIsMute);

                        mIsAgreeCall = true;
                        CallHelper.getInstance().setIsInCalling(true, mCallId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        VibratorToneHelper.stop();
                    }
                } else {
                    // Cancelling the denial dialog hangs up and closes the screen. Confirming
                    // leaves the call ringing unanswered.
                    showPermissionDeniedDlg(R.string.call_in_need_audio_record_permission, new OnPermissionDlgCancel() {
                        @Override
                        public void onCancel() {
                            hangUpCall();
                            finish();
                        }

                        @Override
                        public void onConfirm() {
                        }
                    });
                }
            }
        }, new String[]{Manifest.permission.RECORD_AUDIO});
    }

    private void hangUpCall() {
        mFloatView.updateFloatIcon(R.mipmap.ic_float_call_finish);
        mFloatView.updateText(getResources().getString(R.string.float_call_finish));

        // The duration is read before hangupCall, while the engine still holds the call; a value
        // of 42 is stored as "42".
        mCallDuration = VoipManager.getInstance().getCallDuration(mCallId) + "";
        mCallLog.setDuration(mCallDuration);
        // The listener is removed before hanging up so that a disconnect event caused by this
        // hangup does not call back into hangUpCall.
        ListenerDispatch.removeCallStatusListener(this);
        // 挂断电话
        VoipManager.getInstance().hangupCall(mCallId);
        VibratorToneHelper.stop();
        CallHelper.getInstance().setIsInCalling(false, mCallId);
        // Resetting this makes onDestroy take the full teardown and save the log, even for a call
        // that had been shrunk.
        mIsScale = false;

        // finish() waits one second, leaving the call-finished icon and text set above in place
        // briefly.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    private void switchSpeaker() {
        // The toggle reads the live audio route, so it still works if the route was changed
        // outside this screen.
        mIsSpeakerModel = !VibratorToneHelper.isSpeakerOn();
        if (mIsSpeakerModel) {
            mIvHF.setImageResource(R.mipmap.ic_call_hf_check);
        } else {
            mIvHF.setImageResource(R.mipmap.ic_call_hf_nor);
        }
        VibratorToneHelper.setSpeaker(mIsSpeakerModel);
    }

    private void switchMute() {
        if (mIsMute == false) {
            mIsMute = true;
            mIvMute.setImageResource(R.mipmap.ic_call_mute_check);
        } else {
            mIsMute = false;
            mIvMute.setImageResource(R.mipmap.ic_call_mute_nor);
        }
        // The audio engine is updated after the icon on both branches, so the icon and the mute
        // state stay in step.
        VibratorToneHelper.setMute(mIsMute);
    }

    private void getMcExtUser() {
        // A cached user record is used first. Only when none exists is the remote lookup made.
        McUser currentUser = McUserDao.getInstance().getUserByNumber(mNumber);
        if (currentUser != null) {
            handleMcExtResult(currentUser);
        } else {
            UserHelper.getMcUser(mNumber, new UserHelper.OnSearchUserInfoListener() {
                @Override
                public void onSuccess(McUser userInfo) {

                    // The remote result sets the name only when it is non-empty and always sets
                    // the department. Unlike handleMcExtResult it does not update the avatar,
                    // store the display name in the log or cache the user.
                    if (!TextUtils.isEmpty(userInfo.getName())){
                        //如果联系人不为空,则显示联系人字段
                        mTvName.setVisibility(View.VISIBLE);
                        mTvName.setText(userInfo.getName());
                    }
                    mCallLog.setMcUserId(userInfo.getId() + "");
                    mTvDept.setVisibility(View.VISIBLE);
                    mTvDept.setText(userInfo.getDeptName());
                }

                @Override
                public void onFailure(String errorCode, String errorInfo) {

                }
            });
        }
    }

    private synchronized void handleMcExtResult(McUser userInfo) {
        try {
            // View updates are skipped once the screen is finishing, but the log fields and the
            // cache save below still run.
            if (!isFinishing()) {
                mTvDept.setVisibility(View.VISIBLE);
                mTvName.setVisibility(View.VISIBLE);
                mTvDept.setText(userInfo.getDeptName());
                mTvName.setText(userInfo.getName());
                AvatarHelper.setTextImg(userInfo.getName(), mTivAvatar);
            }

            // For a non-numeric caller id, the log records the user's extension number instead.
            if (PhoneNoHelper.isNotNumber(mNumber)){  //不是号码,则使用分机号
                mCallLog.setCallNumber(userInfo.getExtNo());
            }

            mCallLog.setMcUserId(userInfo.getId() + "");
            mCallLog.setDisplayName(userInfo.getName());

            McUserDao.getInstance().saveInThread(userInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void delayFinish() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    /**
     * Re-posts itself every second until onDestroy clears the handler, and mirrors the timer text
     * onto the floating button.
     */
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            mCurrentMsc += 1000;
            mTvTimer.setText(TimeUtils.getFormatHMS(mCurrentMsc));
            mFloatView.updateText(mTvTimer.getText().toString());
            mHandle.postDelayed(this, 1000);
        }
    };

    /**
     * 监听通话状态
     * @param status
     * @param isAudio
     * @param callId
     */
    @Override
    public void onCallStateChange(CallingState status, boolean isAudio, String callId) {
        // Events are ignored when the status is null, when this screen has no call id, or when the
        // event is for another call.
        if (status == null || TextUtils.isEmpty(mCallId) || !mCallId.equals(callId)) {
            return;
        }
        String eventMsg = "";
        if (status == CallingState.CALLING_STATE_CALLING) {
            mCurStatus = "1";
            eventMsg = "ring";
        } else if (status == CallingState.CALLING_STATE_INCOMING) {
            // 来电的UI
            eventMsg = "incoming call";
        } else if (status == CallingState.CALLING_STATE_WAIT_RES) {
            eventMsg = "wait answer";
        } else if (status == CallingState.CALLING_STATE_IN_CALL) {
            // On connect, ringing stops, audio switches to call mode, the floating icon changes
            // and the timer starts one second later.
            VibratorToneHelper.stop();
            // 处于通话状态，改变UI为听筒、耳机模式
            VibratorToneHelper.setCommunicating();
            mFloatView.updateFloatIcon(R.mipmap.ic_float_calling);
            mTvTimer.setVisibility(View.VISIBLE);
            mHandle.postDelayed(timeRunnable, 1000);
            mCurStatus = "2";
            eventMsg = "connected";
        } else if(status == CallingState.CALLING_STATE_DISCONNECTED) {
            IpL.d(TAG, "CallDisconnectedEvent");
            // A plain disconnect keeps the status the log already has, "1" or "2".
            hangUpCall();
        } else if(status == CallingState.CALLING_STATE_DISCONNECTED_ACCEPT_BY_OTHER_DEVICE) {
            // "8" marks a call answered on another device before the shared hangup path runs.
            mCurStatus = "8";
            IpL.d(TAG, "CallDisconnectedEvent");
            hangUpCall();
            eventMsg = "accept by other device";
        }
        // Logged for every matching event. For a plain disconnect the message is empty.
        IpL.e(TAG, "CallConnectedEvent " + eventMsg);
    }

    @Override
    public void onNotifyCallMediaState(CallingMediaType callMedia, String sessionId) {

    }

    /**
     * 初始化广播接收者
     */
    private void initReceiver() {
        mHeadSetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A plugged headset forces the earpiece. Unplugging turns the speaker on only on a
                // tablet; on a phone the route is left unchanged.
                if ("head_set_action".equals(intent.getAction())) {
                    boolean isConnect = intent.getBooleanExtra("data_extra", false);
                    // 耳机发生改变
                    if (isConnect) {
                        mIsSpeakerModel = false;
                        mIvHF.setImageResource(R.mipmap.ic_call_hf_nor);
                        VibratorToneHelper.setSpeaker(mIsSpeakerModel);
                    } else {// 耳机拔出
                        if (PhoneDisplay.isTablet()) {
                            //如果是平板，开启免提
                            mIsSpeakerModel = true;
                            mIvHF.setImageResource(R.mipmap.ic_call_hf_check);
                            VibratorToneHelper.setSpeaker(mIsSpeakerModel);
                        }
                    }
                } else if ("no_net_time_out_action".equals(intent.getAction())) {
                    //无网络呼叫超时
                    ToastHelper.toast(R.string.call_no_network);
                    hangUpCall();
                } else if("out_line".equals(intent.getAction())) {
                    //被强制下线
                    ToastHelper.toast(R.string.calling_out_line);
                    hangUpCall();
                } else if("mobile_calling_action".equals(intent.getAction())) {
                    IpL.d(TAG, "mobile calling");
                    ToastHelper.toast(R.string.mobile_calling);
                    //手机蜂窝来电
                    hangUpCall();
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("head_set_action");
        intentFilter.addAction("no_net_time_out_action");
        intentFilter.addAction("out_line");
        intentFilter.addAction("mobile_calling_action");
        // Uses LocalBroadcastManager, so only broadcasts sent inside this app reach the receiver.
        // It is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mHeadSetReceiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the call ended while the screen was in the background, it closes on return.
        if (!VoipManager.getInstance().isIncomingCall(mCallId)) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        //拦截返回事件
    }

    @Override
    protected void onDestroy() {
        // When the screen was not shrunk, it tears down the floating button, clears the in-call
        // flag, hangs up and resets audio. After hangUpCall this is a second hangup of the same
        // id.
        if (!mIsScale) {
            mFloatView.destroy();
            CallHelper.getInstance().setIsInCalling(false, mCallId);
            VoipManager.getInstance().hangupCall(mCallId);
            VibratorToneHelper.reSet();
        }
        ListenerDispatch.removeCallStatusListener(this);
        // Stops timeRunnable, whose posts would otherwise keep running after the views are gone.
        mHandle.removeCallbacksAndMessages(null);

        if (mHeadSetReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mHeadSetReceiver);
        }

        if (mCallLog != null) {
            // Status and duration are copied last, so they hold the final values from the event
            // handlers and hangUpCall.
            mCallLog.setStatus(mCurStatus);
            mCallLog.setDuration(mCallDuration);
            if (!mIsScale) {
                // A closed screen saves the finished log. A shrunk screen passes the log, the
                // audio flags, the elapsed time and the floating button to CallInHelper so the
                // call goes on without this activity.
                IpCallLogDao.getInstance().saveCallLogInThread(mCallLog);
            } else {
                CallInHelper.getInstance().startCallForBackground(this, mNumber, mCallId, mCallLog, mIsSpeakerModel, mIsMute, mCurrentMsc, mFloatView, mIsAgreeCall, mTitle);
            }
        }
        super.onDestroy();
    }
}
