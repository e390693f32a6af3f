/*
 * Wraps a pjsua2 call and turns its native callbacks into app-level call state and media
 * notifications. State callbacks map the call's state text to a CallingState, record the answer
 * time, and release audio on disconnect. Media callbacks wire call audio to the sound devices and
 * track the video window. These changes reach ListenerDispatch through main-looper handlers that
 * merge bursts of events. Control methods (hold, unHold, reinviteCall, declineCall, hangup) wrap
 * pjsua2 operations; audio and tone-generator resources are created in onCallMediaState and freed
 * by releaseMedia. Conference helpers parse a "conf_<id>_<extNo>" string set by the caller.
 */
package com.kl.voip.biz.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.kl.voip.VoipApp;
import com.kl.voip.biz.VoipManager;
import com.kl.voip.biz.data.cache.UserInfoCache;
import com.kl.voip.biz.data.model.sip.CallingMediaType;
import com.kl.voip.biz.data.model.sip.CallingState;
import com.kl.voip.biz.listener.ListenerDispatch;
import com.kl.voip.log.SipL;

import org.pjsip.pjsua2.AudioMedia;
import org.pjsip.pjsua2.Call;
import org.pjsip.pjsua2.CallInfo;
import org.pjsip.pjsua2.CallMediaInfo;
import org.pjsip.pjsua2.CallMediaInfoVector;
import org.pjsip.pjsua2.CallOpParam;
import org.pjsip.pjsua2.CallSetting;
import org.pjsip.pjsua2.OnCallMediaEventParam;
import org.pjsip.pjsua2.OnCallMediaStateParam;
import org.pjsip.pjsua2.OnCallStateParam;
import org.pjsip.pjsua2.OnCallTsxStateParam;
import org.pjsip.pjsua2.OnCallTxOfferParam;
import org.pjsip.pjsua2.OnDtmfDigitParam;
import org.pjsip.pjsua2.ToneDigit;
import org.pjsip.pjsua2.ToneDigitVector;
import org.pjsip.pjsua2.ToneGenerator;
import org.pjsip.pjsua2.VideoPreview;
import org.pjsip.pjsua2.VideoWindow;
import org.pjsip.pjsua2.pjmedia_type;
import org.pjsip.pjsua2.pjsip_status_code;
import org.pjsip.pjsua2.pjsua2;
import org.pjsip.pjsua2.pjsua_call_flag;
import org.pjsip.pjsua2.pjsua_call_media_status;

// callback function for the call (like the pjsip)
public class SipCall extends Call {

    private final String TAG = "klsip:" + SipCall.class.getSimpleName();

    /**
     * Set by delete() unless the call was declined; once true, onCallState drops every callback.
     */
    private boolean mIsDeleted;//if the call is deleted
    private CallingState mCallingState = CallingState.CALLING_STATE_WAIT; //the calling state
    private boolean mIsIncomingCall = false;  //true- incoming call   false- outgoing call
    /**
     * Zero means not answered yet; set only on the first IN_CALL report, so later reports do not
     * restart getCallDuration.
     */
    private long mAnswerTime; //answer time

    /**
     * Times of the last dispatched audio and video notifications, used to choose between an
     * immediate post and a delayed one.
     */
    private long mLastAudioUpdtTime;
    private long mLastVideoUpdtTime;
    /**
     * Delays in milliseconds: 100 for a first video notice after a quiet spell, 300 for the audio
     * and video merging window.
     */
    private final int MEDIA_VIDEO_FIRST_UPDATE_SPAN=100;
    private final int MEDIA_UPDATE_SPAN=300;

    private AudioMedia mAudioMedia; //audio media
    private VideoWindow mVidWin = null;  //screen for video window
    private VideoPreview mVidPrev; //screen for the self-preview
    private boolean mIsVideoOk; //if current call using video

    private String mConfInfoStr; //the conf info
    private boolean mIsDeclineCall; //if the call is decline

    private boolean mIsHold; //If current call is hold
    private long mVideoWidth; //the video width
    private long mVideoHeight; //the video height

    /**
     * Each handler clears its pending runnables before posting, so only the newest notification of
     * its kind is delivered.
     */
    private Handler mVideoHandler = new Handler(Looper.getMainLooper()); //handler for the video
    private Handler mAudioHandler = new Handler(Looper.getMainLooper()); //handler for the audio

    private Handler mVideoSizeHandler = new Handler(Looper.getMainLooper()); //handler for the video size
    /**
     * Filled lazily by getCallId and kept for the life of the object.
     */
    private String mCallId; //calll id
    private String mRemoteUri; //remote destination id
    private ToneGenerator toneGenerator; //tone generator
    /**
     * Set once by onCallTsxState and never cleared; changes how a later disconnect is reported.
     */
    private boolean mIsAcceptByOther; // if current call is accepted by other device.
    /**
     * Queue of digits that playInbandDigit collects while the tone generator is busy.
     */
    private ToneDigitVector digitVector;

    /**
     * Binds this object to an existing native call id, as for an incoming call.
     */
    public SipCall(SipAccount acc, int call_id) {
        super(acc, call_id);
    }

    /**
     * An id of -1 lets pjsua2 treat this as a new call, to be started with makeCall.
     */
    public SipCall(SipAccount acc) {
        this(acc, -1);
    }


    @Override
    public void makeCall(String dst_uri, CallOpParam prm) throws Exception {
        super.makeCall(dst_uri, prm);
    }

    @Override
    public void onCallState(final OnCallStateParam prm) {
        SipL.d(TAG, "onCallState ");

        // Callbacks can still arrive after delete(); touching the native call then would be
        // unsafe, so they are ignored.
        if (mIsDeleted) {
            SipL.e(TAG, "deleted------ ");
            return;
        }

        try {
            SipL.d(TAG, "getinfo ");
            CallInfo ci = getInfo();
            if (ci != null) {
                mRemoteUri = ci.getRemoteUri();
                mCallingState = CallingState.getStatus(ci.getStateText());
                // On disconnect the state is relabelled when another device took the call, and the
                // audio bridge and tone generator are freed.
                if (CallingState.CALLING_STATE_DISCONNECTED == mCallingState) {
                    if (mIsAcceptByOther) {
                        mCallingState = CallingState.CALLING_STATE_DISCONNECTED_ACCEPT_BY_OTHER_DEVICE;
                    }
                    releaseMedia();
                } else if (CallingState.CALLING_STATE_IN_CALL == mCallingState) {
                    if (mAnswerTime <= 0) {
                        mAnswerTime = System.currentTimeMillis();
                    }
                }

                SipL.d(TAG, "onCallState stauts:" + mCallingState +
                        "   " + ci.getStateText() +
                        "    " + ci.getState().toString() +
                        "  " + ci.getState().swigValue());
                // Listeners hear every state, including ones other than disconnected and in-call.
                ListenerDispatch.notifyCallState(mCallingState, mIsIncomingCall,getCallId());


            } else {
                SipL.d(TAG, "onCallState callinfo null!!!");
            }
        } catch (Exception e) {
            // A failed getInfo is only logged, so listeners miss that state change.
            e.printStackTrace();
        }
    }

    @Override
    public void onCallTsxState(OnCallTsxStateParam prm) {
        super.onCallTsxState(prm);
        // Raw text of the SIP message that drove this transaction; a CANCEL carrying "Call
        // completed elsewhere" means another device answered.
        String wholeMsg = prm.getE().getBody().getTsxState().getSrc().getRdata().getWholeMsg();
        if (!TextUtils.isEmpty(wholeMsg)
                && wholeMsg.startsWith("CANCEL")
                && wholeMsg.contains("Call completed elsewhere")) {
            mIsAcceptByOther = true;
        }
        SipL.d(TAG, "onCallTsxState:" + mIsAcceptByOther);
    }



    @Override
    public void onCallMediaEvent(OnCallMediaEventParam prm) {
        super.onCallMediaEvent(prm);

        SipL.d(TAG, "onCallMediaEvent:" + prm.getEv().getData().getFmtChanged().getNewHeight()
                + "  " + prm.getEv().getData().getFmtChanged().getNewWidth());

        // A size is accepted only when both sides are positive, each is under 3000, and
        // height/width is between 0.1 and 10. For example, 1280x720 gives 0.5625 and passes, while
        // 4000x2000 fails the size bound.
        if (prm.getEv().getData().getFmtChanged().getNewHeight() > 0
                && prm.getEv().getData().getFmtChanged().getNewWidth() > 0) {
            float ratio = 1.0f * prm.getEv().getData().getFmtChanged().getNewHeight() / prm.getEv().getData().getFmtChanged().getNewWidth();
            if (ratio <= 10 && ratio >= 0.1f
                    && prm.getEv().getData().getFmtChanged().getNewHeight() < 3000
                    && prm.getEv().getData().getFmtChanged().getNewWidth() < 3000) {
                // Only an actual size change is stored and reported.
                if (mVideoHeight != prm.getEv().getData().getFmtChanged().getNewHeight()
                        || mVideoWidth != prm.getEv().getData().getFmtChanged().getNewWidth()) {
                    mVideoWidth = prm.getEv().getData().getFmtChanged().getNewWidth();
                    mVideoHeight = prm.getEv().getData().getFmtChanged().getNewHeight();

                    SipL.d(TAG, "mVideoWidth:" + mVideoWidth
                            + "   mVideoHeight:" + mVideoHeight);
                    final String callId = getCallId();

                    // Each new size cancels the pending notice, so a burst of changes yields one
                    // VIDEO_SIZE notice 300 ms after the last one.
                    mVideoSizeHandler.removeCallbacksAndMessages(null);
                    mVideoSizeHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mLastVideoUpdtTime = System.currentTimeMillis();
                            ListenerDispatch.notifyCallMediaState(CallingMediaType.CALLING_MEDIA_VIDEO_SIZE, callId);
                        }
                    }, MEDIA_UPDATE_SPAN);
                }
            }
        }

    }

    @Override
    public void onCallMediaState(OnCallMediaStateParam prm) {
        CallInfo ci;
        try {
            ci = getInfo();
        } catch (Exception e) {
            // Without call info no media can be examined, so the event is dropped.
            return;
        }

        CallMediaInfoVector cmiv = ci.getMedia();

        SipL.d("onCallMediaState", "media size=" + cmiv.size());

        for (long i = 0; i < cmiv.size(); i++) {
            CallMediaInfo cmi = cmiv.get((int) i);
            // Audio is connected both when active and when the peer holds, so local capture and
            // playback stay wired during a remote hold.
            if (cmi.getType() == pjmedia_type.PJMEDIA_TYPE_AUDIO &&
                    (cmi.getStatus() == pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE ||
                            cmi.getStatus() == pjsua_call_media_status.PJSUA_CALL_MEDIA_REMOTE_HOLD)) {
                mAudioMedia = AudioMedia.typecastFromMedia(getMedia(i));

                try {
                    // connect the call audio media to sound device
                    VoipManager.getInstance().getConnection().audDevManager().getCaptureDevMedia().startTransmit(mAudioMedia);
                    mAudioMedia.startTransmit(VoipManager.getInstance().getConnection().audDevManager().getPlaybackDevMedia());
                } catch (Exception e) {
                    continue;
                }

                SipL.d(TAG, "onCallMediaState audio--");

                try {
                    // Created once per call until releaseMedia deletes it: 8000 Hz, mono, sent
                    // into the call audio so the peer hears in-band digits.
                    if (toneGenerator == null){
                        SipL.d(TAG, "init tonegenerator--");
                        toneGenerator = new ToneGenerator();
                        digitVector = new ToneDigitVector();
                        toneGenerator.createToneGenerator(8000, 1);
                        toneGenerator.startTransmit(mAudioMedia);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }

                final String callId = getCallId();


                // A notice within 300 ms of the last one waits 300 ms; otherwise it posts at once.
                // For example, last at t=1000 and now t=1200 gives delivery near t=1500.
                mAudioHandler.removeCallbacksAndMessages(null);
                if((System.currentTimeMillis() - mLastAudioUpdtTime) < MEDIA_UPDATE_SPAN){
                    mAudioHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SipL.d(TAG, "onCallMediaState audio --"
                                    + System.currentTimeMillis() +"   " + mLastAudioUpdtTime);
                            mLastAudioUpdtTime = System.currentTimeMillis();
                            ListenerDispatch.notifyCallMediaState(CallingMediaType.CALLING_MEDIA_AUDIO, callId);
                        }
                    }, MEDIA_UPDATE_SPAN);
                } else {
                    mAudioHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            SipL.d(TAG, "onCallMediaState audio1 --"
                                    + System.currentTimeMillis() +"   " + mLastAudioUpdtTime);
                            mLastAudioUpdtTime = System.currentTimeMillis();
                            ListenerDispatch.notifyCallMediaState(CallingMediaType.CALLING_MEDIA_AUDIO, callId);
                        }
                    });
                }


            } else if (cmi.getType() == pjmedia_type.PJMEDIA_TYPE_VIDEO) {

                // Video counts as up only when active and a valid incoming window id exists.
                if (cmi.getStatus() == pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE
                        && cmi.getVideoIncomingWindowId() != pjsua2.INVALID_ID) {
                    // Window and preview are built on the first active report and reused until
                    // video is disabled.
                    if (mVidWin == null) {
                        mVidWin = new VideoWindow(cmi.getVideoIncomingWindowId());
                        mVidPrev = new VideoPreview (cmi.getVideoCapDev());
                    }

                    mIsVideoOk = true;

                    SipL.d(TAG, "onCallMediaState video--");

                    final String callId = getCallId();
                    mVideoHandler.removeCallbacksAndMessages(null);
                    if( (System.currentTimeMillis() - mLastVideoUpdtTime) < MEDIA_UPDATE_SPAN){
                        mVideoHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SipL.d(TAG, "onCallMediaState video --" + System.currentTimeMillis());
                                mLastVideoUpdtTime = System.currentTimeMillis();
                                ListenerDispatch.notifyCallMediaState(CallingMediaType.CALLING_MEDIA_VIDEO, callId);
                            }
                        }, MEDIA_UPDATE_SPAN);
                    } else {
                        // Stamping the time here, before delivery, makes another event within 300
                        // ms take the longer delay path.
                        mLastVideoUpdtTime = System.currentTimeMillis();
                        mVideoHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SipL.d(TAG, "onCallMediaState video1 --" + System.currentTimeMillis());
                                mLastVideoUpdtTime = System.currentTimeMillis();
                                ListenerDispatch.notifyCallMediaState(CallingMediaType.CALLING_MEDIA_VIDEO, callId);
                            }
                        }, MEDIA_VIDEO_FIRST_UPDATE_SPAN);
                    }

                } else {
                    // Any other video status, such as inactive or no incoming window, tears video
                    // down.
                    SipL.d(TAG, "onCallMediaState video disable--");
                    if (mVidPrev != null){
                        try {
                            mVidPrev.stop();
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    // References are cleared even when stopping the preview failed.
                    mVidWin = null;
                    mVidPrev = null;
                    mIsVideoOk = false;
                    final String callId = getCallId();

                    mVideoHandler.removeCallbacksAndMessages(null);
                    mVideoHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            SipL.d(TAG, "onCallMediaState video disable--" + System.currentTimeMillis());
                            mLastVideoUpdtTime = System.currentTimeMillis();
                            ListenerDispatch.notifyCallMediaState(CallingMediaType.CALLING_MEDIA_VIDEO_DISABLE, callId);
                        }
                    });
                }
            }

        }
    }

    //get the call time
    public int getCallDuration() {
        // Milliseconds since the first IN_CALL report; for example, answered 65000 ms ago returns
        // 65000, and before answering returns 0.
        return mAnswerTime > 0 ? (int) (System.currentTimeMillis() - mAnswerTime) : 0;
    }


    @Override
    public void onCallTxOffer(OnCallTxOfferParam prm) {
        SipL.d(TAG, "onCallTxOffer" + prm.getOpt().getVideoCount());

        // Each offer this side sends is forced to one or zero video streams, depending on
        // VoipApp.hasVideo.
        prm.getOpt().setVideoCount(VoipApp.hasVideo() ? 1 : 0);
        super.onCallTxOffer(prm);
    }

    //update the call
    public boolean updateCall() {
        SipL.d(TAG, "update--");
        // Sends an update with default options; any exception becomes a false result.
        CallOpParam prm = new CallOpParam();
        boolean success = true;
        try {
            update(prm);
        } catch (Exception e) {
            success = false;
            e.printStackTrace();
        }
        SipL.d(TAG, "update--" + success);
        return success;
    }

    public boolean hold() {
        SipL.d(TAG, "hold");
        boolean success = true;
        // mIsHold changes only when setHold succeeds.
        CallOpParam prm = new CallOpParam(true);
        try {
            setHold(prm);
            mIsHold = true;
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    public boolean unHold() {
        SipL.d(TAG, "unHold");
        CallOpParam prm = new CallOpParam();
        // Re-invites with one audio stream, video per the app setting, and the unhold flag;
        // mIsHold is cleared only on success.
        CallSetting opt = prm.getOpt();
        opt.setAudioCount(1);
        opt.setVideoCount(VoipApp.hasVideo() ? 1 : 0);
        opt.setFlag(pjsua_call_flag.PJSUA_CALL_UNHOLD.swigValue());
        boolean success = false;
        try {
            reinvite(prm);
            mIsHold = false;
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return success;
    }


    public boolean reinviteCall(boolean showVideo) {
        // Same shape as unHold but with the update-target flag and video chosen by showVideo;
        // success also clears mIsHold.
        SipL.d(TAG, "unHold");
        CallOpParam prm = new CallOpParam();
        CallSetting opt = prm.getOpt();
        opt.setAudioCount(1);
        opt.setVideoCount(showVideo ? 1 : 0);
        opt.setFlag(pjsua_call_flag.PJSUA_CALL_UPDATE_TARGET.swigValue());
        boolean success = false;
        try {
            reinvite(prm);
            mIsHold = false;
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    public void releaseMedia() {
        SipL.d(TAG, "releaseMedia");
        // Null checks let this run more than once, as it does on disconnect, decline and hangup;
        // the tone generator goes first, then both audio directions are cut.
        if (toneGenerator != null){
            try {
                digitVector.delete();
                toneGenerator.delete();
                toneGenerator = null;
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        try {
            if (mAudioMedia != null) {
                mAudioMedia.stopTransmit(VoipManager.getInstance().getConnection().audDevManager().getPlaybackDevMedia());
                VoipManager.getInstance().getConnection().audDevManager().getCaptureDevMedia().stopTransmit(mAudioMedia);
                mAudioMedia = null;
            }
        }catch (Exception e){
            Log.e(TAG, "releaseMedia error");
        }
    }

    public void declineCall() {
        SipL.d(TAG, "declineCall");
        // Flagged before anything else so delete() later leaves mIsDeleted false for a declined
        // call.
        mIsDeclineCall = true;
        try {
            releaseMedia();
            CallOpParam prm = new CallOpParam();
            // A declined call is answered with 486 Busy Here, and only while the native call is
            // still active.
            prm.setStatusCode(pjsip_status_code.PJSIP_SC_BUSY_HERE);
            if (isActive()) {
                SipL.d(TAG, " exe declineCall");
                answer(prm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized with delete(); media is released first, and only the hangup request itself can
     * throw to the caller.
     */
    public synchronized void hangup() throws Exception {
        SipL.d(TAG, " start hangup");
        releaseMedia();
        if (isActive()) {
            SipL.d(TAG, " exe hangup");
            CallOpParam prm = new CallOpParam();
            prm.setStatusCode(pjsip_status_code.PJSIP_SC_BUSY_HERE);
            hangup(prm);
        }
    }

    @Override
    public void onDtmfDigit(OnDtmfDigitParam prm) {
        super.onDtmfDigit(prm);
        SipL.d(TAG, "onDtmfDigit" + prm.getDigit());

    }

    @Override
    public synchronized void delete() {

        // The manager entry is removed on every call, repeated or not, before the native object is
        // freed.
        VoipManager.getInstance().removeCall(this);
        if (mIsDeleted) {
            SipL.d(TAG, "already deleted ");
        } else {
            // A declined call is not marked deleted, so its later state callbacks are still
            // processed.
            if (!mIsDeclineCall) {
                SipL.d(TAG, "exe delete ");
                mIsDeleted = true;
            }
        }

        super.delete();
    }

    @Override
    public boolean isActive() {
        boolean active = super.isActive();
        SipL.e(TAG, "isActive" + active);
        return active;
    }

    public void playInbandDigit(String str){
        // Needs the tone generator from onCallMediaState, so nothing plays before audio is
        // connected; only the first character is used.
        if (toneGenerator != null && !TextUtils.isEmpty(str)) {
            try {
                ToneDigit toneDigit = new ToneDigit();
                toneDigit.setDigit(str.charAt(0));
                // Each tone sounds for 100 ms, then 200 ms of silence.
                toneDigit.setOn_msec((short) 100);
                toneDigit.setOff_msec((short) 200);

                // While busy, digits wait in digitVector; the next idle call plays the queue plus
                // the new digit and clears it. For example, '1' pressed while busy and then '2'
                // plays "1","2".
                if (toneGenerator.isBusy()){
                    digitVector.add(toneDigit);
                } else {
                    digitVector.add(toneDigit);
                    toneGenerator.playDigits(digitVector);

                    digitVector.clear();

                }

            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public String getRemoteUri() {
        // Served from the cache that onCallState refreshes; on a failed lookup the previous value,
        // possibly null, is returned.
        if (TextUtils.isEmpty(mRemoteUri)) {
            try {
                mRemoteUri = getInfo().getRemoteUri();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mRemoteUri;
    }
    public String getCallId() {
        String callId = mCallId;
        // A failed lookup returns the empty or null value and leaves the cache empty, so the next
        // call retries.
        if (TextUtils.isEmpty(callId)) {
            try {
                mCallId = getInfo().getCallIdString();
                callId = mCallId;
            } catch (Exception e) {
                SipL.e(TAG, "getCallId:" + e.getMessage());
                e.printStackTrace();
            }
        }

        SipL.d(TAG, "callId:" + mCallId);
        return callId;
    }

    public String getCallNumber() {
        String remoteUri = getRemoteUri();
        // Strings of five characters or fewer come back unchanged.
        if (remoteUri.length() > 5) {
            String remote = remoteUri.replaceAll("\"", "");
            String[] users = remote.split(" ");
            // A display form with one space yields its first word: "\"1001\" <sip:1001@host>"
            // loses its quotes, splits in two, and gives "1001".
            if (users.length == 2){
                remote = users[0];
            } else {
                // The text between ':' and '@' is taken only when '@' follows ':'.
                if (remoteUri.indexOf("@") > remoteUri.indexOf(":")) {
                    // For "sip:1002@host", ':' is at 3 and '@' at 8, so this gives "1002"; the
                    // indexes come from the unstripped string.
                    remote = remoteUri.substring(remoteUri.indexOf(":") + 1, remoteUri.indexOf("@"));
                } else {
                    remote = remoteUri;
                }
            }
            remoteUri = remote;
        }
        return remoteUri;
    }

    public boolean isConference() {
        // True only for a non-empty info string starting with "conf_".
        return TextUtils.isEmpty(mConfInfoStr) ? false : getConfInfoStr().startsWith("conf_");
    }

    public String getConfId() {
        if (isConference()) {
            SipL.d(TAG, "getConferenceId:" + mConfInfoStr);
            // "conf_88_1001" splits into three parts and gives "88"; any other part count gives
            // "".
            String[] info = mConfInfoStr.split("_");
            if (info.length == 3) {
                return info[1];
            }
        }

        return "";
    }

    public String getConfCreatorExtNo() {
        String confCreatorNo = "";
        if (isConference()) {
            // For "conf_88_1001" this returns "1001"; the result is "" unless there are exactly
            // three parts.
            String[] info = getConfInfoStr().split("_");
            if (info.length == 3) {
                confCreatorNo = info[2];
            }
        }
        SipL.d(TAG, "getConferenceCreatorExtNo:" + confCreatorNo);
        return confCreatorNo;
    }

    public boolean isMyConference() {
        boolean myConf = false;
        if (isConference()) {
            // Compares the logged-in user's extension number with the creator number parsed from
            // the info string.
            myConf = UserInfoCache.getUserInfo().getExtUser().getExtNo().equals(getConfCreatorExtNo());
        }

        return myConf;
    }

    public VideoWindow getVidWin() {
        // Null until video becomes active and null again once it is disabled.
        return mVidWin;
    }

    public VideoPreview getVidPrev() {
        return mVidPrev;
    }

    public CallingState getCallingStatus() {
        return mCallingState;
    }

    public boolean isIncomingCall() {
        return mIsIncomingCall;
    }

    public void setIsIncomingCall(boolean isIncomingCall) {
        // Only passed along to listeners in onCallState; nothing here sets it, so the creating
        // code must.
        this.mIsIncomingCall = isIncomingCall;
    }

    public boolean isVideoOk() {
        return mIsVideoOk;
    }

    public String getConfInfoStr() {
        return mConfInfoStr;
    }

    public SipCall setConfInfoStr(String confInfoStr) {
        // Returns this so it can be chained; conference helpers all read this string.
        this.mConfInfoStr = confInfoStr;
        return this;
    }

    public boolean isHold() {
        return mIsHold;
    }

    public long getVideoWidth() {
        return mVideoWidth;
    }

    public long getVideoHeight() {
        return mVideoHeight;
    }


}
