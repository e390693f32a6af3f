/*
 * Drives the screen for one SIP conference call: it checks the incoming call, loads the conference
 * from the server, then shows and manages its members until the call ends. Startup runs
 * beforeCreate, then onBaseCreate, bindView and afterCreate; afterCreate fetches the conference,
 * and its success callback fills the grid (setView) and resolves member names (geMcUser). After
 * that, SDK callbacks keep mConference, the adapter and the mute icons current, and local
 * broadcasts can add members or end the call. The conference id and call id read from the intent
 * bind every callback to this one meeting. On destroy, the built Meeting and a call-log row are
 * saved through the DAOs.
 */
package com.welravia.ipcall.view.meeting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welravia.ipcall.R;
import com.welravia.ipcall.base.CustomerActivity;
import com.welravia.ipcall.base.CustomerAdapter;
import com.welravia.ipcall.data.cache.IpAccountCache;
import com.welravia.ipcall.data.ipcall.IpCallLogDao;
import com.welravia.ipcall.data.ipcall.McUserDao;
import com.welravia.ipcall.data.ipcall.MeetingDao;
import com.welravia.ipcall.data.model.IpCallLog;
import com.welravia.ipcall.data.model.McUser;
import com.welravia.ipcall.data.model.Meeting;
import com.welravia.ipcall.data.model.MeetingUser;
import com.welravia.ipcall.data.model.SelfInputUser;
import com.welravia.ipcall.helper.CallHelper;
import com.welravia.ipcall.helper.HeadSetHelper;
import com.welravia.ipcall.helper.IpL;
import com.welravia.ipcall.helper.JsonHelper;
import com.welravia.ipcall.helper.PhoneDisplay;
import com.welravia.ipcall.helper.SipSdkHelper;
import com.welravia.ipcall.helper.TimeUtils;
import com.welravia.ipcall.helper.ToastHelper;
import com.welravia.ipcall.helper.UserHelper;
import com.welravia.ipcall.helper.VibratorToneHelper;
import com.welravia.ipcall.view.meeting.adapter.HoldMeetingDetailsAdapter;
import com.welravia.ipcall.widget.ProgressDlgBuilder;
import com.welravia.ipcall.widget.status.StatusBarUtil;
import com.kl.voip.biz.VoipManager;
import com.kl.voip.biz.api.request.ConfInfoRequest;
import com.kl.voip.biz.api.request.ResponseListener;
import com.kl.voip.biz.api.response.ConfInfoResponse;
import com.kl.voip.biz.conference.ConfManager;
import com.kl.voip.biz.data.model.conf.ConfState;
import com.kl.voip.biz.data.model.conf.McConfMember;
import com.kl.voip.biz.data.model.conf.McConference;
import com.kl.voip.biz.data.model.sip.CallingMediaType;
import com.kl.voip.biz.data.model.sip.CallingState;
import com.kl.voip.biz.listener.CallStateListener;
import com.kl.voip.biz.listener.IncomingCallListener;
import com.kl.voip.biz.listener.ListenerDispatch;
import com.kl.voip.biz.listener.conf.ConfUpdateListener;
import com.kl.voip.biz.listener.conf.RespListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity that is also the grid item listener and the SDK listener for conference updates, call
 * state and incoming calls. onBaseCreate registers it with ListenerDispatch and onDestroy
 * unregisters it.
 */
public class HoldMeetingDetailsActivity extends CustomerActivity implements CustomerAdapter.OnItemClickListener, ConfUpdateListener, CallStateListener, IncomingCallListener {

    private final String TAG = HoldMeetingDetailsActivity.class.getSimpleName();

    /**
     * Intent extra key for the rejoin flag. When true, the user must confirm joining through
     * JoinMeetingDlg instead of the call being answered or rung at once.
     */
    private static final String JOIN = "join";

    /**
     * Intent extra key for a serializable map of known MeetingUser entries. setView looks these up
     * by a member's call number first, then by extension number.
     */
    private static final String MEETING_USER_MAP = "meeting_user_map";

    private RelativeLayout mRlContent;

    private GridView mGridView;

    private LinearLayout mLlBtmAccepted;

    private LinearLayout mLlAcceptHangup;

    private LinearLayout mLlBtmWait;

    private LinearLayout mLlWaitHangup;

    private LinearLayout mLlKickOutUsers;

    private String mConfId;

    /**
     * True when the conference creator's extension is this device's own SIP account. It decides
     * which controls show and which call-log status onDestroy writes.
     */
    private boolean mIsSelfMeeting;

    private boolean mIsMuteSelf = false;

    /**
     * Latest conference snapshot. loadConfData sets it first and onConfUpdate replaces it, so it
     * stays null until the first successful fetch.
     */
    private McConference mConference;

    private ImageView mIvMuteSelf;

    private ImageView mIvSpeaker;

    private HoldMeetingDetailsAdapter mAdapter;

    private LinearLayout mLlWaiteAccepted;

    private MeetingSetMuteDlg mMemberMuteDlg;

    private ProgressDlgBuilder.ProgressDlg mProgressDlg;

    private BroadcastReceiver mReceiver;

    /**
     * Mirrors the audio route: true means speaker, false means earpiece. Each path that changes
     * the route sets this field, the speaker icon and VibratorToneHelper together.
     */
    private boolean mIsSpeakerModel;

    private Handler mTimerHandler = new Handler();

    private String mCallId;

    /**
     * Counts elapsed time in steps of 1000, one per timer tick, so after three ticks it holds
     * 3000. The value goes to TimeUtils.getFormatHMS for display.
     */
    private long currentSecond = 0;

    /**
     * Set once the SIP call has been answered here, either in loadConfData for an own meeting or
     * in onIncomingCall. onBackPressed and the call-log status in onDestroy both read it.
     */
    private boolean mIsAccepted;

    private JoinMeetingDlg mJoinMeetingDlg;

    private boolean mIsReJoin;

    /**
     * Number of failed conference-info requests so far. Compared with MAX_RETRY_TIMES, it caps
     * loadConfData at two requests.
     */
    private int mRetryCount;

    private final int MAX_RETRY_TIMES = 2;

    /**
     * Members kicked out during this session. deleteMember adds to it, addMember removes re-added
     * entries, and the kick-out list screen receives it.
     */
    private List<MeetingUser> mKickOutUserList = new ArrayList<>();

    /**
     * History record for this meeting, built in setView. If it is still null in onDestroy, no
     * conference data ever loaded and nothing is saved.
     */
    private Meeting mMeeting;

    /**
     * Known users keyed by number. It starts from the intent extra, or is empty when that extra is
     * absent, and the adapter shares it.
     */
    private Map<String, MeetingUser> mUserMap = new HashMap<>();

    private TextView mTvTitle, mTvMemberCount, mTvMuteAll, mTvTimer;

    private ImageView mIvMuteAll;

    private LinearLayout mLlMuteAll;

    private boolean mIsAlreadySetMute;

    /**
     * Mirrors the server's conference-wide mute flag from onConfUpdate. muteConf requests the
     * opposite of this value.
     */
    private boolean mIsMuteAll;

    /**
     * Handlers used to debounce taps on mute-all and mute-self. Each new tap removes the pending
     * runnable before posting a new one.
     */
    private Handler mMuteAllHandler = new Handler();

    private Handler mMuteSelfHandler = new Handler();

    /**
     * Starts the screen for a call with a map of already-known users and no rejoin flag.
     * FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an activity.
     */
    public static void startActivity(Context context, String callId, String confId, HashMap<String, MeetingUser> userMap) {
        Intent intent = new Intent(context, HoldMeetingDetailsActivity.class);
        intent.putExtra("call_id", callId);
        intent.putExtra("data_extra", confId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(MEETING_USER_MAP, userMap);
        context.startActivity(intent);
    }

    /**
     * Starts the screen for a call, passing whether this is a rejoin. No user map is sent, so
     * beforeCreate falls back to an empty map.
     */
    public static void startActivity(Context context, String callId, String confId, boolean isJoin) {
        Intent intent = new Intent(context, HoldMeetingDetailsActivity.class);
        intent.putExtra("call_id", callId);
        intent.putExtra("data_extra", confId);
        intent.putExtra(JOIN, isJoin);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Ticks once a second while the call is connected: it adds 1000, redraws the timer and reposts
     * itself. onDestroy stops it by clearing mTimerHandler.
     */
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            currentSecond += 1000;
            mTvTimer.setText(TimeUtils.getFormatHMS(currentSecond));
            mTimerHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Reads the call id, conference id, rejoin flag and user map from the intent. It finishes
     * early and returns false when there is no conference id or when VoipManager does not report
     * the call id as incoming.
     */
    @Override
    protected boolean beforeCreate(Bundle savedInstanceState) {
        mCallId = getIntent().getStringExtra("call_id");
        mConfId = getIntent().getStringExtra("data_extra");
        mIsReJoin = getIntent().getBooleanExtra(JOIN, false);
        // The extra is unchecked and may be absent, for example when the rejoin overload started
        // the screen. The null check that follows keeps later map lookups from failing.
        mUserMap = (Map<String, MeetingUser>) getIntent().getSerializableExtra(MEETING_USER_MAP);
        if (mUserMap == null) {
            mUserMap = new HashMap<>();
        }
        if (TextUtils.isEmpty(mConfId)) {
            finish();
            return false;
        }
        boolean isIncomingCall = VoipManager.getInstance().isIncomingCall(mCallId);
        if (!isIncomingCall) {
            finish();
            return false;
        }
        return super.beforeCreate(savedInstanceState);
    }

    /**
     * Marks this call as in progress and sets window flags so the screen can show and wake over
     * the lock screen. It also registers the three SDK listeners and shows a progress dialog,
     * which stays up until setView runs after the conference loads.
     */
    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        CallHelper.getInstance().setIsInCalling(true, mCallId);
        setContentView(R.layout.activity_hold_meeting_details);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ListenerDispatch.addIncomingCallListener(this);
        ListenerDispatch.addConfUpdateListener(this);
        ListenerDispatch.addCallStatusListener(this);
        StatusBarUtil.setTranslucentHeader(this);
        mProgressDlg = ProgressDlgBuilder.with(HoldMeetingDetailsActivity.this).
                msg("").
                build();
        mProgressDlg.show();
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        initView();
        // Resets the microphone mute state left over from any earlier call, matching the unmuted
        // icon set in initView.
        VibratorToneHelper.setMute(false);
    }

    /**
     * Finds the views and wires each button to onClick. The main content and the kick-out button
     * stay hidden until conference data arrives. The speaker icon starts from the current audio
     * route and the mute icon starts unmuted.
     */
    private void initView() {
        mRlContent = (RelativeLayout) this.findViewById(R.id.rl_content);
        mTvTitle = (TextView) this.findViewById(R.id.tv_title);
        mTvMemberCount = (TextView) this.findViewById(R.id.tv_member_count);
        mTvTimer = (TextView) this.findViewById(R.id.tv_timer);
        mIvMuteAll = this.findViewById(R.id.iv_mute_all);
        mLlMuteAll = this.findViewById(R.id.linear_mute_all);
        mTvMuteAll = this.findViewById(R.id.tv_mute_all);
        mGridView = (GridView) this.findViewById(R.id.grid_view);
        mLlBtmAccepted = (LinearLayout) this.findViewById(R.id.ll_bottom_accepted);
        mLlAcceptHangup = (LinearLayout) this.findViewById(R.id.ll_accept_hangup);
        mIvMuteSelf = (ImageView) this.findViewById(R.id.iv_mute);
        mIvSpeaker = (ImageView) this.findViewById(R.id.iv_hf);
        mLlBtmWait = (LinearLayout) this.findViewById(R.id.ll_wait);
        mLlWaitHangup = (LinearLayout) this.findViewById(R.id.ll_wait_hangup);
        mLlWaiteAccepted = (LinearLayout) this.findViewById(R.id.ll_wait_accepted);
        mLlKickOutUsers = (LinearLayout) this.findViewById(R.id.ll_kickout_users);
        mLlMuteAll.setOnClickListener(this);
        mLlWaitHangup.setOnClickListener(this);
        mLlWaiteAccepted.setOnClickListener(this);
        mLlAcceptHangup.setOnClickListener(this);
        mIvMuteSelf.setOnClickListener(this);
        mIvSpeaker.setOnClickListener(this);
        mLlKickOutUsers.setOnClickListener(this);
        mLlKickOutUsers.setVisibility(View.GONE);
        mRlContent.setVisibility(View.GONE);
        mAdapter = new HoldMeetingDetailsAdapter(HoldMeetingDetailsActivity.this);
        mGridView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(HoldMeetingDetailsActivity.this);
        mIsSpeakerModel = VibratorToneHelper.isSpeakerOn();
        if (!mIsSpeakerModel) {
            mIvSpeaker.setImageResource(R.mipmap.ic_call_hf_nor);
        } else {
            mIvSpeaker.setImageResource(R.mipmap.ic_call_hf_check);
        }
        mIsMuteSelf = false;
        mIvMuteSelf.setImageResource(R.mipmap.ic_call_mute_nor);
    }

    /**
     * Runs once the conference loads. It dismisses the progress dialog, fills the adapter, picks
     * the controls for creator or invitee and builds mMeeting for the history. A creator who is
     * not rejoining gets a running timer and in-call buttons; an invitee who is not rejoining gets
     * a ring and the wait bar. A rejoin hides the wait bar and asks through JoinMeetingDlg.
     */
    private void setView() {
        if (mProgressDlg.isShowing()) {
            mProgressDlg.dismiss();
        }
        mRlContent.setVisibility(View.VISIBLE);
        mAdapter.setData(mConference.getMemberList(), mIsSelfMeeting);
        mAdapter.setUserMap(mUserMap);
        mTvTitle.setText(mConference.getTitle());
        mTvMemberCount.setText(String.format(getString(R.string.meeting_member_cont_hint), "" + mConference.getMemberList().size()));
        if (mIsSelfMeeting) {
            if (!mIsReJoin) {
                mTvTimer.setVisibility(View.VISIBLE);
                mTimerHandler.postDelayed(timeRunnable, 1000);
                mLlMuteAll.setVisibility(View.VISIBLE);
                mLlBtmAccepted.setVisibility(View.VISIBLE);
                mLlBtmWait.setVisibility(View.GONE);
            }
            mLlKickOutUsers.setVisibility(View.VISIBLE);

        } else {
            if (!mIsReJoin) {
                VibratorToneHelper.vibrtRing();
            }
            mTvTimer.setVisibility(View.GONE);
            mLlMuteAll.setVisibility(View.INVISIBLE);
            mLlBtmAccepted.setVisibility(View.GONE);
            mLlBtmWait.setVisibility(View.VISIBLE);
        }
        // Builds one MeetingUser per conference member. A member with no extension number keeps
        // the conference's name. Otherwise the name comes from mUserMap by call number, then by
        // extension number, and is left unset if neither key matches.
        List<MeetingUser> list = new ArrayList<>();
        for (int i = 0; i < mConference.getMemberList().size(); i++) {
            MeetingUser user = new MeetingUser();
            if (TextUtils.isEmpty(mConference.getMemberList().get(i).getExtNo())) {
                user.setName(mConference.getMemberList().get(i).getName());
            } else {
                MeetingUser meetingUser = mUserMap.get(mConference.getMemberList().get(i).getCallNumber());
                if (meetingUser != null) {
                    user.setName(mUserMap.get(mConference.getMemberList().get(i).getCallNumber()).getName());
                } else if (!TextUtils.isEmpty(mConference.getMemberList().get(i).getExtNo()) && mUserMap.get(mConference.getMemberList().get(i).getExtNo()) != null) {
                    user.setName(mUserMap.get(mConference.getMemberList().get(i).getExtNo()).getName());
                }
            }
            user.setNumber(mConference.getMemberList().get(i).getCallNumber());
            user.setSipAccount(mConference.getMemberList().get(i).getExtNo());
            list.add(user);
        }
        MeetingUser createUserSelf = null;
        // Moves this user's own entry out of the list. The i-- keeps the index on the element that
        // shifted down: for [A, Self, B], Self is removed at index 1 and B, now at index 1, is
        // still checked.
        for (int i = 0; i < list.size(); i++) {
            if (SipSdkHelper.getInstance().isSelf(list.get(i).getSipAccount())) {
                createUserSelf = list.get(i);
                list.remove(i);
                i--;
            }
        }
        // put the own entry first
        if (createUserSelf != null) {
            list.add(0, createUserSelf);
        }
        mMeeting = new Meeting();
        mMeeting.setUserList(list);
        mMeeting.setMeetingSeriNo(mConfId);
        mMeeting.setTitle(mConference.getTitle());
        // The start time is taken when the view is built, not from the server. onDestroy copies it
        // into the call log.
        mMeeting.setCreateTime("" + System.currentTimeMillis());
        mMeeting.setCreatedUserId(mConference.getCreatorExtNo());
        if (mIsSelfMeeting) {
            mMeeting.setCreateUserName(IpAccountCache.getMcUserName());
        }
        if (mIsReJoin) {
            mLlBtmWait.setVisibility(View.INVISIBLE);
            showJoinMeetingDlg();
        }
        mIsSpeakerModel = VibratorToneHelper.isSpeakerOn();
        if (!mIsSpeakerModel) {
            mIvSpeaker.setImageResource(R.mipmap.ic_call_hf_nor);
        } else {
            mIvSpeaker.setImageResource(R.mipmap.ic_call_hf_check);
        }

    }

    /**
     * Starts the conference fetch and the broadcast receiver, then sets the first audio route:
     * earpiece with a headset, speaker on a tablet without one, and earpiece otherwise.
     * loadConfData's success callback runs later and, for an own meeting that is not a rejoin,
     * forces the earpiece again.
     */
    @Override
    protected void afterCreate() {
        super.afterCreate();
        loadConfData();
        initReceiver();
        if (HeadSetHelper.isHeadSetOn()) {
            mIsSpeakerModel = false;
            mIvSpeaker.setImageResource(R.mipmap.ic_call_hf_nor);
            VibratorToneHelper.setSpeaker(mIsSpeakerModel);
        } else {
            if (PhoneDisplay.isTablet()) {
                mIsSpeakerModel = true;
                mIvSpeaker.setImageResource(R.mipmap.ic_call_hf_check);
                VibratorToneHelper.setSpeaker(mIsSpeakerModel);
            } else {
                mIsSpeakerModel = false;
                VibratorToneHelper.setSpeaker(false);
            }
        }
    }

    /**
     * Sends each tap to its action. The in-call hang-up asks first through a dialog, while the
     * wait-bar hang-up ends the call at once.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == mLlAcceptHangup) {
            showHangUpDlg();
        } else if (v == mIvSpeaker) {
            // on tablets the speaker can only be switched while a headset is plugged in
            if (PhoneDisplay.isTablet()) {
                if (HeadSetHelper.isHeadSetOn()) {
                    switchSelfSpeaker();
                }
            } else {
                switchSelfSpeaker();
            }
        } else if (v == mIvMuteSelf) {
            switchSelfMute();
        } else if (v == mLlMuteAll) {
            muteConf();
        } else if (v == mLlWaiteAccepted) {
            // no action
        } else if (v == mLlWaitHangup) {
            hangupCall();
        } else if (v == mLlKickOutUsers) {
            // Opens the kicked-out list, passing mKickOutUserList and the current member count.
            // mConference must be loaded here, which holds because the button only becomes visible
            // in setView.
            Intent intent = new Intent(this, HoldMeetingKickOutUserListActivity.class);
            intent.putExtra("data_extra", (Serializable) mKickOutUserList);
            intent.putExtra("member_count", mConference.getMemberList().size());
            startActivity(intent);
        }
    }

    /**
     * Fetches conference info, with at most two requests. On the first failure mRetryCount becomes
     * 1 and the request repeats after 500 ms. On a second failure it becomes 2, so the next call
     * hangs up, shows a toast and finishes.
     */
    private void loadConfData() {
        if (mRetryCount >= MAX_RETRY_TIMES) {
            hangupCall();
            ToastHelper.toast(R.string.meeting_get_info_failure);
            finish();
            return;
        }
        new ConfInfoRequest(this, new ResponseListener<ConfInfoResponse>() {
            @Override
            public void onRequestSuccess(final ConfInfoResponse result, int reqId) {
                // A reply that arrives after the screen started finishing is dropped, so views and
                // the call are not touched again.
                if (isFinishing()) {
                    return;
                }
                IpL.d(TAG, JsonHelper.toJson(result));
                boolean isMember = false;
                // The user must appear among the members by extension number. Otherwise the call
                // is ended, because the member grid and later member operations depend on the
                // user's own entry.
                for (int i = 0; i < result.getConference().getMemberList().size(); i++) {
                    if (SipSdkHelper.getInstance().isSelf(result.getConference().getMemberList().get(i).getExtNo())) {
                        isMember = true;
                        break;
                    }
                }

                if (!isMember) {
                    ToastHelper.toast(R.string.meeting_get_info_failure);
                    hangupCall();
                    finish();
                    return;
                }


                mConference = result.getConference();
                mIsSelfMeeting = SipSdkHelper.getInstance().isSelf(mConference.getCreatorExtNo());
                // The creator's own incoming leg is answered at once, on the earpiece. An invitee
                // waits for onIncomingCall or the join dialog instead.
                if (mIsSelfMeeting && !mIsReJoin) {
                    VoipManager.getInstance().acceptCall(mCallId);
                    mIsAccepted = true;
                    mIsSpeakerModel = false;
                    VibratorToneHelper.setSpeaker(mIsSpeakerModel);
                    if (!mIsSpeakerModel) {
                        mIvSpeaker.setImageResource(R.mipmap.ic_call_hf_nor);
                    } else {
                        mIvSpeaker.setImageResource(R.mipmap.ic_call_hf_check);
                    }
                }
                // setView must run before geMcUser, because geMcUser updates names inside
                // mMeeting, which setView creates.
                setView();
                geMcUser();

            }

            @Override
            public void onRequestFailure(final String code, String message, int reqId) {
                // The retry check for isFinishing runs inside the delayed runnable, so a screen
                // closed during the 500 ms wait sends no further request.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            mRetryCount++;
                            loadConfData();
                        }
                    }
                }, 500);
            }
        }).setConfId(mConfId).sendRequest();
    }

    /**
     * Resolves display data for each member that has both an extension and a call number. It first
     * tries the local McUserDao by call number, saving the extension as sipId when that is
     * missing. Otherwise it asks UserHelper remotely. Either way, the result goes to the adapter
     * and renames matching entries in mMeeting, including the creator name. Remote failures are
     * ignored, so the name from setView stays.
     */
    private void geMcUser() {
        for (int i = 0; i < mConference.getMemberList().size(); i++) {
            final String sipAccount = mConference.getMemberList().get(i).getExtNo();
            final String callerNumber = mConference.getMemberList().get(i).getCallNumber();
            IpL.d(TAG, "sip account:" + sipAccount);
            if (TextUtils.isEmpty(sipAccount) || TextUtils.isEmpty(callerNumber)) {
                continue;
            }
            McUser user = McUserDao.getInstance().getUserByNumber(callerNumber);
            // Fills in the SIP id of a cached contact that lacks one, so later lookups by SIP id
            // can find it. The save runs off the main thread.
            if (user != null && TextUtils.isEmpty(user.getSipId())) {
                user.setSipId(sipAccount);
                McUserDao.getInstance().saveInThread(user);
            }
            if (user != null) {
                mAdapter.setMcUser(sipAccount, user);
                for (int j = 0; j < mMeeting.getUserList().size(); j++) {
                    if (callerNumber.equals(mMeeting.getUserList().get(j).getNumber())) {
                        mMeeting.getUserList().get(j).setName(user.getName());
                    }
                }
                if (mMeeting.getCreatedUserId().equals(sipAccount)) {
                    mMeeting.setCreateUserName(user.getName());
                }
            } else {
                UserHelper.getMcUser(sipAccount, new UserHelper.OnSearchUserInfoListener() {
                    @Override
                    public void onSuccess(McUser data) {
                        // The remote result only updates the adapter while the screen is alive.
                        // mMeeting is still updated so the history saved in onDestroy gets the
                        // name.
                        data.setSipId(sipAccount);
                        if (!isFinishing()) {
                            mAdapter.setMcUser(sipAccount, data);
                        }
                        for (int j = 0; j < mMeeting.getUserList().size(); j++) {
                            if (callerNumber.equals(mMeeting.getUserList().get(j).getNumber())) {
                                mMeeting.getUserList().get(j).setName(data.getName());
                            }
                        }
                        if (mMeeting.getCreatedUserId().equals(sipAccount)) {
                            mMeeting.setCreateUserName(data.getName());
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {

                    }
                });
            }

        }
    }

    /**
     * Debounced mute-all toggle: taps within 350 ms collapse into one request. It sends the
     * opposite of mIsMuteAll. The icon is not changed here but in onConfUpdate, when the server
     * reports the new state.
     */
    private void muteConf() {
        mMuteAllHandler.removeCallbacksAndMessages(null);
        mMuteAllHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ConfManager.getInstance().muteConf(mConference.getId(), !mIsMuteAll, new RespListener() {
                    @Override
                    public void onSuccess(Object o) {
                        IpL.d(TAG, "mute conf success");
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                        IpL.d(TAG, "mute conf failure");
                    }
                });
            }
        }, 350);
    }

    /**
     * Toggles between speaker and earpiece. It starts from the live route in VibratorToneHelper,
     * not the cached flag, so a route changed elsewhere is still toggled the right way.
     */
    private void switchSelfSpeaker() {
        mIsSpeakerModel = VibratorToneHelper.isSpeakerOn();
        if (!mIsSpeakerModel) {
            mIsSpeakerModel = true;
            mIvSpeaker.setImageResource(R.mipmap.ic_call_hf_check);
        } else {
            mIsSpeakerModel = false;
            mIvSpeaker.setImageResource(R.mipmap.ic_call_hf_nor);
        }
        VibratorToneHelper.setSpeaker(mIsSpeakerModel);

    }

    /**
     * Debounced self-mute toggle, 200 ms. It finds this user's member entry by extension number
     * and asks the server to flip mIsMuteSelf. The microphone and icon follow later through
     * onConfUpdate. Nothing is sent if the adapter has no entry for the user.
     */
    private void switchSelfMute() {
        mMuteSelfHandler.removeCallbacksAndMessages(null);
        mMuteSelfHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                McConfMember member = mAdapter.getParticipator(VoipManager.getInstance().getUserInfo().getExtUser().getExtNo());
                if (member != null) {
                    ConfManager.getInstance().muteMember(mConference.getId(), member.getId(), !mIsMuteSelf, new RespListener() {
                        @Override
                        public void onSuccess(Object o) {

                        }

                        @Override
                        public void onFailure(String s, String s1) {
                            ToastHelper.toast(R.string.meeting_operate_failure);
                        }
                    });
                }
            }
        }, 200);
    }

    /**
     * Chooses a dialog by the tapped member's state. Failed, idle and unknown states offer recall
     * or kick, calling offers kick only, and holding or connected offer mute or kick. Ready does
     * nothing, and taps on the user's own entry, matched by call number, are ignored.
     */
    @Override
    public void itemClick(int position, View v) {
        McConfMember member = mAdapter.getItem(position);
        IpL.d(TAG, "recall      " + position + "  " + member.getState());
        if (SipSdkHelper.getInstance().isSelf(member.getCallNumber())) {
            return;
        }

        switch (member.getState()) {
            case STATE_FAIL:
                showRecallDlg(member);
                break;
            case STATE_READY:
                break;
            case STATE_CALLING:
                showKickDlg(member);
                break;
            case STATE_HOLDING:
            case STATE_CONNECTED:
                showMuteKickDlg(member);
                break;
            case STATE_IDLE:
                IpL.d(TAG, "recall ");
                showRecallDlg(member);
                break;
            default:
                showRecallDlg(member);
                break;
        }
    }


    /**
     * Asks how to leave. hangUp ends only this leg, while dismissMeeting ends the whole conference
     * through deleteMeeting. The dialog is told whether the user created the meeting.
     */
    private void showHangUpDlg() {
        MeetingDetailsHangUpDlg dlg = new MeetingDetailsHangUpDlg(this, mIsSelfMeeting);
        dlg.registerListener(new MeetingDetailsHangUpDlg.DlgListener() {
            @Override
            public void hangUp() {
                hangupCall();
            }

            @Override
            public void dismissMeeting() {
                deleteMeeting();
            }
        });
        dlg.show();
    }


    /**
     * Dialog for a member still being called, where only the kick-out callback does anything.
     */
    private void showKickDlg(final McConfMember member) {
        mMemberMuteDlg = new MeetingSetMuteDlg(this, false, false, true, member.isMute());
        mMemberMuteDlg.registerListener(new MeetingSetMuteDlg.DlgListener() {
            @Override
            public void kickOut() {
                deleteMember(member);
            }

            @Override
            public void mute() {

            }

            @Override
            public void reCall() {

            }
        });
        mMemberMuteDlg.show();
    }

    /**
     * Dialog for a connected or held member. Mute sends the opposite of the member's current mute
     * flag, and kick removes the member.
     */
    private void showMuteKickDlg(final McConfMember member) {
        mMemberMuteDlg = new MeetingSetMuteDlg(this, false, true, true, member.isMute());
        mMemberMuteDlg.registerListener(new MeetingSetMuteDlg.DlgListener() {
            @Override
            public void mute() {
                muteParticipator(member, !member.isMute());
            }

            @Override
            public void kickOut() {
                deleteMember(member);
            }

            @Override
            public void reCall() {

            }
        });
        mMemberMuteDlg.show();
    }

    /**
     * Dialog for a member who failed, is idle or is in an unlisted state. It can dial the member
     * again or remove them.
     */
    private void showRecallDlg(final McConfMember member) {
        mMemberMuteDlg = new MeetingSetMuteDlg(this, true, true);
        mMemberMuteDlg.registerListener(new MeetingSetMuteDlg.DlgListener() {
            @Override
            public void mute() {

            }

            @Override
            public void kickOut() {
                deleteMember(member);
            }

            @Override
            public void reCall() {
                recallParticipator(member);
            }
        });
        mMemberMuteDlg.show();
    }

    /**
     * Rejoin prompt. Joining sends updateMember for the user's own entry, found by account, which
     * is the same request recallParticipator uses, so the server calls this device again. A
     * failure ends the call. Cancel only closes the screen.
     */
    private void showJoinMeetingDlg() {
        mJoinMeetingDlg = new JoinMeetingDlg(this);
        mJoinMeetingDlg.registerListener(new JoinMeetingDlg.DlgListener() {
            @Override
            public void joinMeeting() {
                final McConfMember participator = mAdapter.getParticipator(IpAccountCache.getAccount());
                ConfManager.getInstance().updateMember(mConference.getId(), participator.getId(), null, participator.isChairMan(), new RespListener() {
                    @Override
                    public void onSuccess(Object o) {
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                        ToastHelper.toast(R.string.meeting_accept_failure);
                        hangupCall();
                        finish();
                    }
                });
            }

            @Override
            public void cancel() {
                finish();
            }
        });
        mJoinMeetingDlg.show();
    }

    /**
     * Sets one member's mute flag on the server. Success has no local effect, because the grid
     * refreshes through onConfUpdate.
     */
    public void muteParticipator(McConfMember member, boolean isMute) {
        ConfManager.getInstance().muteMember(mConference.getId(), member.getId(), isMute, new RespListener() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFailure(String s, String s1) {
                ToastHelper.toast(R.string.meeting_operate_failure);
            }
        });

    }

    /**
     * Asks the server to call a member again through updateMember with a null middle argument and
     * the member's existing chairman flag.
     */
    private void recallParticipator(McConfMember member) {
        ConfManager.getInstance().updateMember(mConference.getId(), member.getId(), null, member.isChairMan(), new RespListener() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFailure(String s, String s1) {
                ToastHelper.toast(R.string.meeting_operate_failure);
            }
        });

    }

    /**
     * Dismisses the whole conference. A failure with code "8004" ends this leg instead. Any other
     * failure retries every second on the main looper until it succeeds or the screen finishes.
     */
    private void deleteMeeting() {
        IpL.d(TAG, "deleteMeeting");
        ConfManager.getInstance().dismissConf(mConfId, new RespListener() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFailure(String code, String message) {

                if ("8004".equals(code)) {
                    hangupCall();
                    return;
                }
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            deleteMeeting();
                        }
                    }
                }, 1000);
            }
        });
    }

    /**
     * Ends this leg: clears the in-call flag, hangs up the SIP call and finishes. Many paths call
     * it, and onDestroy clears the flag again.
     */
    private void hangupCall() {
        IpL.d(TAG, "hangupCall");
        CallHelper.getInstance().setIsInCalling(false, mCallId);
        VoipManager.getInstance().hangupCall(mCallId);
        finish();
    }

    /**
     * Removes a member from the conference. Only on success is the member's MeetingUser, looked up
     * in the adapter by call number, added to mKickOutUserList.
     */
    private void deleteMember(final McConfMember member) {
        IpL.d(TAG, "deleteMeeting");
        ConfManager.getInstance().kickMember(mConference.getId(), member.getId(), new RespListener() {
            @Override
            public void onSuccess(Object result) {
                mKickOutUserList.add(mAdapter.getMeetingUser(member.getCallNumber()));
            }

            @Override
            public void onFailure(String code, String message) {
                ToastHelper.toast(R.string.meeting_kickout_member_failure);
            }
        });
    }

    /**
     * Adds a user to the conference by number and name. The user goes into the adapter's map
     * first, so the tile can show the name as soon as the member appears. On success, an entry in
     * the kicked list counts as matching if its number or SIP account equals the new user's
     * number, or its SIP account equals the user's non-empty SIP account.
     */
    private void addMember(final MeetingUser user) {
        IpL.d(TAG, "add member:" + user.getNumber() + "  " + user.getName());
        mAdapter.puUserMap(user);
        McConfMember member = new McConfMember();
        member.setCallNumber(user.getNumber());
        member.setName(user.getName());
        ConfManager.getInstance().addMember(mConference.getId(), member, new RespListener() {
            @Override
            public void onSuccess(Object result) {
                for (int i = 0; i < mKickOutUserList.size(); i++) {
                    if (user.getNumber().equals(mKickOutUserList.get(i).getNumber())) {
                        IpL.d(TAG, "remove user:" + JsonHelper.toJson(mKickOutUserList.get(i)));
                        mKickOutUserList.remove(i);
                    } else if (user.getNumber().equals(mKickOutUserList.get(i).getSipAccount())) {
                        IpL.d(TAG, "remove user:" + JsonHelper.toJson(mKickOutUserList.get(i)));
                        mKickOutUserList.remove(i);
                    } else if (!TextUtils.isEmpty(user.getSipAccount()) && user.getSipAccount().equals(mKickOutUserList.get(i).getSipAccount())) {
                        IpL.d(TAG, "remove user:" + JsonHelper.toJson(mKickOutUserList.get(i)));
                        mKickOutUserList.remove(i);
                    }
                }
            }

            @Override
            public void onFailure(String code, String message) {
                ToastHelper.toast(R.string.meeting_add_member_failure);
            }
        });
    }

    /**
     * Handles state changes for this screen's call id only. Waiting for an answer plays the
     * ringback tone, connecting stops it and switches audio to communication mode, and a
     * disconnect, including one answered on another device, ends the call here. The other states
     * are only logged.
     */
    @Override
    public void onCallStateChange(CallingState state, boolean result, String callID) {
        if (state == null) return;
        String msg = "";
        if (!TextUtils.isEmpty(mCallId) && mCallId.equals(callID)) {
            if (state == CallingState.CALLING_STATE_CONNECTING) {
                msg = "connecting";
            } else if (state == CallingState.CALLING_STATE_WAIT) {
                msg = "wait";
            } else if (state == CallingState.CALLING_STATE_CALLING) {
                msg = "ring";
            } else if (state == CallingState.CALLING_STATE_INCOMING) {
                msg = "incoming call";
            } else if (state == CallingState.CALLING_STATE_WAIT_RES) {
                msg = "wait answer";
                VibratorToneHelper.ringBkTone();
            } else if (state == CallingState.CALLING_STATE_IN_CALL) {
                msg = "connected";
                VibratorToneHelper.stopBkTone();
                VibratorToneHelper.setCommunicating();
            } else if (state == CallingState.CALLING_STATE_DISCONNECTED) {
                msg = "";
                IpL.d(TAG, "CallDisconnectedEvent");
                hangupCall();
            }  else if (state == CallingState.CALLING_STATE_DISCONNECTED_ACCEPT_BY_OTHER_DEVICE) {
                msg = "accept by other device";
                IpL.d(TAG, "CallDisconnectedEvent");
                hangupCall();
            }
            IpL.e(TAG, "CallConnectedEvent " + msg);
        }

    }

    @Override
    public void onNotifyCallMediaState(CallingMediaType mediaType, String callId) {

    }

    /**
     * Applies server pushes for this conference only, and none once the screen is finishing. A
     * finished conference ends the call. Otherwise it refreshes the count, the grid, the mute-all
     * icon and the user's own mute state.
     */
    @Override
    public void onConfUpdate(McConference conference) {
        if (isFinishing() || !mConfId.equals(conference.getId())) {
            return;
        }
        mConference = conference;
        if (ConfState.CONF_FINISHED.getValue() == conference.getState()) {
            hangupCall();
        } else {
            mTvMemberCount.setText(String.format(getString(R.string.meeting_member_cont_hint), "" + mConference.getMemberList().size()));
            mAdapter.setData(mConference.getMemberList(), mIsSelfMeeting);
            mIsMuteAll = mConference.isMute();
            if (mConference.isMute()) {
                mIvMuteAll.setImageResource(R.mipmap.ic_meeting_mute_all_checked);
            } else {
                mIvMuteAll.setImageResource(R.mipmap.ic_meeting_mute_all_nor);
            }
            // The local microphone mute follows the server's flag for this user's own member
            // entry, so a chair-side mute also silences the device. No change is made if the entry
            // is absent.
            McConfMember participator = mAdapter.getParticipator(VoipManager.getInstance().getUserInfo().getExtUser().getExtNo());
            if (participator != null) {
                mIsMuteSelf = participator.isMute();
                VibratorToneHelper.setMute(mIsMuteSelf);
                if (participator.isMute()) {
                    VibratorToneHelper.setMute(true);
                    mIvMuteSelf.setImageResource(R.mipmap.ic_call_mute_check);
                } else {
                    VibratorToneHelper.setMute(false);
                    mIvMuteSelf.setImageResource(R.mipmap.ic_call_mute_nor);
                }

            }
        }
    }

    /**
     * Answers a new incoming leg only when it is a conference call for this screen's conference
     * id, such as the call triggered after a rejoin or recall. It then starts the timer, shows the
     * in-call bar, shows mute-all to the creator and moves audio to the earpiece.
     */
    @Override
    public void onIncomingCall(String callId) {
        boolean isCal = VoipManager.getInstance().isConference(callId);
        if (!isCal) {
            return;
        }
        String confId = VoipManager.getInstance().getConferenceId(callId);
        if (!mConfId.equals(confId)) {
            return;
        }
        VoipManager.getInstance().acceptCall(callId);
        mIsAccepted = true;
        mTvTimer.setVisibility(View.VISIBLE);
        mTimerHandler.postDelayed(timeRunnable, 1000);
        mLlBtmAccepted.setVisibility(View.VISIBLE);
        mLlBtmWait.setVisibility(View.GONE);
        if (mIsSelfMeeting) {
            mLlMuteAll.setVisibility(View.VISIBLE);
        }
        mIsSpeakerModel = false;
        VibratorToneHelper.setSpeaker(mIsSpeakerModel);
        if (!mIsSpeakerModel) {
            mIvSpeaker.setImageResource(R.mipmap.ic_call_hf_nor);
        } else {
            mIvSpeaker.setImageResource(R.mipmap.ic_call_hf_check);
        }
    }

    /**
     * Listens for local broadcasts. Hand-entered users and picked users are added as members.
     * Headset changes adjust the route, and loss of network, an out-line notice or a mobile call
     * end this call. Each new member goes through addMember one by one.
     */
    private void initReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("com.cmb.ipcall.refresh.hand.input".equals(intent.getAction())) {
                    SelfInputUser user = (SelfInputUser) intent.getSerializableExtra("data_extra");
                    MeetingUser meetingUser = new MeetingUser();
                    meetingUser.setName(user.getName());
                    meetingUser.setNumber(user.getPhone());
                    meetingUser.setExt(user);
                    IpL.d(TAG, JsonHelper.toJson(meetingUser));
                    addMember(meetingUser);
                } else if ("com.cmb.ipcall.add.meeting.number".equals(intent.getAction())) {
                    List<MeetingUser> userList = (List<MeetingUser>) intent.getSerializableExtra("data_extra");
                    for (int i = 0; i < userList.size(); i++) {
                        IpL.d(TAG, JsonHelper.toJson(userList.get(i)));
                        addMember(userList.get(i));
                    }
                } else if ("head_set_action".equals(intent.getAction())) {
                    boolean data = intent.getBooleanExtra("data_extra", false);
                    if (data) {//耳机插入
                        mIsSpeakerModel = false;
                        mIvSpeaker.setImageResource(R.mipmap.ic_call_hf_nor);
                        VibratorToneHelper.setSpeaker(mIsSpeakerModel);

                    } else {
                        // When the headset is unplugged, only tablets switch to speaker; phones
                        // keep their current route.
                        if (PhoneDisplay.isTablet()) {
                            mIsSpeakerModel = true;
                            mIvSpeaker.setImageResource(R.mipmap.ic_call_hf_check);
                            VibratorToneHelper.setSpeaker(mIsSpeakerModel);
                        }
                    }
                } else if ("no_net_time_out_action".equals(intent.getAction())) {
                    ToastHelper.toast(R.string.call_no_network);
                    hangupCall();
                } else if ("out_line".equals(intent.getAction())) {
                    ToastHelper.toast(R.string.calling_out_line);
                    hangupCall();
                } else if ("mobile_calling_action".equals(intent.getAction())) {
                    IpL.d(TAG, "mobile calling");
                    ToastHelper.toast(R.string.mobile_calling);
                    hangupCall();
                }


            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cmb.ipcall.remove.meeting.number");
        filter.addAction("com.cmb.ipcall.add.meeting.number");
        filter.addAction("com.cmb.ipcall.refresh.hand.input");
        filter.addAction("head_set_action");
        filter.addAction("no_net_time_out_action");
        filter.addAction("out_line");
        filter.addAction("mobile_calling_action");
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app arrive.
        // onDestroy unregisters on both exit paths.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
    }

    /**
     * Back only acts on a rejoin prompt that has not been accepted. It hangs up if the user has a
     * member entry and then finishes. super is never called, so back is ignored in every other
     * state.
     */
    @Override
    public void onBackPressed() {
        if (mIsReJoin && !mIsAccepted) {
            McConfMember member = mAdapter.getParticipator(IpAccountCache.getAccount());
            if (member != null) {
                hangupCall();
            }
            finish();
        }

    }

    /**
     * Releases audio state, pending debounce and timer callbacks, the in-call flag and the SDK
     * listeners. If the conference never loaded and mMeeting is null, it only closes the dialog
     * and receiver.
     */
    @Override
    protected void onDestroy() {
        VibratorToneHelper.reSet();
        mMuteSelfHandler.removeCallbacksAndMessages(null);
        mMuteAllHandler.removeCallbacksAndMessages(null);
        CallHelper.getInstance().setIsInCalling(false, mCallId);
        mTimerHandler.removeCallbacksAndMessages(null);
        ListenerDispatch.removeIncomingCallListener(this);
        ListenerDispatch.removeConfUpdateListener(this);
        ListenerDispatch.removeCallStatusListener(this);
        if(null == mMeeting){
            if (mProgressDlg != null && mProgressDlg.isShowing()) {
                mProgressDlg.dismiss();
            }
            if(mReceiver != null){
                LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
            }
            super.onDestroy();
            return;
        }
        // Records when the meeting ended and whether it was created here, "1" for creator and "0"
        // otherwise. The meeting is saved only if it is not stored yet.
        mMeeting.setEndTime("" + System.currentTimeMillis());
        if (mIsSelfMeeting) {
            mMeeting.setIsMyCreated("1");
        } else {
            mMeeting.setIsMyCreated("0");
        }
        MeetingDao.getInstance().saveMeetingIfNotExistInThread(mMeeting);
        // Reuses the newest call-log row for this conference id, or starts a new one, so one
        // conference keeps a single history entry.
        List<IpCallLog> logs = IpCallLogDao.getInstance().getCallLogListByCallNo(mConfId);
        IpCallLog callLog = new IpCallLog();
        if (logs.size() > 0) {
            callLog = logs.get(logs.size() - 1);
        }
        callLog.setCallNumber(mConfId);
        callLog.setDisplayName(mConference.getTitle());
        callLog.setCreateTime(mMeeting.getCreateTime());
        callLog.setMeetingSeriNo(mConfId);
        // Status is "6" for the creator and "2" when the call was accepted. Otherwise it stays "2"
        // if the reused row already had it, else "1", so an invitee who answered in an earlier
        // session keeps that status after a missed rejoin.
        if (mIsSelfMeeting) {
            callLog.setStatus("6");
        } else if (mIsAccepted) {
            callLog.setStatus("2");
        } else {
            if ("2".equals(callLog.getStatus())) {
                callLog.setStatus("2");
            } else {
                callLog.setStatus("1");
            }
        }
        IpCallLogDao.getInstance().saveCallLogInThread(callLog);
        if (mJoinMeetingDlg != null && mJoinMeetingDlg.isShowing()) {
            mJoinMeetingDlg.dismiss();
        }
        if (mMemberMuteDlg != null && mMemberMuteDlg.isShowing()) {
            mMemberMuteDlg.dismiss();
        }
        if(mReceiver != null){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        }
        super.onDestroy();
    }

}
