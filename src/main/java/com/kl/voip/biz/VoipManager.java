/*
 * Singleton facade that turns app requests into SIP work on a pjsua2 Endpoint owned by SipBiz.
 * Most stateful operations are queued onto SipThreadPool as named SipRunnable tasks. Each task
 * first calls setThread so its worker thread is registered with the endpoint before touching the
 * library. A main-looper Handler runs a repeating check that calls resumeSip, which either
 * re-registers the account or falls back to a cached-account login. Outgoing calls are gated by
 * mCallExecutor and retried through exeCall. initConnection must complete SipBiz init first,
 * because isSipAvailable, and with it most operations, stays false until the init state is
 * SIP_INIT_SUCCESS.
 */
package com.kl.voip.biz;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.kl.voip.VoipApp;
import com.kl.voip.biz.api.udp.UdpSocket;
import com.kl.voip.biz.core.SipAccount;
import com.kl.voip.biz.core.SipCall;
import com.kl.voip.biz.data.cache.SipLoginInfoCache;
import com.kl.voip.biz.data.cache.UserInfoCache;
import com.kl.voip.biz.data.model.McUserInfo;
import com.kl.voip.biz.data.model.sip.CallInfo;
import com.kl.voip.biz.data.model.sip.CallingState;
import com.kl.voip.biz.data.model.sip.InitState;
import com.kl.voip.biz.data.model.sip.MakeCallResult;
import com.kl.voip.biz.data.model.sip.MakeCallState;
import com.kl.voip.biz.data.model.sip.SipLoginInfo;
import com.kl.voip.biz.data.model.sip.SipLoginState;
import com.kl.voip.biz.listener.ListenerDispatch;
import com.kl.voip.biz.listener.MakeCallListener;
import com.kl.voip.log.SipL;
import com.kl.voip.networkstate.SipNetWorkState;

import java.util.List;

import org.pjsip.pjsua2.CallOpParam;
import org.pjsip.pjsua2.Endpoint;
import org.pjsip.pjsua2.VideoPreview;
import org.pjsip.pjsua2.VideoWindow;
import org.pjsip.pjsua2.pjsip_status_code;

public class VoipManager {
    /**
     * Log tag shared by every SipL call in this class.
     */
    private final String TAG = "klsip:" + VoipManager.class.getSimpleName();

    /**
     * Task names handed to SipRunnable, one per kind of queued operation; several tasks share a
     * name, such as VID_WINDOW for the three preview calls and HANGUP_CALL for single and all-call
     * hangup.
     */
    private final String INIT_CONN = "init_conn";
    private final String LOGIN_CACHE_ACCOUNT = "loginCacheAccount";
    private final String LOGIN_SIP = "login";
    private final String LOGOUT_SIP = "logout";
    private final String MAKE_CALL = "makeCall";
    private final String HANGUP_CALL = "hangupCall";
    private final String SEND_MSG = "sendMsg";
    private final String SEND_DTMF = "sendDtmf";
    private final String GET_CURRENT_CALL = "getCurrentCall";
    private final String GET_SIP_ACCOUNT = "getSipAccount";

    private final String GET_LAST_LOGIN_NAME = "getLastLoginName";
    private final String GET_LAST_LOGIN_PWD = "getLastLoginPwd";
    private final String GET_LAST_LOGIN_URL = "getLastLoginUrl";
    private final String GET_LAST_LOGIN_PORT = "getLastLoginPort";
    private final String CLEAR_ACCOUNT = "clearAccount";
    private final String GET_CONNECTION = "get_connection";
    private final String VID_WINDOW = "vid_window";
    private final String RESUME_SIP = "resume_sip";
    private final String RESTART = "restart";
    private final String EXIT = "exit";
    private final String RELEACE_CALL = "releace_call";
    private final String REFRESH_DEVICE = "refresh_device";
    /**
     * Lazily created singleton, guarded by the synchronized getInstance.
     */
    private static VoipManager mFfVoipManager;
    /**
     * Name under which worker threads are registered with the pjsua2 library in setThread.
     */
    private static String FFCSAUDIO = "ffcsAudio";
    /**
     * Time of the last resumeSip pass that got past the throttle; 0 lets the next call through at
     * once, as handleNetworkChange relies on.
     */
    private long mLastResumeTime = 0;
    private final int ONE_SECOND = 1000;
    /**
     * 前台sip检测时间间隔
     */
    private final int FOREIGN_SIP_CONNECTION_CHECK_SPAN = 20 * ONE_SECOND;
    /**
     * 后台sip检测时间间隔
     */
    private final int SIP_CONNECTION_CHECK_SPAN = 40 * ONE_SECOND;

    /**
     * Delay before re-running exeCall after a retryable status; together with CALL_MAX_RETRY_COUNT
     * of 3 it allows up to four attempts about 2 s apart.
     */
    private final int MAKE_CALLRETRY__SPAN = 2 * ONE_SECOND;
    private final int CALL_MAX_RETRY_COUNT = 3;
    /**
     * Minimum gap between two resumeSip passes; a call made at 6 s after the last pass does
     * nothing, one at 12 s runs.
     */
    private final long MIN_RESUME_SPAN = 10 * ONE_SECOND;


    private Handler mHandler;
    private SipBiz mSipBiz;

    /**
     * Counter shared by the three retryable status branches of exeCall, reset to 0 by makeCall.
     */
    private int mMakeCallRetryCount;
    /**
     * Holds the one outgoing call in progress; while non-null, makeCall refuses new calls until
     * releaseCallExecutor clears it.
     */
    private CallExecutor mCallExecutor;

    /**
     * Checked by exeCall before dialing and when a success arrives, and cleared on every terminal
     * outcome and by restart.
     */
    private boolean mIsMakeCalling;

    /**
     * Starting mLastResumeTime at now means resumeSip ignores calls during the first 10 s. The
     * periodic connection check is started here, so it runs for the life of the singleton.
     */
    private VoipManager() {
        this.mLastResumeTime = System.currentTimeMillis();
        mSipBiz = new SipBiz();
        // Bound to the main looper and used only for the periodic check, so checkSipConnect can
        // clear it wholesale without touching the call-retry Handlers created in exeCall.
        mHandler = new Handler(Looper.getMainLooper());
        checkSipConnect();
    }

    /**
     * Synchronized so two threads asking at the same time cannot build two instances, each with
     * its own SipBiz and check loop.
     */
    public static synchronized VoipManager getInstance() {
        if (mFfVoipManager == null) {
            mFfVoipManager = new VoipManager();
        }
        return mFfVoipManager;
    }

    public void initConnection() {
        // Init runs on the SIP thread pool, and the UDP receiver is started only after
        // mSipBiz.init returns.
        SipThreadPool.getInstance().add(new SipRunnable(INIT_CONN) {
            @Override
            public void execute() {
                mSipBiz.init();
                startReceiveMsg();
            }
        });
    }


    /**
     * 开启UDP消息接收
     */
    public void startReceiveMsg() {
        //先获取Token，再调用此方法
        if (!UdpSocket.getInstance().isTokenNull())
            UdpSocket.getInstance().connect();
    }


    /**
     * Queued only when mSipBiz exists; the device refresh itself runs on a registered worker
     * thread.
     */
    public void refreshDevices() {
        if (mSipBiz != null) {
            SipThreadPool.getInstance().add(new SipRunnable(REFRESH_DEVICE) {
                @Override
                public void execute() {
                    setThread();
                    mSipBiz.refreshDevices();
                }
            });
        }
    }

    /**
     * @Title: checkSipConnect
     * @Description: 检测sip服务连接状态,定时任务
     */
    public void checkSipConnect() {
        // The first delay is chosen from the app's current foreground or background state: 20 s in
        // front, 40 s behind.
        int sipResumeSpan = SIP_CONNECTION_CHECK_SPAN;
        if (VoipApp.isApplicationBroughtToBackground()) {
            sipResumeSpan = SIP_CONNECTION_CHECK_SPAN; //后台间隔40秒
        } else {
            sipResumeSpan = FOREIGN_SIP_CONNECTION_CHECK_SPAN; //前台间隔20秒
        }
        // Dropping every pending callback first keeps a single check loop alive, even if this
        // method is called again.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SipL.d(TAG, "checkSipConnect  is sip account ok:" + SipLoginInfoCache.isConfigured());
                resumeSip();
                // The interval is re-evaluated on every run, so moving the app to the background
                // stretches the next wait from 20 s to 40 s.
                int sipResumeSpan = SIP_CONNECTION_CHECK_SPAN;
                if (VoipApp.isApplicationBroughtToBackground()) {
                    sipResumeSpan = SIP_CONNECTION_CHECK_SPAN; //后台间隔40秒
                } else {
                    sipResumeSpan = FOREIGN_SIP_CONNECTION_CHECK_SPAN; //前台间隔20秒
                }
                // The runnable re-posts itself, so the loop continues until the next
                // checkSipConnect clears the Handler.
                mHandler.postDelayed(this, sipResumeSpan);
            }
        }, sipResumeSpan);
    }


    /**
     * @Title: loginCacheAccount
     * @Description: 使用缓存账号登陆
     */
    public void loginCacheAccount() {
        // Only queues the work; if SIP is not initialised when the task runs, the attempt is just
        // logged, with no listener notified.
        SipThreadPool.getInstance().add(new SipRunnable(LOGIN_CACHE_ACCOUNT) {
            @Override
            public void execute() {
                setThread();
                if (isSipAvailable()) {
                    mSipBiz.loginCacheAccount();
                } else {
                    SipL.e(TAG, "login cache account failure sip not available");
                }
            }
        });
    }


    public void loginSip() {
        // Requires a cached user with a SIP account whose id and password are non-empty. Otherwise
        // listeners get SIP_LOGIN_PARAMS_ERROR at once, without queuing anything.
        if (UserInfoCache.getUserInfo() != null && UserInfoCache.getUserInfo().getSipAccount() != null
                && !TextUtils.isEmpty(UserInfoCache.getUserInfo().getSipAccount().getSipId())
                && !TextUtils.isEmpty(UserInfoCache.getUserInfo().getSipAccount().getPwd())) {
            // The enterprise domain is passed as the url, and the server info's SIP server as the
            // proxy.
            loginSip(UserInfoCache.getUserInfo().getEnterprise().getDomain(),
                    UserInfoCache.getUserInfo().getServerInfo().getSipServer(),
                    UserInfoCache.getUserInfo().getSipAccount().getSipId(),
                    UserInfoCache.getUserInfo().getSipAccount().getPwd());
        } else {
            ListenerDispatch.notifyRegState(SipLoginState.SIP_LOGIN_PARAMS_ERROR,
                    "url or port or username or password empty");
            SipL.d(TAG, "login url or port or username or password empty");
        }
    }


    /**
     * @Title: login
     * @Description: 登陆
     */
    private void loginSip(String url, String proxy, String userName, String pwd) {
        // Parameters are checked again on the worker thread; an empty proxy is accepted, while an
        // empty url, user name or password is reported as SIP_LOGIN_PARAMS_ERROR.
        SipThreadPool.getInstance().add(new SipRunnable(LOGIN_SIP) {
            @Override
            public void execute() {
                if (TextUtils.isEmpty(url) || TextUtils.isEmpty(userName) || TextUtils.isEmpty(pwd)) {
                    ListenerDispatch.notifyRegState(SipLoginState.SIP_LOGIN_PARAMS_ERROR,
                            "url or port or username or password empty");
                    SipL.d(TAG, "login url or port or username or password empty");
                    return;
                }
                setThread();
                SipLoginInfo loginInfo = new SipLoginInfo(url, proxy, userName, pwd);
                // The login info is cached before the availability check, so it is stored even
                // when listeners then get SIP_NOT_AVAILABLE.
                SipLoginInfoCache.setLoginInfo(loginInfo);
                if (isSipAvailable()) {
                    mSipBiz.loginSip(loginInfo);
                } else {
                    ListenerDispatch.notifyRegState(SipLoginState.SIP_NOT_AVAILABLE, "sip not available");
                }
            }
        });
    }

    public void logout() {
        SipL.d(TAG, "start logout");

        // The user cache is cleared and the UDP socket stopped on the calling thread, before the
        // SIP logout is queued.
        UserInfoCache.clear();

        UdpSocket.getInstance().stop();

        SipThreadPool.getInstance().add(new SipRunnable(LOGOUT_SIP) {
            @Override
            public void execute() {
                setThread();
                if (isSipAvailable()) {
                    mSipBiz.logout();
                } else {
                    ListenerDispatch.notifySipInit(InitState.SIP_INIT_SUCCESS);
                }
            }
        });
    }

    /**
     * @Title: makeCall
     * @Description: sip呼出
     */
    public CallExecutor makeCall(String phoneNumber, MakeCallListener listener) {
        // Only one outgoing call may be in flight; a second request reports MakeCallState.CALLING
        // to its own listener and returns null, so listener must not be null.
        if (mCallExecutor != null) {
            listener.onMakeCallFailure(MakeCallState.CALLING, "CALLING");
            return null;
        }
        // Reset before the new executor starts, so retries of a previous call do not count against
        // this one.
        mMakeCallRetryCount = 0;
        mCallExecutor = new CallExecutor().exeCall(phoneNumber, listener, mSipBiz);
        return mCallExecutor;
    }

    /**
     * Frees the single call slot checked by makeCall; until this runs, every new makeCall is
     * rejected.
     */
    protected void releaseCallExecutor() {
        mCallExecutor = null;
    }

    /**
     * Dials on the SIP thread pool and maps the numeric status of MakeCallResult to listener
     * callbacks posted on the main thread. Statuses 3005, 3007 and 3001 retry via postDelayed,
     * re-entering this method.
     */
    private void exeCall(String phoneNumber, MakeCallListener listener) {
        SipThreadPool.getInstance().add(new SipRunnable(MAKE_CALL) {
            @Override
            public void execute() {
                setThread();
                // If the attempt was cancelled, or mIsMakeCalling is otherwise false, the task
                // stops before dialing.
                if (!mIsMakeCalling) {
                    return;
                }
                // The target server comes from the cached login info, not from the arguments.
                final String ipAndPort = SipLoginInfoCache.getLoginInfo().getServerUrl();
                final MakeCallResult callResult = mSipBiz.makeCall(ipAndPort, phoneNumber);
                int status = callResult.getStatus();
                SipL.e(TAG, "call status----------------------:" + status + "   " + ipAndPort + "  ");
                // On 3000 the result is checked on the main thread. If the attempt is still active
                // and the returned number matches the dialed one, the listener gets CALL_SUCCESS;
                // otherwise the call that was set up is hung up.
                if (status == 3000) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (mIsMakeCalling && phoneNumber.equals(callResult.getCallNbr())) {
                                mIsMakeCalling = false;
                                listener.onMakeCallSuccess(MakeCallState.CALL_SUCCESS, callResult.getCallId());
                            } else {
                                hangupCall(callResult.getCallId());
                                mIsMakeCalling = false;
                            }
                        }
                    });
                } else if (status == 3004) {
                    SipL.d(TAG, "make call, not login");
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            mIsMakeCalling = false;
                            listener.onMakeCallFailure(MakeCallState.CALL_FAILURE_NOT_LOGIN, "make call failure sip not login");
                        }
                    });
                } else if (status == 3005) {
                    // Worked count: first 3005 makes it 1, at most 3, so resumeSip runs and a
                    // retry is posted 2 s later. The fourth failure makes it 4, and the listener
                    // gets CALL_FAILURE.
                    mMakeCallRetryCount++;
                    if (mMakeCallRetryCount <= CALL_MAX_RETRY_COUNT) {
                        resumeSip();
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                exeCall(phoneNumber, listener);
                            }
                        }, MAKE_CALLRETRY__SPAN);
                    } else {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                mIsMakeCalling = false;
                                listener.onMakeCallFailure(MakeCallState.CALL_FAILURE, "sip call timeout");
                            }
                        });
                    }
                } else if (status == 3007) {
                    // Same counting as above but without resumeSip; after the fourth failure it
                    // reports CALL_NET_WORK_NOT_AVAILABLE.
                    mMakeCallRetryCount++;
                    if (mMakeCallRetryCount <= CALL_MAX_RETRY_COUNT) {
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                exeCall(phoneNumber, listener);
                            }
                        }, MAKE_CALLRETRY__SPAN);
                    } else {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                mIsMakeCalling = false;
                                listener.onMakeCallFailure(MakeCallState.CALL_NET_WORK_NOT_AVAILABLE, "sip call no network");
                            }
                        });
                    }
                } else if (status == 3002) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            mIsMakeCalling = false;
                            listener.onMakeCallFailure(MakeCallState.CALLING, "sip calling");
                        }
                    });
                } else if (status == 3001) {
                    // Same retry path as 3005, including resumeSip, but exhausting it reports
                    // CALL_TIME_OUT. Any status not matched by these branches produces no callback
                    // and leaves mIsMakeCalling unchanged.
                    mMakeCallRetryCount++;
                    if (mMakeCallRetryCount <= CALL_MAX_RETRY_COUNT) {
                        resumeSip();
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                exeCall(phoneNumber, listener);
                            }
                        }, MAKE_CALLRETRY__SPAN);
                    } else {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                mIsMakeCalling = false;
                                listener.onMakeCallFailure(MakeCallState.CALL_TIME_OUT, "sip call timeout");
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * A thread the pjsua2 library did not create must be registered before calling into it. This
     * does so once per thread, and only when the endpoint is initialised; any exception is printed
     * and swallowed, so callers go on regardless.
     */
    protected void setThread() {
        try {
            if (isSipAvailable()) {
                if (!getConnection().libIsThreadRegistered()) {
                    getConnection().libRegisterThread(FFCSAUDIO);
                }
            } else {
                SipL.w(TAG, "setThread  failure sip not available ");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns null and logs when SIP is not initialised, so callers such as resumeSip check for
     * null before use.
     */
    private SipAccount getSipAccount() {
        if (isSipAvailable()) {
            return mSipBiz.getSipAccount();
        }
        SipL.e(TAG, "getSipAccount  failure sip not available");
        return null;
    }


    /**
     * Null when SipBiz has no call with that id; most per-call methods below test for this before
     * acting.
     */
    private SipCall getCallById(String callId) {
        return mSipBiz.getCallById(callId);
    }

    public List<CallInfo> getCallInfoList() {
        return mSipBiz.getCallInfoList();
    }

    /**
     * Order matters: exit tears down without clearing the cached account, the pending-call flag is
     * cleared, and only then is SipBiz initialised again.
     */
    public void restart() {
        SipThreadPool.getInstance().add(new SipRunnable(RESTART) {
            @Override
            public void execute() {
                setThread();
                mSipBiz.exit(false);
                mIsMakeCalling = false;
                mSipBiz.init();
            }
        });
    }

    /**
     * @Title: resumeSip
     * @Description: 恢复sip注册，未登录时使用缓存账号登陆
     */
    public void resumeSip() {
        SipL.d(TAG, "resume");
        // Math.abs lets the throttle still pass if the clock moves backwards.
        if (Math.abs(System.currentTimeMillis() - mLastResumeTime) >= MIN_RESUME_SPAN) {
            mLastResumeTime = System.currentTimeMillis();
            // When cached login, a logged-in account, a running endpoint and an available network
            // all hold, the registration is refreshed. Otherwise a login with the cached account
            // is queued.
            if (SipLoginInfoCache.isLogined() && this.getSipAccount() != null
                    && this.getSipAccount().isLogined() && isConnectionRunning()
                    && SipNetWorkState.isNetworkAvailable(VoipApp.getApplication())) {
                if (getInstance().isSipAvailable()) {
                    SipThreadPool.getInstance().add(new SipRunnable(RESUME_SIP) {
                        @Override
                        public void execute() {
                            setThread();
                            SipL.d(TAG, "resume sip setRegistration");
                            // Conditions are checked again on the worker thread, because state can
                            // change between queuing and execution.
                            if (mSipBiz.isInitSuccess() && SipLoginInfoCache.isLogined()
                                    && getSipAccount() != null
                                    && getSipAccount().isLogined()
                                    && SipNetWorkState.isNetworkAvailable(VoipApp.getApplication())) {
                                // Calling setRegistration(true) on the account re-sends the
                                // registration.
                                VoipManager.getInstance().getSipAccount().setRegistration(true);
                            } else {
                                SipL.e(TAG, "sip not ready");
                            }
                        }
                    });
                }
            } else {
                SipL.d(TAG, "resume sip login cache account");
                VoipManager.this.loginCacheAccount();
            }
        }
    }


    @Deprecated
    private void exit() {
        exit(false);
    }

    /**
     * Queues SipBiz.exit, passing on whether the cached account should also be cleared.
     */
    @Deprecated
    private void exit(final boolean isClearCacheAccount) {
        SipThreadPool.getInstance().add(new SipRunnable(EXIT) {
            @Override
            public void execute() {
                setThread();
                mSipBiz.exit(isClearCacheAccount);
            }
        });
    }


    /**
     * Nothing happens when the network is unavailable. Once it returns, the throttle is reset so
     * resumeSip runs immediately, and then every call's state is refreshed.
     */
    public void handleNetworkChange() {
        setThread();

        if (SipNetWorkState.isNetworkAvailable(VoipApp.getApplication())) {
            this.mLastResumeTime = 0;
            resumeSip();
            updateAllCalls();
        }
    }

    /**
     * 更新所有通话状态
     */
    private void updateAllCalls() {
        // Runs on the caller's thread, which is registered first.
        setThread();
        this.mSipBiz.updateAllCalls();
    }


    /**
     * 回铃状态
     */
    public void ringCall(SipCall call) throws Exception {
        // Answers with the SIP 180 Ringing provisional code, which signals ringing without
        // accepting the call.
        setThread();
        CallOpParam prm = new CallOpParam();
        prm.setStatusCode(pjsip_status_code.PJSIP_SC_RINGING);
        call.answer(prm);
    }

    /**
     * A missing call id is ignored silently.
     */
    public void ringCall(String callId) throws Exception {
        setThread();
        if (getCallById(callId) != null)
            ringCall(getCallById(callId));
    }

    /**
     * Declines only if the call exists; unknown ids do nothing.
     */
    public void declineCall(String callId) {
        setThread();
        if (getCallById(callId) != null)
            getCallById(callId).declineCall();
    }

    /**
     * Adds the call to the set kept by SipBiz, which getCallById and getCallInfoList read.
     */
    public void addCall(SipCall call) {
        this.mSipBiz.addCall(call);
    }

    /**
     * 移除电话通话
     */
    public void removeCall(SipCall call) {
        this.mSipBiz.removeCall(call);
    }


    /**
     * @Title: acceptCall
     * @Description: 接听电话
     */
    public void acceptCall(String callId) {
        // Other calls are put on hold before answering, so the accepted call is left as the only
        // active one; any exception is printed and swallowed.
        setThread();
        try {
            this.holdOtherCallExcept(callId);
            if (getCallById(callId) != null) {
                mSipBiz.acceptCall(callId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 both for an unknown call and when reading the duration throws.
     */
    public int getCallDuration(String callId) {
        setThread();
        if (getCallById(callId) != null) {
            try {
                return getCallById(callId).getCallDuration();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            SipL.e(TAG, "getCallDuration call null ----");
        }
        return 0;
    }

    /**
     * @Title: hangupCall
     * @Description: 挂机
     */
    public synchronized void hangupCall(final String callId) {
        // Synchronized only around queuing; the actual hangup runs later on the pool and is
        // skipped with a log if SIP is not initialised.
        SipL.e(TAG, "hangupCall ----");
        SipThreadPool.getInstance().add(new SipRunnable(HANGUP_CALL) {
            @Override
            public void execute() {
                setThread();
                if (isSipAvailable()) {

                    mSipBiz.hangupCall(callId);

                } else {
                    SipL.e(TAG, "hangupCall  failure sip not available");
                }

            }
        });
    }

    /**
     * Queues SipBiz.releaseCall for the id without checking availability first.
     */
    private void releaseCall(final String callId) {
        SipThreadPool.getInstance().add(new SipRunnable(RELEACE_CALL) {
            @Override
            public void execute() {
                setThread();
                mSipBiz.releaseCall(callId);
            }
        });
    }

    /**
     * Shares the HANGUP_CALL task name with hangupCall but ends every call in SipBiz.
     */
    private void hangupAllCalls() {
        SipThreadPool.getInstance().add(new SipRunnable(HANGUP_CALL) {
            @Override
            public void execute() {
                setThread();
                if (isSipAvailable()) {
                    SipL.e(TAG, "hangup  all calls");
                    mSipBiz.hangupAllCalls();
                } else {
                    SipL.e(TAG, "hangupCall  failure sip not available");
                }

            }
        });
    }


    /**
     * 将非指定id通话暂停
     */
    public void holdOtherCallExcept(String callId) {
        // Runs synchronously on the calling thread, unlike the queued operations.
        setThread();
        mSipBiz.holdOtherCallExcept(callId);
    }

    /**
     * @Title: hold
     * @Description: 暂停
     */
    public boolean holdCall(String callId) {
        // Returns the result from SipBiz directly.
        setThread();
        return mSipBiz.holdCall(callId);
    }


    /**
     * @Title: unhold
     * @Description: 恢复
     */
    public boolean unHoldCall(String callId) {
        setThread();
        return mSipBiz.unHoldCall(callId);
    }

    /**
     * @Title: isHolded
     * @Description: 返回是否暂停状态
     */
    public boolean isHolded(String callId) {
        // Runs synchronously and returns SipBiz's answer for the given id.
        setThread();
        return mSipBiz.isHolded(callId);
    }

    /**
     * @Title: reInviteVideoCall
     * @Description: 升级为视频通话
     */
    public void reInviteVideoCall(String callId) {
        // Runs synchronously on the calling thread after registering it.
        setThread();
        mSipBiz.reInviteVideoCall(callId);
    }

    /**
     * Skipped with a log unless the endpoint is initialised.
     */
    public void setCaptureOrient(final int orient, String callId) {
        setThread();
        if (isSipAvailable()) {
            mSipBiz.setCaptureOrient(orient, callId);
        } else {
            SipL.e(TAG, "setCaptureOrient failure sip notavailable or not login");
        }
    }

    /**
     * The queued task checks again that SIP is up, the call exists and it has a preview object;
     * otherwise it only logs.
     */
    public void startVidPrev(final SurfaceHolder holder, final String callId) {
        SipThreadPool.getInstance().add(new SipRunnable(VID_WINDOW) {
            @Override
            public void execute() {
                setThread();
                SipL.e(TAG, "startVidPrev");
                if (isSipAvailable() && getCallById(callId) != null && getCallById(callId).getVidPrev() != null) {
                    mSipBiz.startVidPrev(holder, callId);
                } else {
                    SipL.e(TAG, "startVidPrev failure CurrentCall null  or getVidPrev null");
                }
            }
        });
    }

    /**
     * Same guards as startVidPrev, checked when the task runs.
     */
    public void stopVidPrev(final String callId) {
        SipThreadPool.getInstance().add(new SipRunnable(VID_WINDOW) {
            @Override
            public void execute() {
                setThread();
                SipL.e(TAG, "stopVidPrev");
                if (isSipAvailable() && getCallById(callId) != null && getCallById(callId).getVidPrev() != null) {
                    mSipBiz.stopVidPrev(callId);
                } else {
                    SipL.e(TAG, "stopVidPrev failure CurrentCall null  or getVidPrev null");
                }
            }
        });
    }

    /**
     * Same guards as startVidPrev; the preview is released through SipBiz.
     */
    public void releaseVidPrev(final String callId) {
        SipThreadPool.getInstance().add(new SipRunnable(VID_WINDOW) {
            @Override
            public void execute() {
                setThread();
                SipL.e(TAG, "releaseVidPrev");
                if (isSipAvailable() && getCallById(callId) != null && getCallById(callId).getVidPrev() != null) {
                    mSipBiz.releaseVidPrev(callId);
                } else {
                    SipL.e(TAG, "releaseVidPrev failure CurrentCall null  or getVidPrev null");
                }
            }
        });
    }


    /**
     * @Title: setWindow
     * @Description: 设置video窗口
     */
    public void setWindow(Surface surface, String callId) {
        // Runs synchronously; needs an initialised endpoint and an existing call, otherwise only
        // logs.
        setThread();
        SipL.d(TAG, "setWindow ");
        if (isSipAvailable() && getCallById(callId) != null) {
            mSipBiz.setWindow(surface, callId);
        } else {
            SipL.e(TAG, "setWindow failure CurrentCall null");
        }
    }

    /**
     * Hands the given surface to SipBiz.setWindow under the same guards as setWindow.
     */
    public void releaseWindow(Surface surface, String callId) {
        setThread();
        if (isSipAvailable() && this.getCallById(callId) != null) {
            mSipBiz.setWindow(surface, callId);
        } else {
            SipL.e(TAG, "setWindow failure CurrentCall null");
        }
    }

    /**
     * Returns width then height of the incoming video; an unknown call gives {0, 0}.
     */
    public long[] getIcmVideoSize(String callId) {
        setThread();
        SipL.d(TAG, "long[]");
        SipCall call = getCallById(callId);
        if (call == null) {
            return new long[]{0, 0};
        }
        return new long[]{call.getVideoWidth(), call.getVideoHeight()};
    }

    /**
     * @Title: switchCamera
     * @Description: 切换摄像头
     */
    public void switchCamera(String callId) {
        // Needs an initialised endpoint and a live call; otherwise only logs.
        setThread();
        SipL.d(TAG, "switchCamera");
        if (isSipAvailable() && getCallById(callId) != null) {
            mSipBiz.switchCamera(callId);
        } else {
            SipL.e(TAG, "switchCamera failure CurrentCall not alive");
        }
    }

    /**
     * @Title: sendDtmf
     * @Description: 发送按键
     */
    public void sendDtmf(final String value, final String callId) {
        // Queued without an availability check; SipBiz receives the value and call id as given.
        SipThreadPool.getInstance().add(new SipRunnable(SEND_DTMF) {
            @Override
            public void execute() {
                setThread();
                SipL.d(TAG, "sendDtmf");
                mSipBiz.sendDtmf(value, callId);
            }
        });
    }

    /**
     * Queued like sendDtmf, but routed to SipBiz.sendInbandDtmf.
     */
    public void sendInbandDtmf(final String value, final String callId) {
        SipThreadPool.getInstance().add(new SipRunnable(SEND_DTMF) {
            @Override
            public void execute() {
                setThread();
                SipL.d(TAG, "sendInbandDtmf");
                mSipBiz.sendInbandDtmf(value, callId);
            }
        });
    }

    /**
     * @Title: sendMessage
     * @Description: 发送消息
     */
    public boolean sendMessage(String toAccount, String content) {
        // True means the message was queued on an alive account, not that it was delivered.
        if (this.isAlive()) {
            SipThreadPool.getInstance().add(new SipRunnable(SEND_MSG) {
                @Override
                public void execute() {
                    setThread();
                    mSipBiz.sendMessage(toAccount, content);
                }
            });
            return true;
        } else {
            SipL.d(TAG, "sendMessage failure sip not alive");
            return false;
        }
    }


    /**
     * With no account object the state is reported as SIP_DELOGIN.
     */
    public SipLoginState getSipLoginStatus() {
        if (mSipBiz.mSipAccount != null)
            return mSipBiz.mSipAccount.getSipLoginStatus();
        return SipLoginState.SIP_DELOGIN;
    }


    /**
     * Read straight from SipBiz, so it reflects init progress without registering the thread.
     */
    public InitState getSipInitStatus() {
        return mSipBiz.mInitState;
    }

    public Endpoint getConnection() {
        return mSipBiz.getConnection();
    }

    /**
     * Registers the thread before asking SipBiz whether the endpoint is running.
     */
    private boolean isConnectionRunning() {
        setThread();
        return mSipBiz.isConnectionRunning();
    }

    /**
     * Alive means an account object exists, its account info is active and its login status is
     * SIP_LOGIN_SUCCESS.
     */
    public boolean isAlive() {
        setThread();
        return mSipBiz.mSipAccount != null && mSipBiz.mSipAccount.isAccountInfoActive() &&
                mSipBiz.mSipAccount.getSipLoginStatus() == SipLoginState.SIP_LOGIN_SUCCESS;
    }

    /**
     * Both an endpoint object and a successful init are required; the warning is logged on each
     * failed check.
     */
    public boolean isSipAvailable() {
        if (this.getConnection() == null || this.mSipBiz.mInitState != InitState.SIP_INIT_SUCCESS) {
            SipL.w(TAG, "sip not available connection null ,please initConnection");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Plain read with no locking, from whichever thread calls it.
     */
    public boolean isMakeCalling() {
        return mIsMakeCalling;
    }


    /**
     * Null when the call id is unknown.
     */
    public VideoWindow getVidWin(String callId) {
        setThread();
        SipL.d(TAG, "getVidWin");
        return getCallById(callId) != null ? getCallById(callId).getVidWin() : null;
    }


    /**
     * Null when the call id is unknown.
     */
    public VideoPreview getVidPrev(String callId) {
        setThread();
        SipL.d(TAG, "getVidPrev");
        return getCallById(callId) != null ? getCallById(callId).getVidPrev() : null;
    }


    /**
     * Null when the call id is unknown.
     */
    public CallingState getCallingStatus(String callId) {
        setThread();
        SipL.d(TAG, "getCallingStatus");
        return getCallById(callId) != null ? getCallById(callId).getCallingStatus() : null;
    }

    /**
     * False when the call id is unknown.
     */
    public boolean isIncomingCall(String callId) {
        setThread();
        SipL.d(TAG, "isIncomingCall" + callId);
        return getCallById(callId) != null ? getCallById(callId).isIncomingCall() : false;
    }

    /**
     * An unknown call gives "", and strings of five characters or fewer are returned as is.
     */
    public String getCallNumber(String callId) {
        setThread();
        SipL.d(TAG, "getCallNumber");
        String displayName;

        if (getCallById(callId) != null) {
            displayName = getCallById(callId).getRemoteUri();
        } else {
            displayName = "";
        }
        // sip账号读取出外显号码
        if (displayName.length() > 5) {
            // Quotes are removed before splitting, so "\"1001\" <sip:1001@host>" becomes two parts
            // and yields "1001".
            String[] pz = displayName.replaceAll("\"", "").split(" ");
            if (pz.length == 2) {
                displayName = pz[0];
            } else {
                // With one part, such as "<sip:2002@host>", ':' is at 4 and '@' at 9, giving
                // "2002". If '@' does not come after ':', the string is kept unchanged.
                int uriStart = displayName.indexOf(":");
                int uriEnd = displayName.indexOf("@");
                if (uriEnd > uriStart) {
                    displayName = displayName.substring(uriStart + 1, uriEnd);
                }
            }
        }
        return displayName;
    }

    /**
     * False when the call id is unknown.
     */
    public boolean isConference(String callId) {
        setThread();
        SipL.d(TAG, "isConference");
        return getCallById(callId) != null ? getCallById(callId).isConference() : false;
    }


    /**
     * Returns "" when no call has that id.
     */
    public String getConferenceId(String callId) {
        setThread();
        SipCall call = getCallById(callId);
        String confId = "";
        if (call != null) {
            confId = call.getConfId();
        }
        SipL.d(TAG, "getConferenceId:" + confId);
        return confId;
    }

    /**
     * Returns "" when no call has that id, otherwise the call's conference creator ext number.
     */
    public String getConferenceCreatorExtNo(String callId) {
        setThread();
        SipCall call = getCallById(callId);
        String confId = "";
        if (call != null) {
            confId = call.getConfCreatorExtNo();
        }
        SipL.d(TAG, "getConferenceCreatorExtNo:" + confId);
        return confId;
    }

    /**
     * 判断通话是否为自己的会议
     */
    public boolean isMyConference(String callId) {
        // False when the call id is unknown.
        setThread();
        SipCall call = getCallById(callId);
        return call != null ? call.isMyConference() : false;
    }


    /**
     * 获取sip缓存信息
     */
    public SipLoginInfo getSipLoginInfo() {
        // Returns whatever SipLoginInfoCache holds, including info stored by loginSip even when
        // that login failed.
        return SipLoginInfoCache.getLoginInfo();
    }


    /**
     * 获取用户缓存信息
     */
    public McUserInfo getUserInfo() {
        // Returns the cached user, which logout clears.
        return UserInfoCache.getUserInfo();
    }

    /**
     * 判断是否登录
     */
    public boolean isLogined() {
        // Reads the login flag from the cache, not the live account status that isAlive checks.
        return SipLoginInfoCache.isLogined();
    }


    public boolean isAccountConfigured() {
        // Same check that the periodic connection task logs on each run.
        return SipLoginInfoCache.isConfigured();
    }

}
