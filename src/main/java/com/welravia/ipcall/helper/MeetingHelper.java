/*
 * Coordinates creating and joining voice conferences and routes incoming conference calls to the
 * meeting screens. createMeeting and the join dialog show a non-cancelable progress dialog and
 * start a one-second main-thread ticker, which gives up after 20 seconds or when the account goes
 * offline. They then send either a conference-start request, retried every 3 seconds while the
 * dialog shows, or a member-update request. As an incoming-call listener, onIncomingCall may
 * recheck a call once after a second; handleMeetingIcmCall then closes the dialog, opens the host
 * or member details screen, rings and, for the meeting it created, saves it. The fields
 * mIsCreating, mIsBusy, mMeeting and mJoinConf carry state between these callbacks, and unRegister
 * resets them and drops the singleton.
 */
package com.welravia.ipcall.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.welravia.ipcall.IpApp;
import com.welravia.ipcall.R;
import com.welravia.ipcall.data.cache.IpAccountCache;
import com.welravia.ipcall.data.ipcall.MeetingDao;
import com.welravia.ipcall.data.model.Meeting;
import com.welravia.ipcall.data.model.MeetingUser;
import com.welravia.ipcall.view.main.MainActivity;
import com.welravia.ipcall.view.meeting.HoldMeetingDetailsActivity;
import com.welravia.ipcall.view.meeting.JoinMeetingDlg;
import com.welravia.ipcall.view.meeting.MeetingDetailsActivity;
import com.welravia.ipcall.widget.ProgressDlgBuilder;
import com.kl.voip.biz.VoipManager;
import com.kl.voip.biz.api.request.ConfStartRequest;
import com.kl.voip.biz.api.request.ResponseListener;
import com.kl.voip.biz.api.response.ConfStartResponse;
import com.kl.voip.biz.conference.ConfManager;
import com.kl.voip.biz.data.model.conf.McConference;
import com.kl.voip.biz.listener.IncomingCallListener;
import com.kl.voip.biz.listener.ListenerDispatch;
import com.kl.voip.biz.listener.conf.RespListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;

//@class MeetingHelper
//会议助手
public class MeetingHelper implements IncomingCallListener
{
    private static final String TAG = "MeetingHelper";
    /**
     * All spans are in milliseconds, so the ticker times out after 20 ticks of one second.
     */
    private final int SECOND = 1000;
    private final int TIME_OUT_SPAN = 20 * SECOND;
    private final int RESUME_SIP_SPAN = 5 * SECOND;

    /**
     * Delay before a failed conference-start request is checked and possibly sent again.
     */
    private final int FAILURE_CHECK_SPAN = 3 * SECOND;
    /**
     * Delay before an incoming conference call that did not match the pending creation is checked
     * again.
     */
    private final int XM_BACKGROUND_CHECK_SPAN = 1*SECOND;

    /**
     * Main-looper handler created in the constructor; only startTimer posts to it, so clearing its
     * callbacks stops the timeout ticker.
     */
    private Handler mHandler;
    /**
     * Meeting being created; its serial number stays null until the start request succeeds, and
     * incoming conference ids are compared with it.
     */
    private Meeting mMeeting;
    /**
     * Set by createMeeting and cleared when the matching incoming call is handled, the ticker
     * times out, the account goes offline or unRegister runs; while set, further createMeeting
     * calls are ignored.
     */
    private boolean mIsCreating;
    /**
     * Set while a create or join runs; cleared two seconds after a request succeeds, at once on
     * join failure, on timeout or offline.
     */
    private boolean mIsBusy; //是否忙音
    /**
     * Conference picked in the join dialog; cleared on cancel, on success, on failures other than
     * code 8101, on timeout and when offline.
     */
    private McConference mJoinConf;
    /**
     * Milliseconds counted by the ticker, advanced by SECOND on each tick.
     */
    private int mTimeCount;
    /**
     * Activity that started creation, held weakly; request callbacks skip their work once it is
     * collected or finishing.
     */
    private WeakReference<Activity> mWkAct;
    private ProgressDlgBuilder.ProgressDlg mProgressDlg;

    /**
     * Keeps register from adding the listener more than once.
     */
    private boolean mIsRegister = false;

    /**
     * Creates the instance lazily; after unRegister has nulled it, the next call builds a new
     * object with a fresh handler.
     */
    public static MeetingHelper getInstance()
    {
        if (null == mInstance) {
            mInstance = new MeetingHelper();
        }
        return mInstance;
    }

    public void register() {
        if (mIsRegister) {
            return;
        }
        // Pending ticker callbacks are dropped before listening; if adding the listener throws,
        // the flag stays false so a later call can try again.
        try {
            if (null != mHandler) {
                mHandler.removeCallbacksAndMessages(null);
            }
            ListenerDispatch.addIncomingCallListener(this);
            mIsRegister = true;
        } catch (Exception e) {
            mIsRegister = false;
            e.printStackTrace();
        }
    }

    /**
     * Stops the ticker, closes the dialog, stops listening and resets all flags; the handler is
     * nulled and the singleton dropped, so later work should go through getInstance again.
     */
    public void unRegister()
    {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (IpAccountCache.isOutline()) {
            ToastHelper.toast(R.string.calling_out_line);
        }
        if (mProgressDlg != null && mProgressDlg.isShowing()) {
            mProgressDlg.dismiss();
        }
        ListenerDispatch.removeIncomingCallListener(this);
        mIsRegister = false;
        mIsCreating = false;
        mMeeting = null;
        mIsBusy = false;
        mInstance = null;
    }

    public void showJoinMeetingDlg(final Context context, final McConference conf)
    {
        //弹出对话框
        mJoinConf = conf;
        JoinMeetingDlg dlg = new JoinMeetingDlg(context);
        dlg.registerListener(new JoinMeetingDlg.DlgListener()
        {
            @Override
            public void joinMeeting()
            {
                mProgressDlg = ProgressDlgBuilder.with(context).msg("").build();
                mProgressDlg.setCancelable(false);
                mProgressDlg.show();
                // Busy is set and the ticker started in join mode before anything is sent, so a
                // reply that never comes ends in the accept-failure toast after 20 seconds.
                mIsBusy = true;
                startTimer(true);
                // Both branches end in reqJoinMeeting; for a conference this user created it only
                // logs first and goes through setSetting(true).
                if (SipSdkHelper.getInstance().isSelf(mJoinConf.getCreatorExtNo())) {
                    IpL.d(TAG, "join self meeting");
                    setSetting(true);
                } else {
                    reqJoinMeeting();
                }
            }

            @Override
            public void cancel()
            {
                mJoinConf = null;
            }
        });
        dlg.show();
    }

    private void reqJoinMeeting()
    {
        // Returns early if the dialog was cancelled or an earlier reply already cleared the
        // conference.
        if (null == mJoinConf) {
            IpL.e(TAG, " mJoinConf null");
            return;
        }
        //发起进入会议请求
        boolean isHolding = ConfHelper.isSelf(mJoinConf.getCreatorExtNo());
        ConfManager.getInstance().updateMember(mJoinConf.getId(), null, VoipManager.getInstance().getUserInfo().
                getExtUser().getExtNo(), isHolding, new RespListener()
        {
            @Override
            public void onSuccess(Object o) {
                IpL.d(TAG, "update success,wait call");
                // mIsBusy stays set for two more seconds after success, then is cleared and the
                // call rule settings reset.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIsBusy = false;
                        CallRuleHelper.getInstance().resetSetting();
                    }
                }, 2*1000);
                // Posted to the main looper so the dialog and toast are touched on the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Both branches close the dialog and clear mJoinConf; only the
                        // other-creator branch also stops the ticker and shows the request-success
                        // toast.
                        if (SipSdkHelper.getInstance().isSelf(mJoinConf.getCreatorExtNo())) {
                            IpL.d(TAG, "join self meeting");
                            if (null != mProgressDlg && mProgressDlg.isShowing()) {
                                mProgressDlg.dismiss();
                            }
                            mJoinConf = null;
                        } else {
                            //请求成功
                            if (null != mHandler) mHandler.removeCallbacksAndMessages(null);
                            if (mProgressDlg != null && mProgressDlg.isShowing()) {
                                mProgressDlg.dismiss();
                            }
                            ToastHelper.toast(R.string.meeting_join_req_success);
                            mJoinConf = null;
                        }
                    }
                });
            }

            @Override
            public void onFailure(String s, String s1)
            {
                // For error code 8101 the ticker and dialog stop and the already-in-conference
                // toast shows, while mJoinConf and mIsBusy stay set.
                if ("8101".equals(s)) {
                    if (null != mHandler) mHandler.removeCallbacksAndMessages(null);
                    if (mProgressDlg != null && mProgressDlg.isShowing()) {
                        mProgressDlg.dismiss();
                    }
                    ToastHelper.toast(R.string.member_already_in_conf);
                } else {
                    // Any other code clears the join state at once; dialog cleanup and the failure
                    // toast are posted to the main looper.
                    Log.e(TAG,"answer conf call failed" + s1);
                    mJoinConf = null;
                    mIsBusy = false;

                    new Handler(Looper.getMainLooper()).post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (null != mHandler) mHandler.removeCallbacksAndMessages(null);
                            if (mProgressDlg != null && mProgressDlg.isShowing()) {
                                mProgressDlg.dismiss();
                            }
                            ToastHelper.toast(R.string.meeting_accept_failure);
                        }
                    });
                }
            }
        });
    }

    /**
     * 创建语音会议的接口
     */
    public void createMeeting(Activity activity, Meeting meeting)
    {
        // Only one creation may be pending at a time.
        if (mIsCreating) {
            IpL.e(TAG, "mIsCreating");
            return;
        }
        mIsCreating = true;
        mIsBusy = true;
        mWkAct = new WeakReference<Activity>(activity);
        mMeeting = meeting;
        // Any serial number left from an earlier attempt is cleared, because reqMeeting sends only
        // while it is empty and incoming calls are matched against it.
        mMeeting.setMeetingSeriNo(null);
        IpL.d(TAG, "createMeeting:" + JsonHelper.toJson(meeting));
        //创建中 progressdialog，超时20s失败
        mProgressDlg = ProgressDlgBuilder.with(activity).msg("").backCancel(false).build();
        mProgressDlg.setCancelable(false);
        mProgressDlg.show();
        // The ticker starts in create mode before the request, so the 20-second limit covers the
        // first send and every retry.
        startTimer(false);
        setSetting(false);
    }

    private void reqMeeting(final Meeting meeting)
    {
        // Skipping once a serial number exists also ends the retry chain after a start has
        // succeeded.
        if (meeting == null || (!TextUtils.isEmpty(meeting.getMeetingSeriNo()))) {
            IpL.e(TAG, "meeting null or meeting create success");
            return;
        }
        IpL.d(TAG, "reqMeeting");
        McConference conference = new McConference();
        conference.setTitle(meeting.getTitle());
        // The logged-in user's extension becomes the creator, and members are converted from the
        // meeting's user list.
        conference.setCreatorExtNo(VoipManager.getInstance().getUserInfo().getExtUser().getExtNo());
        conference.setMemberList(ConfHelper.convertMcConfMember(meeting.getUserList()));

        ConfStartRequest request = new ConfStartRequest(IpApp.getApplication(),
                new ResponseListener<ConfStartResponse>()
                {
                    @Override
                    public void onRequestSuccess(ConfStartResponse confStartResponse, int which)
                    {
                        // If creation was torn down or the starting activity is gone or finishing,
                        // the response is dropped and the serial number stays unset.
                        if (null == mMeeting || null == mWkAct || null == mWkAct.get() || mWkAct.get().isFinishing()) {
                            return;
                        }
                        IpL.i(TAG, "create conf success  " + confStartResponse.getConference().getId());

                        // Storing the conference id lets the incoming call for it be matched;
                        // mIsCreating stays set until that call is handled or the ticker times
                        // out.
                        mMeeting.setMeetingSeriNo(confStartResponse.getConference().getId());
                        // mIsBusy is cleared two seconds after the start request succeeds.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mIsBusy = false;
                            }
                        }, 2*1000);
                    }

                    @Override
                    public void onRequestFailure(String errorCode, final String errorMsg, int which)
                    {
                        IpL.e(TAG, "create conf error:" + errorMsg);
                        //上层网络问题，再次发起请求
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (null == mProgressDlg || !mProgressDlg.isShowing() || !mIsCreating) {
                                    ToastHelper.toast(R.string.meeting_create_failure);
                                } else if (null != mWkAct && null != mWkAct.get() && !mWkAct.get().isFinishing()) {
                                    reqMeeting(meeting);
                                }
                            }
                        }, FAILURE_CHECK_SPAN);
                    }
                }).setConference(conference);
        request.sendRequest();
    }

    /**
     * false sends the start request for mMeeting; true sends the member update for mJoinConf.
     */
    private void setSetting(boolean isJoinMet)
    {
        //请求成功再接下去,根据上层和sip都回来才进入会议。
        if (!isJoinMet) {
            reqMeeting(mMeeting);
        } else {
            reqJoinMeeting();
        }
    }

    //定时器
    private void startTimer(final boolean isJoinMet)
    {
        // The count is reset and any earlier ticker dropped, so only one countdown runs at a time.
        mTimeCount = 0;
        mHandler.removeCallbacksAndMessages(null);
        // The first tick runs at once, and each later tick re-posts itself one second on.
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Going offline ends either mode at once, clearing create and join state and
                // closing the dialog.
                if (IpAccountCache.isOutline()) {
                    ToastHelper.toast(R.string.calling_out_line);
                    mIsCreating = false;
                    mJoinConf = null;
                    mIsBusy = false;
                    if (null != mProgressDlg && mProgressDlg.isShowing()) {
                        mProgressDlg.dismiss();
                    }
                    return;
                } else if (mTimeCount < TIME_OUT_SPAN) {
                    mTimeCount += SECOND;
                    // At 5000, 10000, 15000 and 20000 ms this only writes a log line.
                    if (mTimeCount % RESUME_SIP_SPAN == 0) {
                        IpL.e(TAG,"sip  keepalive");
                    }
                    mHandler.postDelayed(this, SECOND);
                } else {
                    // At 20 seconds, join mode reports accept failure; create mode reports failure
                    // only if mIsCreating is still set, since handling the incoming call clears
                    // it.
                    if (isJoinMet) {
                        ToastHelper.toast(R.string.meeting_accept_failure);
                        mIsBusy = false;
                        mJoinConf = null;
                        if (null != mProgressDlg && mProgressDlg.isShowing()) {
                            mProgressDlg.dismiss();
                        }
                    } else {
                        if (!mIsCreating) { //已经请求成功
                        } else {
                            ToastHelper.toast(R.string.meeting_create_failure);
                            mIsCreating = false;
                            mMeeting = null;
                            mIsBusy = false;
                            if (null != mProgressDlg && mProgressDlg.isShowing()) {
                                mProgressDlg.dismiss();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onIncomingCall(final String remoteParty)
    {
        //sip注册后才有会议来电；不会出现出来电被挂掉；
        //先判断是否夹带通话中,暂定为不作处理，其它地方处理
        if (CallHelper.getInstance().isInCalling()) {
            //有通话中忙音，放弃处理。
            return;
        }
        // Only conference calls go on from here, and only when no other call is active.
        if (VoipManager.getInstance().isConference(remoteParty))
        {
            if (mIsBusy) {
                // While creating, a call whose id differs from the pending serial number is
                // rechecked after one second. If the call arrives before onRequestSuccess stores
                // the id, the serial number is still null, the ids differ, and the recheck can
                // then match it; a call still unmatched is only logged.
                if (mIsCreating && !VoipManager.getInstance().getConferenceId(remoteParty).equals(mMeeting.getMeetingSeriNo())) {
                    //当前会议和http没回到底，延时查询
                    IpL.e(TAG, "  current meeting  incoming  and http not back:");
                    // new Handler() binds to the looper of the thread delivering this callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (null != mMeeting && VoipManager.getInstance().getConferenceId(remoteParty).equals(mMeeting.getMeetingSeriNo())) {
                                handleMeetingIcmCall(remoteParty, VoipManager.getInstance().getConferenceId(remoteParty));
                            } else {
                                IpL.e(TAG, "busy  not current meeting:" + VoipManager.getInstance().getConferenceId(remoteParty));
                            }
                        }
                    }, XM_BACKGROUND_CHECK_SPAN);
                    IpL.i(TAG, "creating.");
                } else {
                    // When not creating, or when the id already matches, the call is handled at
                    // once.
                    handleMeetingIcmCall(remoteParty, VoipManager.getInstance().getConferenceId(remoteParty));
                }
            } else {
                handleMeetingIcmCall(remoteParty, VoipManager.getInstance().getConferenceId(remoteParty));
            }
        }
    }

    private void handleMeetingIcmCall(String callId, String conferenceId) {
        //会议进入
        IpL.i(TAG, "handleMeetingIcmCall.");
        // Drops the call if another call is active, the account is offline, SIP is not logged in
        // or BroadcastReceiverMgr reports a call.
        if (CallHelper.getInstance().isInCalling() ||
                IpAccountCache.isOutline() || (!IpAccountCache.isSipLogined()) ||
                BroadcastReceiverMgr.isCalling()) {
            //有通话中忙音，放弃处理。
            return;
        }
        // A pending creation makes this call its result: the ticker stops, the dialog closes, and
        // the starting activity is finished unless its class is MainActivity.
        if (mIsCreating && mMeeting != null) {  //已经请求成功，本机创建会议
                IpL.d(TAG, "self created meeting ");
                mHandler.removeCallbacksAndMessages(null);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (mProgressDlg != null && mProgressDlg.isShowing()) {
                            mProgressDlg.dismiss();
                        }
                    }
                });
                if (null != mWkAct && null != mWkAct.get()) {
                    if (!mWkAct.get().getClass().getName().equals(MainActivity.class.getName()) &&
                            !mWkAct.get().isFinishing()) {
                        mWkAct.get().finish();
                    }
                    mWkAct = null;
                }
                //不为空，然后来电与之前创建相同
                if (conferenceId.equals(mMeeting.getMeetingSeriNo()))
                {
                    //创建上一次的会议
                    HashMap<String, MeetingUser> meetingUserMap = new HashMap<String, MeetingUser>();
                    for (int i = 0; i < mMeeting.getUserList().size(); i++)
                    {
                        meetingUserMap.put(mMeeting.getUserList().get(i).getNumber(), mMeeting.getUserList().get(i));
                    }
                    // isMyConference picks the host screen over the member screen; either way the
                    // call then starts ringing.
                    if (VoipManager.getInstance().isMyConference(callId)) {
                        HoldMeetingDetailsActivity.startActivity(IpApp.getApplication(), callId, conferenceId, meetingUserMap);
                    } else {
                        MeetingDetailsActivity.startActivity(IpApp.getApplication(), callId, conferenceId, meetingUserMap);
                    }
                    CallHelper.getInstance().startRing(callId);
                }
                else
                {
                    //存在会议，创建别的新会议。
                    //创建新的会议，弹出会议界面
                    if (VoipManager.getInstance().isMyConference(callId)) {
                        HoldMeetingDetailsActivity.startActivity(IpApp.getApplication(), callId, conferenceId, null);
                    } else {
                        MeetingDetailsActivity.startActivity(IpApp.getApplication(), callId, conferenceId, null);
                    }
                    CallHelper.getInstance().startRing(callId);
                }
                //存库
                if (null != mMeeting && conferenceId.equals(mMeeting.getMeetingSeriNo())) {
                    mMeeting.setCreateTime("" + System.currentTimeMillis());
                    mMeeting.setIsMyCreated("1");
                    MeetingDao.getInstance().saveMeetingIfNotExistInThread(mMeeting);
                }
                mIsCreating = false;
                mMeeting = null;
        }
        else
        { //非本机创建会议
            IpL.d(TAG, "not self create meeting ");
            // With nothing pending, this user's own conference is shown only if this device stored
            // it earlier, looked up by its serial number.
            if (VoipManager.getInstance().isMyConference(callId))
            {
                //会议保持，自己可能成员也可能是主席
                mHandler.removeCallbacksAndMessages(null);
                if (mProgressDlg != null && mProgressDlg.isShowing()) {
                    // The dismissal is posted to the main looper so the dialog is closed on the UI
                    // thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            mProgressDlg.dismiss();
                        }
                    });
                }
                Meeting meeting = MeetingDao.getInstance().getMeetingIdByMeetingSeriNo(conferenceId);
                // With no stored meeting, no screen opens and no ring starts.
                if (null == meeting) {
                    //自己加的会议又不是本机创建则不显示
                    IpL.d(TAG, "self meeting  not this device created ");
                } else {
                    HashMap<String, MeetingUser> meetingUserMap = new HashMap<String, MeetingUser>();
                    for (int i = 0; i < meeting.getUserList().size(); i++) {
                        meetingUserMap.put(meeting.getUserList().get(i).getNumber(), meeting.getUserList().get(i));
                    }
                    if (VoipManager.getInstance().isMyConference(callId)) {
                        HoldMeetingDetailsActivity.startActivity(IpApp.getApplication(), callId, conferenceId, meetingUserMap);
                    } else {
                        MeetingDetailsActivity.startActivity(IpApp.getApplication(), callId, conferenceId, meetingUserMap);
                    }
                    CallHelper.getInstance().startRing(callId);
                }
            }
            else
            {
                //邀请成功才存meeting,这里不存，有可能他自己啥也没有做；
                MeetingDetailsActivity.startActivity(IpApp.getApplication(), callId, conferenceId, null);
                CallHelper.getInstance().startRing(callId);
            }
        }
    }

    private static MeetingHelper mInstance;
    /**
     * Private, so instances come only from getInstance; binding the handler to the main looper
     * runs ticker callbacks on the UI thread.
     */
    private MeetingHelper()
    {
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Callers read mIsBusy here; create and join set it, and success after two seconds, join
     * failure, timeout, going offline or unRegister clear it.
     */
    public boolean isBusy(){
        return mIsBusy;
    }
}
