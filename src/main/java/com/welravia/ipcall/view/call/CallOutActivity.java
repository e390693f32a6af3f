/*
 * Runs the screen for an outgoing VoIP call. It reads the number, name and any running-call data
 * from the launching intent and builds a call-log record. It then either places the call through
 * VoipManager or resumes an existing call and its timer. State events from ListenerDispatch and
 * local broadcasts drive the tones, audio route, timer and hang-up. onDestroy either hangs up and
 * saves the log, or, when the user shrank the screen to the floating button, hands all call state
 * to CallOutHelper so the call keeps going.
 */
package com.welravia.ipcall.view.call;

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
import com.welravia.ipcall.helper.TimeUtils;
import com.welravia.ipcall.helper.ToastHelper;
import com.welravia.ipcall.helper.UserHelper;
import com.welravia.ipcall.helper.VibratorToneHelper;
import com.welravia.ipcall.view.call.helper.CallOutHelper;
import com.welravia.ipcall.widget.CallingKeyboardView;
import com.welravia.ipcall.widget.TextImgView;
import com.welravia.ipcall.widget.floatButton.CallFloatButtonDlg;
import com.welravia.ipcall.widget.floatButton.FloatButtonView;
import com.welravia.ipcall.widget.status.StatusBarUtil;
import com.kl.voip.biz.CallExecutor;
import com.kl.voip.biz.VoipManager;
import com.kl.voip.biz.data.model.sip.CallingMediaType;
import com.kl.voip.biz.data.model.sip.CallingState;
import com.kl.voip.biz.data.model.sip.MakeCallState;
import com.kl.voip.biz.listener.CallStateListener;
import com.kl.voip.biz.listener.ListenerDispatch;
import com.kl.voip.biz.listener.MakeCallListener;

/**
 * Implements CallStateListener so ListenerDispatch can push call-state and media events. The views
 * register this activity as their click listener, so every tap arrives in onClick.
 */
public class CallOutActivity extends CustomerActivity implements CallStateListener {

	private final String TAG = CallOutActivity.class.getSimpleName();

	private String mNumber;
	private String mName;
	private String mUserId;
	/**
	 * Null for a new call until onMakeCallSuccess supplies it. Until then onCallStateChange drops
	 * every event, because it requires a non-empty id that matches.
	 */
	private String mCallId;
	/**
	 * True when the screen is reopened for a call that is already connected. The call id, elapsed
	 * time, speaker and mute state then come from the intent.
	 */
	private boolean mIsRecoverCall;
	private LinearLayout mLinearMute;
	private LinearLayout mLinearHangUp;
	private LinearLayout mLinearHF;
	private TextView mTvTimer;
	private TextView mTvName;
	private TextView mTvPhone;
	private TextImgView mTivAvatar;
	private TextView mTvDept;
	private CallingKeyboardView mKbvContent;
	private RelativeLayout mRlCallInfo;
	private ImageView mIvCallScale;
	private ImageView mIvMute;
	private ImageView mIvHF;
	private TextView mTvShowKeyboard;
	private static final String NUMBER = "number";
	private static final String NAME = "name";
	private static final String USER_ID = "user_id";
	private boolean mIsMute = false;
	private boolean mIsSpeakerModel = false;
	private Handler mHandle = new Handler();
	private BroadcastReceiver mHeadSetReceiver;
	private boolean isPause = false;
	/**
	 * Elapsed call time in milliseconds. It is seeded from the "call_time" extra on recovery and
	 * grows by 1000 on each timer tick.
	 */
	private long mCurrentMsc = 0;
	private IpCallLog mCallLog;
	/**
	 * Status string written into the log in onDestroy. It starts at "4" and becomes "6" once the
	 * call is connected or recovered.
	 */
	private String mCurStatus;
	private final int MAX_RETRY_CONT=3;
	private int mRetryCount;
	private FloatButtonView mFloatView;
	/**
	 * Set only just before finishing into the floating button. onDestroy uses it to decide between
	 * ending the call and handing it off.
	 */
	private boolean mIsScale=false;
	private boolean mIsHangUpCall=false;
	/**
	 * Starts at 1 and is set to 2 on recovery; onStop only checks that it is one of these two
	 * values.
	 */
	private int mCallSate=1;
	/**
	 * Filled by hangUpCall, or by onDestroy if hangUpCall never ran.
	 */
	private String mCallDuration;
	private CallExecutor mCallExecutor;

    /**
     * Sends only a name and a number, so user id, call id and the recovery flag are absent and
     * beforeCreate treats this as a new call.
     */
    public static void startCallOut(Context context, String name, String number) {
        Intent intent = new Intent(context, CallOutActivity.class);
        intent.putExtra(NAME, name);
        intent.putExtra(NUMBER, number);
        context.startActivity(intent);
    }

	/**
	 * A missing or empty number shows a toast, finishes and returns false instead of the base
	 * result. In that case no log record is built and no listener is registered.
	 */
	@Override
	protected boolean beforeCreate(Bundle savedInstanceState) {
		mName = getIntent().getStringExtra(NAME);
		mNumber = getIntent().getStringExtra(NUMBER);
		mUserId = getIntent().getStringExtra(USER_ID);
		mCallId = getIntent().getStringExtra("call_id");
		mCurrentMsc = getIntent().getLongExtra("call_time", 0);
		mIsRecoverCall= getIntent().getBooleanExtra("is_recover_call",false);
		if (TextUtils.isEmpty(mNumber)) {
			ToastHelper.toast(R.string.call_no_number);
			finish();
			return false;
		}
		// The record must exist before bindView and getMcExtUser, which write the display name and
		// user id into it.
		mCallLog = new IpCallLog();
		mCallLog.setCallNumber(mNumber);
		mCallLog.setMcUserId(mUserId);
		mCallLog.setDisplayName(mName);
		mCallLog.setCreateTime(System.currentTimeMillis() + "");
		mCallLog.setCallType("1");
		mCallLog.setDuration("0");
		mCurStatus = "4";

		// Registered before the call is placed so that early setup events can reach
		// onCallStateChange.
		ListenerDispatch.addCallStatusListener(this);

		return super.beforeCreate(savedInstanceState);
	}

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_call_out);
		// These flags let the call screen show over the lock screen and keep the display on.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		StatusBarUtil.setTranslucentHeader(this);
	}

	@Override
	protected void bindView(Bundle savedInstanceState) {
		mLinearMute = findViewById(R.id.linear_mute);
		mLinearHangUp = findViewById(R.id.linear_hang_up);
		mLinearHF = findViewById(R.id.linear_hf);

		mTvTimer = findViewById(R.id.tv_timer);
		mTvName = findViewById(R.id.tv_name);
		mTvPhone = findViewById(R.id.tv_phone_number);
		mTivAvatar = findViewById(R.id.tiv_avatar);
		mTvDept = findViewById(R.id.tv_dept);
		mKbvContent = findViewById(R.id.kbv_content);
		mRlCallInfo = findViewById(R.id.rl_call_info);
		mIvCallScale = findViewById(R.id.iv_call_scale);
		mIvMute = findViewById(R.id.iv_mute);
		mIvHF = findViewById(R.id.iv_hf);

		mTvShowKeyboard = ( TextView ) findViewById(R.id.tv_show_keyboard);
		mLinearMute.setOnClickListener(this);
		mLinearHangUp.setOnClickListener(this);
		mLinearHF.setOnClickListener(this);
		mTvShowKeyboard.setOnClickListener(this);
		mIvCallScale.setOnClickListener(this);
		mTivAvatar.getTv().setTextSize(25);
		if(!TextUtils.isEmpty(mName)){
			AvatarHelper.setTextImg(mName, mTivAvatar);
		} else {
			mTivAvatar.getIv().setImageResource(R.mipmap.ic_call_avatar_defult);
		}
		mTvPhone.setText(mNumber);
		// With no name in the intent, the local contact's name is used when one matches the
		// number. Otherwise the name view keeps its layout visibility.
		if (TextUtils.isEmpty(mCallLog.getDisplayName())) {
			LocalContact localContact = LocalContactSearchHelper.getLocalContactByNumber(mNumber);
			if (localContact != null) {
				mCallLog.setDisplayName(localContact.getChinName());
				mTvName.setVisibility(View.VISIBLE);
				mTvName.setText(localContact.getChinName());
			}
		} else {
            mTvName.setVisibility(View.VISIBLE);
			mTvName.setText(mCallLog.getDisplayName());
		}
		// May later overwrite the name, department, avatar and log user id with directory data.
		getMcExtUser();

        VibratorToneHelper.setMute(false);
        mFloatView = new FloatButtonView(this);
        mFloatView.setOnCllickAction(1);
        mFloatView = new FloatButtonView(this);
        mFloatView.setOnCllickAction(1);
	}

	/**
	 * Placing or resuming the call depends on mIsRecoverCall. Afterwards the speaker and mute
	 * extras are applied; for a new call they are absent and default to false.
	 */
	@Override
	protected void afterCreate() {
		super.afterCreate();
		initReceiver();
		if (!mIsRecoverCall) {
			//呼叫
			makeCall();
			// The timer stays hidden until the IN_CALL state arrives.
			mTvTimer.setVisibility(View.GONE);
			// A connected headset takes priority over the tablet's speaker default.
			if(HeadSetHelper.isHeadSetOn()){
                mIsSpeakerModel = false;
                mIvHF.setImageResource(R.mipmap.ic_call_hf_nor);
                VibratorToneHelper.setSpeaker(mIsSpeakerModel);
            } else if(PhoneDisplay.isTablet()){
                //平板默认外放
                mIsSpeakerModel = true;
                mIvHF.setImageResource(R.mipmap.ic_call_hf_check);
                VibratorToneHelper.setSpeaker(mIsSpeakerModel);
            } else {
                //默认听筒
                mIsSpeakerModel = false;
                VibratorToneHelper.setSpeaker(false);
            }
		} else {
			// For a resumed call the connected state is restored directly: the ring-back tone
			// stops, status becomes "6" and counting continues from mCurrentMsc.
			VibratorToneHelper.stopBkTone();
			mCallSate = 2;
			mFloatView.updateFloatIcon(R.mipmap.ic_float_calling);
			mTvTimer.setVisibility(View.VISIBLE);
			mTvTimer.setText(TimeUtils.getFormatHMS(mCurrentMsc));
			// The first tick runs one second later, and the runnable then reposts itself.
			mHandle.postDelayed(timeRunnable, 1000);
			IpL.d(TAG, "afterCreate");
			mCurStatus = "6";
			CallHelper.getInstance().setIsInCalling(true, mCallId);
			mKbvContent.setCallId(mCallId);
		}
		mIsMute = false;
		mIvMute.setImageResource(R.mipmap.ic_call_mute_nor);

		mIsSpeakerModel = getIntent().getBooleanExtra("call_SPEAKMODLE", false);
		if (!mIsSpeakerModel) {
			mIvHF.setImageResource(R.mipmap.ic_call_hf_nor);
		} else {
			mIvHF.setImageResource(R.mipmap.ic_call_hf_check);
		}

		mIsMute = getIntent().getBooleanExtra("call_mute", false);
		if (mIsMute) {
			mIvMute.setImageResource(R.mipmap.ic_call_mute_check);
		} else {
			mIvMute.setImageResource(R.mipmap.ic_call_mute_nor);
		}
		VibratorToneHelper.setMute(mIsMute);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == mLinearHangUp) {
			hangUpCall();
		} else if (v == mLinearHF) {
            //如果是平板外放处理，需要判断是否连接了耳机
            if(PhoneDisplay.isTablet()){
                // On a tablet the speaker toggle only acts while a headset is connected; otherwise
                // the tap does nothing.
                if(HeadSetHelper.isHeadSetOn()){
                    switchSpeaker();
                }
            } else {
                switchSpeaker();
            }
		} else if (v == mLinearMute) {
			switchMute();
		} else if (v == mTvShowKeyboard) {
			// The keypad and the call-info panel swap visibility, so only one of them shows at a
			// time.
			if (mKbvContent.getVisibility() == View.VISIBLE) {
				mTvShowKeyboard.setText(getString(R.string.calling_show_keyboard));
				mKbvContent.setVisibility(View.GONE);
				mRlCallInfo.setVisibility(View.VISIBLE);
			} else {
				mTvShowKeyboard.setText(getString(R.string.calling_hide_keyboard));
				mKbvContent.setVisibility(View.VISIBLE);
				mRlCallInfo.setVisibility(View.GONE);
			}
		} else if(mIvCallScale == v) {
			// From Android M (API 23) drawing the floating button needs the overlay permission.
			// Without it a dialog is shown and the call screen stays open.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
				CallFloatButtonDlg dlg = new CallFloatButtonDlg(this);
				dlg.show();
			} else {
				// Set before finish so that onDestroy keeps the call alive instead of hanging up.
				mIsScale=true;
				mFloatView.show();
				finish();
			}
		}
	}

	/**
	 * Reached from the button, a call failure, a disconnect or a broadcast, so it can run more
	 * than once for one call. The listener is removed before hangupCall so later state events for
	 * this call no longer reach onCallStateChange.
	 */
	private void hangUpCall() {
		mFloatView.updateText(getResources().getString(R.string.float_call_finish));
		mFloatView.updateFloatIcon(R.mipmap.ic_float_call_finish);

		// The duration from VoipManager replaces any duration set earlier, including the
		// mCurrentMsc value written just before by the disconnect branches.
		mCallDuration=VoipManager.getInstance().getCallDuration(mCallId)+"";
		mCallLog.setDuration(mCallDuration);
		IpL.d(TAG, "hangup  !! " + mCallLog.getDuration());
		ListenerDispatch.removeCallStatusListener(this);
		CallHelper.getInstance().setIsInCalling(false, mCallId);
		VoipManager.getInstance().hangupCall(mCallId);
		// The finish is delayed so the floating button can show the finished text and icon for a
		// moment.
		delayFinish();
		if(mCallExecutor!=null)mCallExecutor.release();
	}

	private void switchSpeaker() {
		// Reads the real route from VibratorToneHelper rather than the flag, so the toggle stays
		// correct after the headset receiver changed it.
		mIsSpeakerModel = VibratorToneHelper.isSpeakerOn();
		if (!mIsSpeakerModel) {
			mIsSpeakerModel = true;
			mIvHF.setImageResource(R.mipmap.ic_call_hf_check);
		} else {
			mIsSpeakerModel = false;
			mIvHF.setImageResource(R.mipmap.ic_call_hf_nor);
		}
		VibratorToneHelper.setSpeaker(mIsSpeakerModel);
	}

	private void switchMute() {
		// Unlike the speaker toggle, this flips the local flag and then pushes the result to the
		// microphone.
		if (!mIsMute) {
			mIsMute = true;
			mIvMute.setImageResource(R.mipmap.ic_call_mute_check);
		} else {
			mIsMute = false;
			mIvMute.setImageResource(R.mipmap.ic_call_mute_nor);
		}
		//通话中设置为麦克静音
		VibratorToneHelper.setMute(mIsMute);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// When the screen is left during a live call, the floating button gets the current timer
		// text so it does not show stale text.
		if ((mCallSate == 1 || mCallSate == 2) && !mIsHangUpCall) {
			if(mTvTimer.getVisibility()==View.VISIBLE){
				mFloatView.updateText(mTvTimer.getText().toString());
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Returning to this activity hides the floating button that stood in for it.
		mFloatView.dismiss();
	}

	/**
	 * Left empty so the back key cannot leave a live call; only hang-up or shrinking closes the
	 * screen.
	 */
	@Override
	public void onBackPressed() {
		//通话过程中禁止返回

	}

	private void makeCall() {
		// The returned executor is kept so hangUpCall can release it.
		mCallExecutor = VoipManager.getInstance().makeCall(mNumber, new MakeCallListener() {
			@Override
			public void onMakeCallSuccess(MakeCallState state, String callId) {
				// Once the id is known, state events are accepted and the keypad can act on this
				// call.
				mCallId = callId;
				CallHelper.getInstance().setIsInCalling(true, mCallId);
				mKbvContent.setCallId(mCallId);
			}

			@Override
			public void onMakeCallFailure(MakeCallState state, String callId) {
				// On failure mCallId may still be null when hangUpCall runs.
				ToastHelper.toast(R.string.call_time_out);
				hangUpCall();
			}
		});
	}

	private Runnable timeRunnable = new Runnable() {
		@Override
		public void run() {
			// Example: at 59000 ms a tick makes it 60000, then formats it for both the timer and
			// the floating button.
			mCurrentMsc = mCurrentMsc + 1000;
			mTvTimer.setText(TimeUtils.getFormatHMS(mCurrentMsc));
			mFloatView.updateText(mTvTimer.getText().toString());
			if (!isPause) {
				// The loop stops when onDestroy clears all callbacks on mHandle.
				mHandle.postDelayed(this, 1000);
			}
		}
	};


	/**
	 * Posts to the main looper, so it works whichever thread calls hangUpCall.
	 */
	private void delayFinish() {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}, 1000);
	}

	private void getMcExtUser() {
		// The local cache is tried first. A remote lookup runs only when the cache has no match,
		// and its failure is ignored.
		McUser mcUser = McUserDao.getInstance().getUserByNumber(mNumber);
		if (mcUser != null) {
			handleMcExtUserResult(mcUser);
		} else {
			UserHelper.getMcUser(mNumber, new UserHelper.OnSearchUserInfoListener() {
				@Override
				public void onSuccess(McUser mcUser) {
					// The remote result sets the department and user id, but not the name or
					// avatar.
					mTvDept.setVisibility(View.VISIBLE);
					mTvDept.setText(mcUser.getDeptName());
					mCallLog.setMcUserId(mcUser.getId() + "");
				}

				@Override
				public void onFailure(String code, String message) {

				}
			});
		}
	}

	/**
	 * Views are touched only while the activity is not finishing. The log fields and the cache
	 * save run in every case, and exceptions are only printed.
	 */
	private synchronized void handleMcExtUserResult(McUser mcUser) {
		try {
			if (!isFinishing()) {
				mTvDept.setVisibility(View.VISIBLE);
				mTvName.setVisibility(View.VISIBLE);
				mTvDept.setText(mcUser.getDeptName());
				mTvName.setText(mcUser.getName());
				AvatarHelper.setTextImg(mcUser.getName(), mTivAvatar);
			}
			mCallLog.setMcUserId(mcUser.getId() + "");
			mCallLog.setDisplayName(mcUser.getName());
			McUserDao.getInstance().saveInThread(mcUser);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNotifyCallMediaState(CallingMediaType mediaType, String callId) {
		// Media becoming active ends the ring-back tone and switches audio to communication mode.
		VibratorToneHelper.stopBkTone();
		VibratorToneHelper.setCommunicating();
	}

	@Override
	public void onCallStateChange(CallingState callState, boolean isVideoCall, String callId) {
		// Events for other calls, or arriving before the call id is known, are dropped.
		if (callState != null&&!TextUtils.isEmpty(mCallId)&&mCallId.equals(callId)) {
			String debugString="";
			if (callState == CallingState.CALLING_STATE_CONNECTING) {
				// onDestroy overwrites this log status with mCurStatus before saving.
				mCallLog.setStatus("5");
				debugString="connecting";
			} else if (callState == CallingState.CALLING_STATE_WAIT) {
				mCallLog.setStatus("5");
				debugString="wait";
			} else if (callState == CallingState.CALLING_STATE_CALLING) {
				mCallLog.setStatus("5");
				debugString="ring";
			}else if(callState == CallingState.CALLING_STATE_INCOMING){
				debugString="incoming call";
			}  else if (callState == CallingState.CALLING_STATE_WAIT_RES) {
				// The ring-back tone plays while waiting for the callee to answer.
				VibratorToneHelper.ringBkTone();
				debugString="wait answer";
			} else if (callState == CallingState.CALLING_STATE_IN_CALL) {
				VibratorToneHelper.stopBkTone();
				VibratorToneHelper.setCommunicating();
				mFloatView.updateFloatIcon(R.mipmap.ic_float_calling);
				mTvTimer.setVisibility(View.VISIBLE);
				// Shows the timer and starts counting from the current mCurrentMsc.
				mHandle.postDelayed(timeRunnable, 1000);
				IpL.d(TAG, "CallConnectedEvent");
				mCurStatus = "6";
				debugString="connected";
			} else if (callState == CallingState.CALLING_STATE_DISCONNECTED) {
				IpL.d(TAG, "CallDisconnectedEvent");
				// Both disconnect branches end the call the same way, and hangUpCall then replaces
				// this duration.
				mCallLog.setDuration(mCurrentMsc + "");
				hangUpCall();
			}else if (callState == CallingState.CALLING_STATE_DISCONNECTED_ACCEPT_BY_OTHER_DEVICE) {
				IpL.d(TAG, "CallDisconnectedEvent");
				mCallLog.setDuration(mCurrentMsc + "");
				hangUpCall();
				debugString="accept by other device";
			}
			IpL.e(TAG, "CallConnectedEvent "+debugString);
		}
	}

	/**
	 * Listens only for local in-app broadcasts. Three of the four actions end the call with a
	 * toast.
	 */
	private void initReceiver() {
		mHeadSetReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if ("head_set_action".equals(intent.getAction())) {
					// A plugged-in headset forces the earpiece. On unplug only tablets switch to
					// the speaker, while phones keep the current route.
					if (intent.getBooleanExtra("data_extra", false)) {
						mIsSpeakerModel = false;
						mIvHF.setImageResource(R.mipmap.ic_call_hf_nor);
						VibratorToneHelper.setSpeaker(mIsSpeakerModel);
					} else {
						if(PhoneDisplay.isTablet()){
                            //平板默认外放
                            mIsSpeakerModel = true;
                            mIvHF.setImageResource(R.mipmap.ic_call_hf_check);
                            VibratorToneHelper.setSpeaker(mIsSpeakerModel);
                        }
					}
				} else if("no_net_time_out_action".equals(intent.getAction())){
					ToastHelper.toast(R.string.call_no_network);
					hangUpCall();
				} else if("out_line".equals(intent.getAction())){
					ToastHelper.toast(R.string.calling_out_line);
					hangUpCall();
				} else if("mobile_calling_action".equals(intent.getAction())){
					IpL.d(TAG,"mobile calling");
					ToastHelper.toast(R.string.mobile_calling);
					hangUpCall();
				}
			}
		};
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("head_set_action");
		intentFilter.addAction("no_net_time_out_action");
		intentFilter.addAction("out_line");
		intentFilter.addAction("mobile_calling_action");
		LocalBroadcastManager.getInstance(this).registerReceiver(mHeadSetReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		// Fetches the duration if hangUpCall never set it.
		if(TextUtils.isEmpty(mCallDuration)){
			mCallDuration=VoipManager.getInstance().getCallDuration(mCallId)+"";
		}
		// When not shrunk, the call and its audio are torn down here too, so closing the screen by
		// any path ends the call.
		if(!mIsScale) {
			mFloatView.destroy();
			VibratorToneHelper.reSet();
			CallHelper.getInstance().setIsInCalling(false, mCallId);
			VoipManager.getInstance().hangupCall(mCallId);
		}
		// These clean-ups run in both cases, so the timer, listener and receiver never outlive the
		// activity.
		mHandle.removeCallbacksAndMessages(null);
		ListenerDispatch.removeCallStatusListener(this);
		// The receiver and the log record are null when beforeCreate quit early for an empty
		// number.
		if (mHeadSetReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(mHeadSetReceiver);
		}
		if (mCallLog != null) {
			mCallLog.setDuration(mCallDuration);
			mCallLog.setStatus(mCurStatus);
			if(!mIsScale) {
				// The log is saved in the background and a "refresh_call_log" broadcast is sent.
				IpCallLogDao.getInstance().saveCallLogInThread(mCallLog);
				LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("refresh_call_log"));
			}else{
				// When shrunk, the unsaved log and all live state move to CallOutHelper, which
				// continues the call without this screen.
				CallOutHelper.getInstance().startCallForBackground(this, mName, mNumber, mUserId, mCallId, mCallLog, mIsSpeakerModel, mIsMute, mCurrentMsc, mFloatView, mCurStatus);
			}
		}
		super.onDestroy();
	}
}
