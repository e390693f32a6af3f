/*
 * Wraps the pjsua2 endpoint, a single SipAccount and the list of live SipCall objects, and is the
 * layer CallExecutor and VoipManager call into. init creates the connection and account,
 * broadcasts each InitState through ListenerDispatch, and then logs in any cached credentials.
 * exit reverses this and always ends in SIP_DEINIT. makeCall returns a MakeCallResult whose
 * numeric status tells the caller whether to retry. Calls are tracked in mCallList and looked up
 * by call ID for hangup, DTMF, hold and video operations, and the synchronized methods share this
 * instance's lock. init must succeed before login or makeCall, since mSipAccount is created only
 * there or in logout.
 */
package com.kl.voip.biz;

import android.hardware.Camera;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.kl.voip.VoipApp;
import com.kl.voip.biz.core.SipAccount;
import com.kl.voip.biz.core.SipCall;
import com.kl.voip.biz.core.SipConnection;
import com.kl.voip.biz.data.cache.SipLoginInfoCache;
import com.kl.voip.biz.data.model.sip.CallInfo;
import com.kl.voip.biz.data.model.sip.InitState;
import com.kl.voip.biz.data.model.sip.MakeCallResult;
import com.kl.voip.biz.data.model.sip.SipLoginInfo;
import com.kl.voip.biz.listener.ListenerDispatch;
import com.kl.voip.log.SipL;
import com.kl.voip.networkstate.SipNetWorkState;

import java.util.ArrayList;
import java.util.List;

import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.AudioMedia;
import org.pjsip.pjsua2.AudioMediaVector;
import org.pjsip.pjsua2.Buddy;
import org.pjsip.pjsua2.BuddyConfig;
import org.pjsip.pjsua2.CallOpParam;
import org.pjsip.pjsua2.CallSendDtmfParam;
import org.pjsip.pjsua2.CallSetting;
import org.pjsip.pjsua2.CallVidSetStreamParam;
import org.pjsip.pjsua2.Endpoint;
import org.pjsip.pjsua2.SendInstantMessageParam;
import org.pjsip.pjsua2.VideoPreviewOpParam;
import org.pjsip.pjsua2.VideoWindowHandle;
import org.pjsip.pjsua2.pjmedia_orient;
import org.pjsip.pjsua2.pjsip_status_code;
import org.pjsip.pjsua2.pjsua_call_vid_strm_op;

/**
 * Package-private, so only classes in this package can drive the SIP stack through it.
 */
class SipBiz {
    protected final String TAG = "klsip:" + SipBiz.class.getSimpleName();
    protected SipAccount mSipAccount;
    protected AccountConfig mAccountConfig;
    /**
     * Mirrors the InitState most recently broadcast through ListenerDispatch.
     */
    protected InitState mInitState = InitState.SIP_DEINIT;
    /**
     * Guards against a second init; it is set before any work is done and cleared again on failure
     * or exit.
     */
    private boolean mIsInited;
    /**
     * True only after the account has been created and SIP_INIT_SUCCESS broadcast.
     */
    private boolean mIsInitSuccess;
    /**
     * Limits the failure path of init to one nested retry, so a stack that keeps failing does not
     * recurse without end.
     */
    private boolean mIsRetryingInit;
    /**
     * Toggled between 1 and 2 by switchCamera and passed as the capture device index.
     */
    private int mCurCameraId = 1;
    /**
     * Only calls in this list can be found by getCallById. Entries are added in makeCall and
     * removed on release or when all calls are hung up.
     */
    private List<SipCall> mCallList = new ArrayList<SipCall>();

    SipBiz(){
        // Loads the native library before any pjsua2 object can be created.
        SipConnection.getInstance().loadLibrary();
     }

    synchronized void init(){
        if(!mIsInited){
            SipL.d(TAG,"initConnection");
            // Set before the work starts, so a later init returns early even while this one is
            // still running or has thrown.
            mIsInited =true;
        }else {
            SipL.d(TAG,"connection not null,initConnection falure");
            return;
        }
        try {
            mIsInitSuccess = false;
            mInitState = InitState.SIP_INITING;
            ListenerDispatch.notifySipInit(InitState.SIP_INITING);
            // The endpoint must exist before the AccountConfig and SipAccount below are built.
            SipConnection.getInstance().init(false);
            mAccountConfig =  new AccountConfig();
            // Placeholder identity until loginSip supplies real credentials.
            mAccountConfig.setIdUri("sip:localhost");
            mAccountConfig.getNatConfig().setIceEnabled(true);
            mAccountConfig.getVideoConfig().setAutoTransmitOutgoing(true);
            mAccountConfig.getVideoConfig().setAutoShowIncoming(true);
            mSipAccount = new SipAccount(mAccountConfig);

            // Registration timing: first retry at once, then every 4 s, wait 2 ms for unregister,
            // refresh 5 s before expiry, and a 300 s registration expiry.
            mSipAccount.getAccountConfig().getRegConfig().setFirstRetryIntervalSec(0);
            mSipAccount.getAccountConfig().getRegConfig().setRetryIntervalSec(4);
            mSipAccount.getAccountConfig().getRegConfig().setUnregWaitMsec(2);
            mSipAccount.getAccountConfig().getRegConfig().setDelayBeforeRefreshSec(5);
            mSipAccount.getAccountConfig().getRegConfig().setTimeoutSec(300);
            
            mInitState = InitState.SIP_INIT_SUCCESS;
            ListenerDispatch.notifySipInit(InitState.SIP_INIT_SUCCESS);
            mIsInitSuccess = true;

            // Runs only after SIP_INIT_SUCCESS has been broadcast, and its own errors are caught
            // inside, so a failed login does not enter the failure path below.
            loginCacheAccount();
        }catch (Exception e){
            e.printStackTrace();
            // Cleared so the nested retry below passes the guard at the top. exit(false) keeps the
            // cached login so that retry can log in again. Listeners see SIP_DEINITING and
            // SIP_DEINIT from exit before SIP_INIT_FAILURE.
            mIsInited = false;
            exit(false);
            mInitState = InitState.SIP_INIT_FAILURE;
            ListenerDispatch.notifySipInit(InitState.SIP_INIT_FAILURE);

            // Java monitors are reentrant, so this nested synchronized call starts initialisation
            // over once on the same thread.
            if (!mIsRetryingInit) {
                mIsRetryingInit = true;
                try {
                    init();
                } finally {
                    mIsRetryingInit = false;
                }
            }
        }
    }

    synchronized void refreshDevices(){
        try {
            getConnection().vidDevManager().refreshDevs();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Does nothing but log when no login is cached; exceptions from loginSip are logged and
     * swallowed.
     */
    synchronized void loginCacheAccount(){
        try {
            if(SipLoginInfoCache.isLogined()){
                loginSip(SipLoginInfoCache.getLoginInfo());
            }else {
                SipL.e(TAG,"loginCacheAccount no account");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    synchronized void loginSip(SipLoginInfo loginInfo){
        SipL.d(TAG,"start loginsip");
        mSipAccount.loginSip(loginInfo);
    }


    /**
     * Not synchronized. It drops the cached login and the account but keeps the endpoint running.
     * It then builds a fresh unregistered account with the same settings as init and broadcasts
     * SIP_INIT_SUCCESS, so the stack can accept a new login without another init.
     */
    void logout() {
        SipL.d(TAG,"logout  delete account");
        hangupAllCalls();
        SipLoginInfoCache.clear();
        mSipAccount.delete();
        try {

            mAccountConfig = new AccountConfig();
            mAccountConfig.setIdUri("sip:localhost");
            mAccountConfig.getNatConfig().setIceEnabled(true);
            mAccountConfig.getVideoConfig().setAutoTransmitOutgoing(true);
            mAccountConfig.getVideoConfig().setAutoShowIncoming(true);
            mSipAccount = new SipAccount(mAccountConfig);

            mInitState = InitState.SIP_INIT_SUCCESS;
            ListenerDispatch.notifySipInit(InitState.SIP_INIT_SUCCESS);

        }catch (Exception e){
            e.printStackTrace();
            ListenerDispatch.notifySipInit(InitState.SIP_INIT_FAILURE);

        }

    }


    /**
     * The first failed check decides the status: logged out and offline gives 3004, not 3007. Then
     * come no network (3007) and inactive account (3005). If the dial throws, the status is 3001;
     * a successful dial gives 3000 plus the call ID.
     */
    synchronized MakeCallResult makeCall(String serverUrl,String uri) {
        MakeCallResult callRet = new MakeCallResult();
        callRet.setCallNbr(uri);
        SipL.d(TAG,"makeCall");
        if (!SipLoginInfoCache.isLogined()) {
                SipL.d(TAG,"not login");
            callRet.setStatus(3004);
            return callRet;
        }

        if (!SipNetWorkState.isNetworkAvailable(VoipApp.getApplication())) {
            SipL.d(TAG,"net not available");
            callRet.setStatus(3007);
            return callRet;
        }

        if (!mSipAccount.isAccountInfoActive()) {
            SipL.d(TAG,"account not available");
            callRet.setStatus(3005);
            return callRet;
        }

        // For uri "1001" and serverUrl "host" this yields "sip:1001@host".
        String callerUrl = "sip:" + uri + "@" +serverUrl;
        SipL.d(TAG,"makeCall url："+callerUrl);
        SipCall call =  new SipCall(mSipAccount);
        // Added before dialing and removed and deleted again if makeCall throws, so the list keeps
        // only calls that started.
        addCall(call);
        CallOpParam prm = new CallOpParam(true);
        CallSetting opt = prm.getOpt();
        opt.setAudioCount(1);
        // One audio stream always; one video stream only when the app reports video support.
        if(!VoipApp.hasVideo()) {
            opt.setVideoCount(0);
        }else {
            opt.setVideoCount(1);
        }
        try {
            call.makeCall(callerUrl, prm);
            callRet.setStatus(3000);
            callRet.setCallId(call.getCallId());
        } catch (Exception e) {
            removeCall(call);
            call.delete();
            callRet.setStatus(3001);
        }

        return callRet;
    }

    /**
     * An unknown or empty ID gives null, which the overload below treats as a no-op.
     */
    synchronized void hangupCall(String callId) {
        SipCall call = getCallById(callId);
        hangupCall(call);
    }

    synchronized void hangupCall(SipCall call){
        /* Try block to send Bye for this call */
        SipL.d(TAG,"hangupCall ");
        if (call != null) {
            try {
                if (call != null) {
                    // Preview is stopped first, because stopVidPrev looks the call up by ID and
                    // releaseCall below removes it from the list.
                    stopVidPrev(call.getCallId());
                    call.hangup();
                }
                SipL.d(TAG,"hangup finish ----");
            } catch (Throwable e) {
                e.printStackTrace();
            }finally {
                // Runs even if hangup throws, so the list entry is removed and the native call
                // object deleted either way.
                releaseCall(call);
            }
        }
    }

    /**
     * Removes and deletes the call without sending a hangup.
     */
    synchronized void releaseCall(String callId) {
        SipL.d(TAG,"releaseCall");
        SipCall call = getCallById(callId);
        releaseCall(call);
    }

    private synchronized void releaseCall(SipCall call){
        SipL.d(TAG,"release call");
        if(call != null) {
            mCallList.remove(call);
            call.delete();
        }else {
            SipL.e(TAG,"release call  null");
        }

        SipL.d(TAG,"release call  callList size:"+mCallList.size());
    }

    synchronized void hangupAllCalls(){

        SipL.d(TAG,"hangupAllCalls ");

        if(getConnection() != null){
            // Ends every call at the endpoint, including any not in mCallList. The list is then
            // cleared, so getCallById finds nothing afterwards.
            getConnection().hangupAllCalls();
            deleteMedia();
            mCallList.clear();
        }
    }

    /**
     * Removes and deletes each media port the endpoint enumerates, then deletes the audio device
     * manager. An exception stops the loop and is only logged.
     */
    synchronized void deleteMedia(){
        try {
            AudioMediaVector audioMediaVector = VoipManager.getInstance().getConnection().mediaEnumPorts();
            for(int i=0;i<audioMediaVector.size();i++) {
                SipL.d(TAG,"audioMedia deleted");
                AudioMedia audioMedia = audioMediaVector.get(i);
                VoipManager.getInstance().getConnection().mediaRemove(audioMedia);
                audioMedia.delete();
            }
            SipL.d(TAG,"audDevManager deleted");
            VoipManager.getInstance().getConnection().audDevManager().delete();
        }catch (Exception ex){
            ex.printStackTrace();
            SipL.d(TAG,"deleteAudioMedia deleted error");
        }
    }

    /**
     * Unknown IDs are logged and ignored; a failure while sending is logged and swallowed. The
     * value is the digit string, such as "12#".
     */
    synchronized void sendDtmf(String value,String callId) {
        SipL.d(TAG,"sendDtmf");
        if (getCallById(callId) != null) {
            CallSendDtmfParam param = new CallSendDtmfParam();
            param.setDigits(value);
            try {
                getCallById(callId).sendDtmf(param);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            SipL.e(TAG,  "sendDtmf current call  null");
        }

    }

    /**
     * Precondition: callId must name a tracked call, since the lookup result is used without a
     * null check.
     */
    synchronized void sendInbandDtmf(String value,String callId) {
        SipL.d(TAG,"sendInbandDtmf");
        getCallById(callId).playInbandDigit(value);
    }


    /**
     * Not synchronized. It creates a temporary non-subscribing Buddy for the angle-bracketed URI,
     * sends one message and deletes the Buddy.
     */
    void sendMessage(String phoneNumber, String sendMsg) {
        SendInstantMessageParam params = new SendInstantMessageParam();
        params.setContent(sendMsg);
        String callerUrl = "<sip:" + phoneNumber
                + "@" + SipLoginInfoCache.getLoginInfo().getServerUrl() + ">";
        BuddyConfig buddyConfig = new BuddyConfig();
        buddyConfig.setUri(callerUrl);
        buddyConfig.setSubscribe(false);
        Buddy mBuddy = new Buddy();

        try {
            mBuddy.create(mSipAccount, buddyConfig);
            mBuddy.sendInstantMessage(params);
            mBuddy.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * With clearLoginInfo false the cached login survives, which lets init retry log in again.
     */
    synchronized void exit(boolean clearLoginInfo){
        mInitState = InitState.SIP_DEINITING;
        ListenerDispatch.notifySipInit(InitState.SIP_DEINITING);
        try {

            hangupAllCalls();

            if (clearLoginInfo) {
                SipLoginInfoCache.clear();
            }

            if (mSipAccount != null) {
                mSipAccount.delete();
                SipL.d(TAG,"delete account");
            } else {
                SipL.d(TAG,"account null delete failure");
            }

            SipL.d(TAG,"delete conn");
            SipConnection.getInstance().deInit();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Runs even when teardown throws, so the flags are always reset and SIP_DEINIT is
            // always the last state broadcast.
            mIsInited = false;
            mIsInitSuccess =false;
            mInitState = InitState.SIP_DEINIT;
            ListenerDispatch.notifySipInit(InitState.SIP_DEINIT);
        }
    }


    synchronized void setCaptureOrient(int captureOrien,String callId){
        // The call ID only gates the change; the orientation is applied to the account's default
        // capture device, not to the call.
        if(getCallById(callId) !=null) {
            try {
                pjmedia_orient orient;
                // Maps 0 to 270 degrees, 1 to natural, 2 to 90 degrees and 3 to 180 degrees; any
                // other value maps to unknown.
                switch (captureOrien) {
                    case 0:
                        orient = pjmedia_orient.PJMEDIA_ORIENT_ROTATE_270DEG;
                        break;
                    case 1:
                        orient = pjmedia_orient.PJMEDIA_ORIENT_NATURAL;
                        break;
                    case 2:
                        orient = pjmedia_orient.PJMEDIA_ORIENT_ROTATE_90DEG;
                        break;
                    case 3:
                        orient = pjmedia_orient.PJMEDIA_ORIENT_ROTATE_180DEG;
                        break;
                    default:
                        orient = pjmedia_orient.PJMEDIA_ORIENT_UNKNOWN;
                        break;
                }
                int vid_idx=getSipAccount().getAccountConfig().getVideoConfig().getDefaultCaptureDevice();
                getConnection().vidDevManager().setCaptureOrient(vid_idx, orient, true);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    /**
     * Wraps the holder's surface in a VideoWindowHandle and starts the call's own video preview in
     * it. Any failure, including an unknown callId, is logged and swallowed.
     */
    synchronized void startVidPrev(SurfaceHolder mVideoPreview, String callId) {
        SipL.d(TAG, "startVidPrev");
        VideoWindowHandle window = new VideoWindowHandle();
        SurfaceHolder holder = mVideoPreview;
        window.getHandle().setWindow(holder.getSurface());
        VideoPreviewOpParam vidPrevParam = new VideoPreviewOpParam();
        vidPrevParam.setWindow(window);
        try {
            getCallById(callId).getVidPrev().start(vidPrevParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    synchronized void stopVidPrev(String callId) {
        try {
            SipL.d(TAG, "stopVidPrev");
            if (getCallById(callId) != null && getCallById(callId).getVidPrev() != null) {
                SipL.d(TAG, "exe stopVidPrev");
                getCallById(callId).getVidPrev().stop();
                SipL.d(TAG, "exe stopVidPrevfinish ");
            } else {
                SipL.d(TAG, "stopVidPrev no vidPreview");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the call's preview object; a later startVidPrev on this call would need that object
     * again.
     */
    synchronized void releaseVidPrev(String callId) {
        SipL.d(TAG, "releaseVidPrev");
        try {
            getCallById(callId).getVidPrev().delete();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Not synchronized. It attaches the surface to the call's incoming video window and logs
     * failures, including an unknown callId.
     */
    void setWindow(Surface surface,String callId) {
        try {
            SipL.d(TAG, "setWindow");
            VideoWindowHandle window = new VideoWindowHandle();
            window.getHandle().setWindow(surface);
            getCallById(callId).getVidWin().setWindow(window);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void switchCamera(String callId) {
        try {
            // With one camera or none, nothing changes, including mCurCameraId.
            if (Camera.getNumberOfCameras() > 1) {
                // The ID flips even when no matching video call exists, so after a switch with no
                // call, the next switch selects the other device again.
                if(mCurCameraId == 1) {
                    mCurCameraId = 2;
                } else {
                    mCurCameraId = 1;
                }
                SipL.e(TAG, "switch camera:" +mCurCameraId);

                    if(getCallById(callId)!=null&&getCallById(callId).isVideoOk()) {
                        CallVidSetStreamParam csp = new CallVidSetStreamParam();
                        csp.setCapDev(mCurCameraId);
                        getCallById(callId).vidSetStream(pjsua_call_vid_strm_op.PJSUA_CALL_VID_STRM_CHANGE_CAP_DEV, csp);
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


     /**
      * Not synchronized. It puts on hold every tracked call whose ID differs from notHoldCallId
      * and is not already held; notHoldCallId must not be null.
      */
     public void holdOtherCallExcept(String notHoldCallId){
         for (int i=0;i<mCallList.size();i++) {
             if (!notHoldCallId.equals(mCallList.get(i).getCallId())) {
                 if (!mCallList.get(i).isHold()) {
                     mCallList.get(i).hold();
                 }
             }
         }
     }


    /**
     * Calls updateCall on every tracked call; with an empty list nothing happens.
     */
    protected void updateAllCalls(){

        if (mCallList.size() > 0) {
            for (SipCall call : mCallList) {
                call.updateCall();
            }
        }
    }

    /**
     * False both for a call not on hold and for an unknown ID.
     */
    protected boolean isHolded(String callId){
        SipL.d(TAG,"holdCall");
        SipCall call = getCallById(callId);
        if(call != null) {
            return call.isHold();
        }

        return false;
    }

    /**
     * Returns SipCall.hold's own result, or false when no call has this ID.
     */
    public boolean holdCall(String callId){
        SipL.d(TAG,"holdCall");
        SipCall call = getCallById(callId);
        if(call != null) {
            return call.hold();
        }

        return false;
    }

    public boolean unHoldCall(String callId){
        SipL.d(TAG,"unHoldCall");
        SipCall call = getCallById(callId);
        if(call != null) {
            return call.unHold();
        }

        return false;
    }

    /**
     * Returns false for an unknown ID; otherwise it returns whatever SipCall.reinviteCall reports.
     */
    public boolean reInviteCall(String callId,boolean hasVideo){
        SipL.d(TAG,"unHoldCall");
        SipCall call = getCallById(callId);
        if(call != null) {
            return call.reinviteCall(hasVideo);
        }

        return false;
    }


    /**
     * Re-INVITEs with one video stream; an unknown ID is ignored and failures are only logged.
     */
    public void reInviteVideoCall(String callId){
        SipL.d(TAG,"unHoldCall");
        SipCall call = getCallById(callId);
        if(call != null) {
            CallOpParam prm = new CallOpParam(true);
            CallSetting opt = prm.getOpt();
            opt.setVideoCount(1);
            try {
                call.reinvite(prm);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    /**
     * Linear scan over the list; if two calls share an ID, the last match wins. A null or empty ID
     * is logged and gives null.
     */
    synchronized SipCall getCallById(String callId) {
        SipCall call = null;
        if(!TextUtils.isEmpty(callId)) {
            for (int i=0;i<mCallList.size();i++) {
                if(callId.equals(mCallList.get(i).getCallId())){
                    call=mCallList.get(i);
                }
            }

        } else {
            SipL.e(TAG,  "callId  null!"+callId);
        }
        return call;
    }

    /**
     * Snapshot of ID, number and hold state for each tracked call, in list order.
     */
    synchronized List<CallInfo> getCallInfoList(){
        List<CallInfo> infoList =  new ArrayList<CallInfo>();
        for (int i=0;i<mCallList.size();i++) {

            CallInfo info = new CallInfo();
            info.setCallId(mCallList.get(i).getCallId());
            info.setNumber(mCallList.get(i).getCallNumber());
            info.setHold(mCallList.get(i).isHold());
            infoList.add(info);
        }
        return infoList;
     }

    /**
     * Answers with 200 OK. Failures from answer propagate to the caller, and an unknown callId
     * fails because the lookup result is not checked.
     */
    synchronized void acceptCall(String callId) throws  Exception {
        CallOpParam param = new CallOpParam();
        param.setStatusCode(pjsip_status_code.PJSIP_SC_OK);
        getCallById(callId).answer(param);

    }

    synchronized void addCall(SipCall call){
        mCallList.add(call);
    }

    synchronized void removeCall(SipCall call){
        mCallList.remove(call);
        SipL.d(TAG,"removeCall  call size:"+mCallList.size());
    }

    synchronized SipAccount getSipAccount(){
        return mSipAccount;
    }

    /**
     * The endpoint owned by the SipConnection singleton, not a field of this class.
     */
    synchronized Endpoint getConnection(){
        return  SipConnection.getInstance().getEndpoint();
    }
    synchronized boolean isConnectionRunning(){
        return SipConnection.getInstance().isLibRunning();
    }

    /**
     * Not synchronized; reflects the flag set at the end of a successful init and cleared by exit.
     */
    public boolean isInitSuccess(){
        return mIsInitSuccess;
    }
}
