/*
 * Drives the incoming-conference screen. It is launched with a conference id and a call id, and it
 * refuses to open unless VoipManager reports the call as incoming. It then fetches the conference
 * details and shows the members, with the local user first, and lets the user answer, hang up,
 * mute or switch the speaker. Conference and call state arrive through the ListenerDispatch
 * callbacks registered in onBaseCreate and through local broadcasts registered in afterCreate, and
 * many of these paths end in hangupCall, which ends the call and finishes the screen. The Meeting
 * built in setView is shared across the lifecycle: getUser_2 fills in names on it, and onDestroy
 * stores it together with a call-log entry.
 */
package com.welravia.ipcall.view.meeting;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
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
import com.welravia.ipcall.base.permission.GrantPermission;
import com.welravia.ipcall.base.permission.OnPermissionDlgCancel;
import com.welravia.ipcall.base.permission.PermissionResultListener;
import com.welravia.ipcall.data.cache.IpAccountCache;
import com.welravia.ipcall.data.ipcall.IpCallLogDao;
import com.welravia.ipcall.data.ipcall.McUserDao;
import com.welravia.ipcall.data.ipcall.MeetingDao;
import com.welravia.ipcall.data.model.IpCallLog;
import com.welravia.ipcall.data.model.McUser;
import com.welravia.ipcall.data.model.Meeting;
import com.welravia.ipcall.data.model.MeetingUser;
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
import com.kl.voip.biz.listener.ListenerDispatch;
import com.kl.voip.biz.listener.conf.ConfUpdateListener;
import com.kl.voip.biz.listener.conf.RespListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for every control wired in initView, as the grid item listener, and
 * as a conference-update and call-state listener, so all these events are handled on this one
 * instance.
 */
public class MeetingDetailsActivity extends CustomerActivity
        implements CustomerAdapter.OnItemClickListener, ConfUpdateListener, CallStateListener {
    private final String TAG = MeetingDetailsActivity.class.getSimpleName();

    private RelativeLayout mRlContent;
    private TextView mTvTitle;
    private TextView mTvMemberCount;
    private TextView mTvTimer;

    private ImageView mIvMuteAll;
    private TextView mTvMuteAll;
    private LinearLayout mLlMuteAll;
    private GridView mGridView;
    private HoldMeetingDetailsAdapter mAdapter;

    private LinearLayout mLlBtmAccepted;
    private LinearLayout mLlAcceptHangup;
    private ImageView mIvMuteSelf;
    private ImageView mIvSpeaker;

    private LinearLayout mLlBtmWait;
    private LinearLayout mLlWaitHangup;
    private LinearLayout mLlWaiteAccepted;

    private LinearLayout mLlKickOutUsers;

    /**
     * Extra key for the join flag written by the second startActivity overload.
     */
    private static final String JOIN = "join";

    private boolean mIsMuteAll;
    /**
     * Own mute state as last reported by the conference in onConfUpdate; switchSelfMute asks for
     * the opposite of this value.
     */
    private boolean mIsMuteSelf = false;
    /**
     * Whether audio goes to the loudspeaker; it is set from headset presence, device type and user
     * toggles.
     */
    private boolean mIsSpeakerModel;
    /**
     * Set once the call is answered in acceptCall; onDestroy uses it to pick the call-log status.
     */
    private boolean mIsAccepted;

    /**
     * Registered in initReceiver and unregistered on both exit paths of onDestroy.
     */
    private BroadcastReceiver mReceiver;
    /**
     * Call identifier from the launch intent; call-state events for other calls are ignored by
     * comparing against it.
     */
    private String mCallId;

    private Handler mTimerHandler = new Handler();

    /**
     * Starts at zero and grows by 1000 on each tick of timeRunnable, which is first posted from
     * acceptCall, so it counts only time after answering.
     */
    private long currentSecond = 0L; // 已通话时长（毫秒）
    /**
     * Latest conference snapshot: first from the ConfInfoRequest, then replaced by each
     * onConfUpdate for this conference id.
     */
    private McConference mConference;

    /**
     * Failed fetch attempts so far; with MAX_RETRY_TIMES at 2, a first failure triggers one retry
     * and a second failure makes loadConfData hang up instead of sending a third request.
     */
    private int mRetryCount;
    private final int MAX_RETRY_TIMES = 2;
    /**
     * Used only to debounce mute taps in switchSelfMute; cleared in onDestroy.
     */
    private Handler mMuteSelfHandler = new Handler();

    /**
     * Handed to the kick-out screen as the data_extra of its intent.
     */
    private List<MeetingUser> mKickOutUserList = new ArrayList<>();

    /**
     * Names known before the fetch, keyed by call number or extension number as setView looks them
     * up; beforeCreate replaces it with the map from the launch intent, or with an empty map when
     * none was sent.
     */
    private Map<String, MeetingUser> mUserMap = new HashMap<>();

    private static final String MEETING_USER_MAP = "meeting_user_map";

    /**
     * Shown in onBaseCreate and dismissed by setView after the first successful fetch, or by
     * onDestroy.
     */
    private ProgressDlgBuilder.ProgressDlg mProgressDlg;

    /**
     * Launch used when member names are already known; the map travels as a Serializable extra,
     * and NEW_TASK lets a non-activity context start the screen.
     */
    public static void startActivity(Context context, String callId, String confId, HashMap<String, MeetingUser> map) {
        Intent intent = new Intent(context, MeetingDetailsActivity.class);
        intent.putExtra("call_id", callId);
        intent.putExtra("data_extra", confId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(MEETING_USER_MAP, map);
        context.startActivity(intent);
    }

    /**
     * Conference id from the intent; non-empty past beforeCreate, and used to fetch data, filter
     * updates and key the stored meeting and call log.
     */
    private String mConfId;

    /**
     * Launch carrying a join flag instead of a name map; the SIP id goes into the same call_id
     * extra that beforeCreate reads.
     */
    public static void startActivity(Context context, String confId, String sipId, boolean join) {
        Intent intent = new Intent(context, MeetingDetailsActivity.class);
        intent.putExtra("data_extra", confId);
        intent.putExtra("call_id", sipId);
        intent.putExtra(JOIN, join);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected boolean beforeCreate(Bundle savedInstanceState) {
        mCallId = getIntent().getStringExtra("call_id");
        mConfId = getIntent().getStringExtra("data_extra");
        // The unchecked cast expects the HashMap written by the first launcher; the second
        // launcher sends no map, so the null fallback below applies.
        mUserMap = (Map<String, MeetingUser>) getIntent().getSerializableExtra(MEETING_USER_MAP);

        if (mUserMap == null) {
            mUserMap = new HashMap<>();
        }
        // Without a conference id nothing can be fetched, so the launch is refused.
        if (TextUtils.isEmpty(mConfId)) {
            finish();
            return false;
        }
        // The screen handles only calls that VoipManager still reports as incoming; any other call
        // id closes it at once.
        if (!VoipManager.getInstance().isIncomingCall(mCallId)) {
            finish();
            return false;
        }
        return super.beforeCreate(savedInstanceState);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_hold_meeting_details);
        // Lets the screen wake the device and show over the lock screen, and keeps the display on
        // for the call.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        // Both listeners stay registered until onDestroy and receive events for every conference
        // and call, which is why onConfUpdate and onCallStateChange filter by id.
        ListenerDispatch.addConfUpdateListener(this);
        ListenerDispatch.addCallStatusListener(this);
        StatusBarUtil.setTranslucentHeader(this);

        mProgressDlg = ProgressDlgBuilder.with(this).msg("").build();
        mProgressDlg.show();
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        initView();
        // Audio starts unmuted; onConfUpdate later applies the mute state that the conference
        // reports for this member.
        VibratorToneHelper.setMute(false);

    }

    /**
     * Looks up the views and wires their clicks. The content area stays hidden until setView has
     * data, the speaker icon mirrors the current audio route, and mute starts off.
     */
    private void initView() {
        mRlContent = findViewById(R.id.rl_content);
        mTvTitle = findViewById(R.id.tv_title);
        mTvMemberCount = findViewById(R.id.tv_member_count);
        mTvTimer = findViewById(R.id.tv_timer);

        // mute all
        mIvMuteAll = findViewById(R.id.iv_mute_all);
        mLlMuteAll = findViewById(R.id.linear_mute_all);
        mTvMuteAll = findViewById(R.id.tv_mute_all);

        mGridView = findViewById(R.id.grid_view);

        mLlBtmAccepted = findViewById(R.id.ll_bottom_accepted);
        mLlAcceptHangup = findViewById(R.id.ll_accept_hangup);
        mIvMuteSelf = findViewById(R.id.iv_mute);
        mIvSpeaker = findViewById(R.id.iv_hf);

        mLlBtmWait = findViewById(R.id.ll_wait);
        mLlWaitHangup = findViewById(R.id.ll_wait_hangup);
        mLlWaiteAccepted = findViewById(R.id.ll_wait_accepted);

        mLlKickOutUsers = findViewById(R.id.ll_kickout_users);


        mLlMuteAll.setOnClickListener(this);
        mLlWaitHangup.setOnClickListener(this);
        mLlWaiteAccepted.setOnClickListener(this);
        mLlAcceptHangup.setOnClickListener(this);
        mIvMuteSelf.setOnClickListener(this);
        mIvSpeaker.setOnClickListener(this);
        mLlKickOutUsers.setOnClickListener(this);

        mLlKickOutUsers.setVisibility(View.GONE);
        mRlContent.setVisibility(View.GONE);

        mAdapter = new HoldMeetingDetailsAdapter(this);
        mGridView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);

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
     * Built in setView and persisted in onDestroy; it stays null if the conference data never
     * arrived.
     */
    private Meeting mMeeting;

    /**
     * Fills the screen from mConference in the not-yet-answered layout, with the timer and
     * mute-all hidden and the wait buttons shown, and builds mMeeting. It needs mConference to be
     * set, so it runs only from a successful fetch.
     */
    private void setView() {
        if (mProgressDlg.isShowing()) {
            mProgressDlg.dismiss();
        }

        mRlContent.setVisibility(View.VISIBLE);

        // The adapter gets the conference members in server order, while mMeeting below gets the
        // reordered list with self first.
        mAdapter.setData(mConference.getMemberList(), false);
        mAdapter.setUserMap(mUserMap);

        mTvTitle.setText(mConference.getTitle());
        mTvMemberCount.setText(String.format(getString(R.string.meeting_member_cont_hint),
                mConference.getMemberList().size() + ""));

        mTvTimer.setVisibility(View.GONE);
        // mute all
        mLlMuteAll.setVisibility(View.INVISIBLE);

        mLlBtmAccepted.setVisibility(View.GONE);
        mLlBtmWait.setVisibility(View.VISIBLE);

        // Name source for each member: the conference's own name when it has no extension number;
        // otherwise the preloaded map, looked up first by call number and then by extension
        // number. If neither hits, the name stays unset for getUser_2 to fill in.
        List<MeetingUser> mUserList = new ArrayList<>();
        for (int i = 0; i < mConference.getMemberList().size(); i++) {
            MeetingUser mMeetingUser = new MeetingUser();
            if (TextUtils.isEmpty(mConference.getMemberList().get(i).getExtNo())) {
                mMeetingUser.setName(mConference.getMemberList().get(i).getName());
            } else if (mUserMap.get(mConference.getMemberList().get(i).getCallNumber()) != null) {
                mMeetingUser.setName(mUserMap.get(mConference.getMemberList().get(i).getCallNumber()).getName());
            } else if (!TextUtils.isEmpty(mConference.getMemberList().get(i).getExtNo())
                    && mUserMap.get(mConference.getMemberList().get(i).getExtNo()) != null) {
                mMeetingUser.setName(mUserMap.get(mConference.getMemberList().get(i).getExtNo()).getName());
            }
            mMeetingUser.setNumber(mConference.getMemberList().get(i).getCallNumber());
            mMeetingUser.setSipAccount(mConference.getMemberList().get(i).getExtNo());
            mUserList.add(mMeetingUser);
        }

        // 自己排在成员列表首位
        MeetingUser mSelfUser = null;
        // Removing an item shifts later ones down, so i is stepped back to recheck the same index.
        // Each entry matching self is removed, and the last one found goes back at the front; for
        // example, [a, S1, b, S2] becomes [a, b] and then [S2, a, b].
        for (int i = 0; i < mUserList.size(); i++) {
            if (SipSdkHelper.getInstance()
                    .isSelf(mUserList.get(i).getSipAccount())) {
                mSelfUser = mUserList.get(i);
                mUserList.remove(i);
                i = i - 1;
            }
        }

        if (mSelfUser != null) {
            mUserList.add(0, mSelfUser);
        }

        mMeeting = new Meeting();
        mMeeting.setMeetingSeriNo(mConfId);
        mMeeting.setTitle(mConference.getTitle());
        mMeeting.setUserList(mUserList);
        // The creation time is when this screen built the record, not when the conference started;
        // onDestroy copies it into the call log.
        mMeeting.setCreateTime("" + System.currentTimeMillis());
        // Holds the creator's extension number; getUser_2 compares it with each member's extension
        // to set the creator's name.
        mMeeting.setCreatedUserId(mConference.getCreatorExtNo());
    }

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

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == mLlAcceptHangup) {
            showHangUpDlg();
        } else if (v == mIvSpeaker) {
            // On a tablet the toggle works only while a headset is plugged in; without one, the
            // route stays as afterCreate or the headset broadcast set it.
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
            // 全员静音暂无操作
        } else if (v == mLlWaiteAccepted) {
            acceptCall();
        } else if (v == mLlWaitHangup) {
            hangupCall();
        } else if (v == mLlKickOutUsers) {
            Intent mIntent = new Intent(MeetingDetailsActivity.this, HoldMeetingKickOutUserListActivity.class);
            // The list is cast to Serializable for the extra; the member count comes from the
            // latest conference snapshot.
            mIntent.putExtra("data_extra", (Serializable) mKickOutUserList);
            mIntent.putExtra("member_count", mConference.getMemberList().size());
            startActivity(mIntent);
        }
    }

    /**
     * Fetches the conference by id. The retry guard runs before each request, so the second
     * failure ends the call with a toast rather than sending another request.
     */
    private void loadConfData() {
        if (mRetryCount >= MAX_RETRY_TIMES) {
            ToastHelper.toast(R.string.meeting_get_info_failure);
            hangupCall();
            return;
        }
        ConfInfoRequest mConfInfoRequest = new ConfInfoRequest(this, new ResponseListener<ConfInfoResponse>() {
            @Override
            public void onRequestSuccess(ConfInfoResponse response, int responsePhase) {
                // A reply that arrives after the screen started finishing is dropped, so views and
                // the call are not touched again.
                if (isFinishing()) {
                    return;
                }
                mConference = response.getConference();
                IpL.d(TAG, JsonHelper.toJson(mConference));
                boolean isSelfCall = false;
                for (int i = 0; i < mConference.getMemberList().size(); i++) {
                    if (SipSdkHelper.getInstance()
                            .isSelf(mConference.getMemberList().get(i).getExtNo())) {
                        isSelfCall = true;
                        break;
                    }
                }
                // 自己不在会议成员中时挂断并退出
                if (!isSelfCall) {
                    ToastHelper.toast(R.string.meeting_get_info_failure);
                    hangupCall();
                    finish();
                    return;
                }
                // setView must run before getUser_2, which reads and updates the mMeeting that
                // setView creates.
                setView();
                getUser_2();
            }

            @Override
            public void onRequestFailure(String errorCode, String errorMsg, int responsePhase) {
                // Failures after the screen started finishing are not retried, so no request loop
                // outlives the activity.
                if (!isFinishing()) {
                    mRetryCount++;
                    loadConfData();
                }
            }
        });
        mConfInfoRequest.setConfId(mConfId).sendRequest();
    }


    /**
     * Resolves a display name for each member that has both an extension and a call number. The
     * local user store is tried first; otherwise a remote lookup by extension runs asynchronously.
     * Found names go to the adapter and overwrite the names in mMeeting that share the call
     * number, and the creator's name is set when the member's extension equals the creator id.
     */
    private void getUser_2() {
        for (int i = 0; i < mConference.getMemberList().size(); i++) {
            final String sipAccount = mConference.getMemberList().get(i).getExtNo();
            final String callerNumber = mConference.getMemberList().get(i).getCallNumber();
            IpL.d(TAG, "sip account:" + sipAccount);
            if (TextUtils.isEmpty(sipAccount) || TextUtils.isEmpty(callerNumber)) {
                continue;
            }
            McUser mUser = McUserDao.getInstance().getUserByNumber(callerNumber);
            // A stored user without a SIP id gets this member's extension and is saved back in the
            // background.
            if (mUser != null && TextUtils.isEmpty(mUser.getSipId())) {
                mUser.setSipId(sipAccount);
                McUserDao.getInstance().saveInThread(mUser);
            }
            if (mUser != null) {
                mAdapter.setMcUser(sipAccount, mUser);
                for (int j = 0; j < mMeeting.getUserList().size(); j++) {
                    if (callerNumber.equals(mMeeting.getUserList().get(j).getNumber())) {
                        mMeeting.getUserList().get(j).setName(mUser.getName());
                    }
                }
                if (mMeeting.getCreatedUserId().equals(sipAccount)) {
                    mMeeting.setCreateUserName(mUser.getName());
                }
            } else {
                UserHelper.getMcUser(sipAccount, new UserHelper.OnSearchUserInfoListener() {
                    @Override
                    public void onSuccess(McUser user) {
                        McUserDao.getInstance().saveInThread(user);
                        // The adapter is updated only while the screen is not finishing, but
                        // mMeeting is still updated, so the record saved in onDestroy gets the
                        // name if this reply came first.
                        if (!isFinishing()) {
                            mAdapter.setMcUser(sipAccount, user);
                        }
                        for (int j = 0; j < mMeeting.getUserList().size(); j++) {
                            if (callerNumber.equals(mMeeting.getUserList().get(j).getNumber())) {
                                mMeeting.getUserList().get(j).setName(user.getName());
                            }
                        }
                        if (mMeeting.getCreatedUserId().equals(sipAccount)) {
                            mMeeting.setCreateUserName(user.getName());
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {

                    }
                });
            }
        }
    }

    /**
     * Answers only after RECORD_AUDIO is granted; the result counts as granted only when exactly
     * one permission comes back and it is granted.
     */
    private void acceptCall() {

        requestPermission(new PermissionResultListener() {
            @Override
            public void onPermissionsResult(int requestCode, List<GrantPermission> grantPermissionList) {
                if (grantPermissionList.size() == 1 && grantPermissionList.get(0).getGranted() == PackageManager.PERMISSION_GRANTED) {
                    VoipManager.getInstance().acceptCall(mCallId);
                    VibratorToneHelper.stop();

                    // After answering, the timer is started one second out, the waiting buttons
                    // are swapped for the in-call ones, the speaker is forced off, and the call is
                    // marked active in CallHelper. Because mIsSpeakerModel was just set to false,
                    // the unchecked speaker icon is chosen below.
                    mIsAccepted = true;
                    mTvTimer.setVisibility(View.VISIBLE);
                    mTimerHandler.postDelayed(timeRunnable, 1000);
                    mLlBtmAccepted.setVisibility(View.VISIBLE);
                    mLlBtmWait.setVisibility(View.GONE);
                    mIsSpeakerModel = false;
                    VibratorToneHelper.setSpeaker(mIsSpeakerModel);
                    if (!mIsSpeakerModel) {
                        mIvSpeaker.setImageResource(R.mipmap.ic_call_hf_nor);
                    } else {
                        mIvSpeaker.setImageResource(R.mipmap.ic_call_hf_check);
                    }
                    CallHelper.getInstance().setIsInCalling(true, mCallId);
                } else {
                    showPermissionDeniedDlg(R.string.call_in_need_audio_record_permission, new OnPermissionDlgCancel() {
                        @Override
                        public void onCancel() {
                            ToastHelper.toast(R.string.meeting_no_record_permission);
                            for (int i = 0; i < mConference.getMemberList().size(); i++) {
                                if (IpAccountCache.getAccount().equals(mConference.getMemberList().get(i).getExtNo())) {
                                    IpL.e(TAG, "hangup meeting  no record audio meeting");
                                    hangupCall();
                                }
                            }
                        }

                        @Override
                        public void onConfirm() {

                        }
                    });
                }
            }
        }, new String[]{Manifest.permission.RECORD_AUDIO});

    }

    /**
     * Reads the actual speaker state instead of mIsSpeakerModel, so a route changed by the headset
     * broadcast or afterCreate is flipped correctly.
     */
    private void switchSelfSpeaker() {
        mIsSpeakerModel = !VibratorToneHelper.isSpeakerOn();
        if (mIsSpeakerModel) {
            mIvSpeaker.setImageResource(R.mipmap.ic_call_hf_check);
        } else {
            mIvSpeaker.setImageResource(R.mipmap.ic_call_hf_nor);
        }
        VibratorToneHelper.setSpeaker(mIsSpeakerModel);
    }


    /**
     * Debounces taps: each tap cancels the pending request and schedules a new one 200 ms later,
     * so two taps within that window send one request. The request asks for the opposite of
     * mIsMuteSelf, and the icon and field change only when onConfUpdate reports the member's new
     * mute flag.
     */
    private void switchSelfMute() {
        mMuteSelfHandler.removeCallbacksAndMessages(null);
        mMuteSelfHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                McConfMember participator = mAdapter.getParticipator(VoipManager
                        .getInstance().getUserInfo().getExtUser().getExtNo());
                // Nothing is sent while the local user is not yet in the adapter's member data.
                if (participator != null) {
                    ConfManager.getInstance().muteMember(mConference.getId(), participator.getId()
                            , !mIsMuteSelf, new RespListener() {
                                @Override
                                public void onFailure(String code, String msg) {
                                    ToastHelper.toast(R.string.meeting_operate_failure);
                                }

                                @Override
                                public void onSuccess(Object data) {

                                }
                            });

                }
            }
        }, 200);
    }

    /**
     * Keeps the mute field and its icon in step: the checked icon when muted, the normal one
     * otherwise.
     */
    private void setMute(boolean mute) {
        mIsMuteSelf = mute;
        if (!mIsMuteSelf) {
            mIvMuteSelf.setImageResource(R.mipmap.ic_call_mute_nor);
        } else {
            mIvMuteSelf.setImageResource(R.mipmap.ic_call_mute_check);
        }
    }

    @Override
    public void itemClick(int position, View view) {
        McConfMember data = mAdapter.getItem(position);
        SipSdkHelper.getInstance().isSelf(data.getCallNumber());

    }

    private void showHangUpDlg() {
        MeetingDetailsHangUpDlg mMeetingDetailsHangUpDlg = new MeetingDetailsHangUpDlg(this, false);
        mMeetingDetailsHangUpDlg.registerListener(new MeetingDetailsHangUpDlg.DlgListener() {
            @Override
            public void hangUp() {
                hangupCall();
            }

            @Override
            public void dismissMeeting() {
            }
        });
        mMeetingDetailsHangUpDlg.show();
    }

    /**
     * Common exit path: clears the in-call flag, ends the call in VoipManager, and finishes, after
     * which onDestroy saves the meeting record if one was built.
     */
    private void hangupCall() {
        IpL.e(TAG, "hangupCall:");
        CallHelper.getInstance().setIsInCalling(false, mCallId);
        VoipManager.getInstance().hangupCall(mCallId);
        finish();
    }

    /**
     * Reposts itself every second until onDestroy clears the handler; after 90 ticks, for example,
     * currentSecond is 90000 ms, which TimeUtils formats for the timer text.
     */
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            currentSecond += 1000;// 计时器每次加1秒
            mTvTimer.setText(TimeUtils.getFormatHMS(currentSecond));// 更新文本
            mTimerHandler.postDelayed(this, 1000);// 等待1000毫秒再次运行runnable
        }
    };

    @Override
    public void onNotifyCallMediaState(CallingMediaType mediaType, String callerNumber) {

    }

    @Override
    public void onCallStateChange(CallingState state, boolean isCaller, String callerNumber) {

        // Nothing can be matched without a state or a call id.
        if (state == null || TextUtils.isEmpty(mCallId)) {
            return;
        }

        // The listener hears every call, so only events whose number equals this screen's call id
        // are handled.
        if (!mCallId.equals(callerNumber)) {
            return;
        }

        // Only the in-call, disconnected and accepted-elsewhere states act; the other states just
        // set the text for the log line at the end.
        String result = "";
        if (state == CallingState.CALLING_STATE_CONNECTING) {
            result = "connecting";
        } else if (state == CallingState.CALLING_STATE_WAIT) {
            result = "wait";
        } else if (state == CallingState.CALLING_STATE_CALLING) {
            result = "ring";
        } else if (state == CallingState.CALLING_STATE_INCOMING) {
            result = "incoming call";
        } else if (state == CallingState.CALLING_STATE_WAIT_RES) {
            result = "wait answer";
        } else if (state == CallingState.CALLING_STATE_IN_CALL) {
            // Once connected, the ringback tone stops and the audio helper switches to its
            // communicating mode.
            VibratorToneHelper.stopBkTone();
            VibratorToneHelper.setCommunicating();
            result = "connected";
        } else if (state == CallingState.CALLING_STATE_DISCONNECTED) {
            IpL.d(TAG, "CallDisconnectedEvent");
            hangupCall();
        } else if (state == CallingState.CALLING_STATE_DISCONNECTED_ACCEPT_BY_OTHER_DEVICE) {
            IpL.d(TAG, "CallDisconnectedEvent");
            hangupCall();
            result = "accept by other device";
        }
        IpL.e(TAG, "CallConnectedEvent " + result);
    }

    @Override
    public void onConfUpdate(McConference conference) {
        if (isFinishing()) {
            return;
        }
        // mConfId is non-empty here because beforeCreate refuses launches without it.
        if (!mConfId.equals(conference.getId())) {
            return;
        }
        mConference = conference;
        if (ConfState.CONF_FINISHED.getValue() == conference.getState()) {
            hangupCall();
        } else {
            mTvMemberCount.setText(String.format(getString(R.string.meeting_member_cont_hint),
                    mConference.getMemberList().size() + ""));
            mAdapter.setData(mConference.getMemberList(), false);

            McConfMember participator = mAdapter.getParticipator(VoipManager
                    .getInstance().getUserInfo().getExtUser().getExtNo());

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
     * Handles local broadcasts. Plugging in a headset turns the speaker off; unplugging turns it
     * on for tablets, while phones keep their current route. Network timeout, out-line and
     * mobile-call events each show a toast and hang up.
     */
    private void initReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("head_set_action".equals(intent.getAction())) {
                    boolean isOn = intent.getBooleanExtra("data_extra", false);
                    if (isOn) {
                        mIsSpeakerModel = false;
                        mIvSpeaker.setImageResource(R.mipmap.ic_call_hf_nor);
                        VibratorToneHelper.setSpeaker(mIsSpeakerModel);
                    } else {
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

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cmb.ipcall.remove.meeting.number");
        intentFilter.addAction("com.cmb.ipcall.add.meeting.number");
        intentFilter.addAction("com.cmb.ipcall.refresh.hand.input");
        intentFilter.addAction("head_set_action");
        intentFilter.addAction("no_net_time_out_action");
        intentFilter.addAction("out_line");
        intentFilter.addAction("mobile_calling_action");
        // Registration goes through LocalBroadcastManager, so only broadcasts sent through it
        // within this app reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);
    }

    /**
     * The back key does nothing here; the screen closes through the hang-up and finish paths.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Stops pending timer and mute work, resets the audio helper and the in-call flag, and
     * detaches the listeners. When setView built a meeting, it then saves the meeting and a
     * call-log entry before unregistering the receiver.
     */
    @Override
    protected void onDestroy() {
        if (mProgressDlg != null && mProgressDlg.isShowing()) {
            mProgressDlg.dismiss();
        }
        VibratorToneHelper.reSet();
        mMuteSelfHandler.removeCallbacksAndMessages(null);
        mTimerHandler.removeCallbacksAndMessages(null);
        CallHelper.getInstance().setIsInCalling(false, mCallId);
        ListenerDispatch.removeConfUpdateListener(this);
        ListenerDispatch.removeCallStatusListener(this);
        // mMeeting is null when the conference data never arrived, so nothing is recorded and only
        // the receiver is released.
        if (mMeeting == null) {
            if (mReceiver != null) {
                LocalBroadcastManager.getInstance(MeetingDetailsActivity.this).unregisterReceiver(mReceiver);
            }
            super.onDestroy();
            return;
        }
        mMeeting.setEndTime("" + System.currentTimeMillis());
        mMeeting.setIsMyCreated("0");
        MeetingDao.getInstance().saveMeetingIfNotExistInThread(mMeeting);

        // 记录会议通话日志
        List<IpCallLog> ipCallLogs = IpCallLogDao.getInstance().getCallLogListByCallNo(mConfId);
        IpCallLog mLog = new IpCallLog();
        // The latest existing log for this conference number is updated in place; if there is
        // none, a new entry is created. The status is "2" when the call was answered and "1"
        // otherwise.
        if (ipCallLogs.size() > 0) mLog = ipCallLogs.get(ipCallLogs.size() - 1);
        mLog.setCallNumber(mConfId);
        // mConference is set whenever mMeeting is, because setView runs only after a successful
        // fetch.
        mLog.setDisplayName(mConference.getTitle());
        mLog.setCreateTime(mMeeting.getCreateTime());
        mLog.setMeetingSeriNo(mConfId);
        if (mIsAccepted) {
            mLog.setStatus("2");
        } else {
            mLog.setStatus("1");
        }

        IpCallLogDao.getInstance().saveCallLogInThread(mLog);

        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(MeetingDetailsActivity.this).unregisterReceiver(mReceiver);
        }
        super.onDestroy();
    }

}
