/*
 * Wraps a pjsua2 SIP account. It registers with the server from a SipLoginInfo, tracks
 * registration state, accepts incoming calls meant for the logged-in account and keeps a list of
 * presence buddies. loginSip fills the AccountConfig passed to the constructor and creates the
 * native account. pjsua2 then reports through onRegStarted and onRegState, and state changes are
 * broadcast through ListenerDispatch. The flags mIsLogined, mIsDeleted and mIsRegStarted tie
 * loginSip, delete and setRegistration together so that repeated logins, delete broadcasts and
 * re-registrations are suppressed while one is pending.
 */
package com.kl.voip.biz.core;

import android.text.TextUtils;

import com.kl.voip.VoipApp;
import com.kl.voip.biz.VoipManager;
import com.kl.voip.biz.data.cache.SipLoginInfoCache;
import com.kl.voip.biz.data.model.sip.SipLoginInfo;
import com.kl.voip.biz.data.model.sip.SipLoginState;
import com.kl.voip.biz.listener.ListenerDispatch;
import com.kl.voip.log.SipL;

import java.util.ArrayList;

import org.pjsip.pjsua2.Account;
import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.AccountInfo;
import org.pjsip.pjsua2.AuthCredInfo;
import org.pjsip.pjsua2.AuthCredInfoVector;
import org.pjsip.pjsua2.BuddyConfig;
import org.pjsip.pjsua2.OnIncomingCallParam;
import org.pjsip.pjsua2.OnInstantMessageParam;
import org.pjsip.pjsua2.OnRegStartedParam;
import org.pjsip.pjsua2.OnRegStateParam;
import org.pjsip.pjsua2.StringVector;

public class SipAccount extends Account {
    private final String TAG = "klsip:" + SipAccount.class.getSimpleName();
    /**
     * Buddies created through addBuddy, at most one per URI; delBuddy removes them and deletes
     * their native objects.
     */
    private ArrayList<SipBuddy> buddyList = new ArrayList<>();
    private AccountConfig mAccountConfig;
    /**
     * Latest state reported to listeners; starts as SIP_DELOGIN and moves through SIP_LOGING to
     * success, failure or error.
     */
    private SipLoginState mSipLoginState = SipLoginState.SIP_DELOGIN;
    private boolean mIsLogined;
    private boolean mIsDeleted;
    private boolean mIsRegFailure;
    /**
     * True from onRegStarted until the matching onRegState; while set, setRegistration does
     * nothing.
     */
    private boolean mIsRegStarted;
    /**
     * Reason text that, when found in a failed registration, makes onRegState restart VoipManager.
     */
    private final String CONNECTION_ERROR="PJSIP_ETPNOTAVAIL";

    public SipAccount(AccountConfig config) {
        super();
        mAccountConfig = config;
    }

    public SipBuddy addBuddy(BuddyConfig buddyConfig) {
        SipBuddy buddy = new SipBuddy(buddyConfig);
        int isExsit = 0;
        try {
            // If native creation fails, the half-built buddy is deleted and null is returned, so
            // callers must check the result.
            buddy.create(this, buddyConfig);
        } catch (Exception e) {
            buddy.delete();
            buddy = null;
        }

        if (buddy != null) {
            for (int i = 0; i < buddyList.size(); i++) {
                if (buddyConfig.getUri().equals(buddyList.get(i).getBuddyConfig().getUri())) {
                    isExsit = 1;
                }
            }

            // A buddy whose URI is already listed is still created and returned, but it is not
            // stored or subscribed.
            if (isExsit == 0) {
                buddyList.add(buddy);

                if (buddyConfig.getSubscribe()) {
                    try {
                        // Subscription errors are swallowed; the buddy stays in the list
                        // unsubscribed.
                        buddy.subscribePresence(true);
                    } catch (Exception e) {

                    }
                }
            }
        }
        return buddy;
    }

    public void delBuddy(SipBuddy buddy) {
        buddyList.remove(buddy);
        buddy.delete();
    }

    /**
     * buddyId is a position in buddyList, not a pjsua id; an out-of-range value throws before
     * anything is deleted.
     */
    public void delBuddy(int buddyId) {
        SipBuddy rBuddy = buddyList.get(buddyId);
        buddyList.remove(buddyId);
        rBuddy.delete();
    }

    @Override
    public void onRegState(OnRegStateParam prm) {
        // Cleared first, even when the event is then ignored, so setRegistration works again after
        // any registration result.
        mIsRegStarted = false;
        // Results arriving after the cached login has been cleared are dropped without changing
        // state or notifying.
        if (!SipLoginInfoCache.isLogined()) {
            SipL.e(TAG, "account not login!");
            return;
        }
        try {
            int code = prm.getCode().swigValue();
            String reason = prm.getReason();
            int exp = prm.getExpiration();
            String msg_str = "";
            // Example: with exp 300, code 200 and reason OK the log reads
            // expiration=300---code=200--- login   OK.
            msg_str = "expiration=" + exp + "---" + "code=" + code + "---";
            if (exp == 0) {
                msg_str += "not login";
            } else {
                msg_str += " login";
            }
            msg_str += "   " + reason;

            SipL.d(TAG, msg_str);
            if (code == SipLoginState.SIP_LOGIN_SUCCESS.getCode()) {   //登录
                AuthCredInfoVector credVector = mAccountConfig.getSipConfig().getAuthCreds();
                // Compares the first stored credential with the cached account and password before
                // marking the cache configured.
                if (credVector.size() > 0 && credVector.get(0).getUsername().equals(SipLoginInfoCache.getLoginInfo().getAccount()) &&
                        credVector.get(0).getData().equals(SipLoginInfoCache.getLoginInfo().getPwd())) {
                    SipLoginInfoCache.setConfigured(true);
                }

                mSipLoginState = SipLoginState.SIP_LOGIN_SUCCESS;
                ListenerDispatch.notifyRegState(SipLoginState.SIP_LOGIN_SUCCESS, reason);
                SipLoginInfoCache.setConfigured(true);
            } else {
                mIsRegFailure = true;
                mSipLoginState = SipLoginState.SIP_LOGIN_FAILURE;
                ListenerDispatch.notifyRegState(SipLoginState.SIP_LOGIN_FAILURE, reason);
                // A reason containing CONNECTION_ERROR also triggers VoipManager.restart after the
                // failure has been reported.
                if (!TextUtils.isEmpty(reason) && reason.contains(CONNECTION_ERROR)) {
                    VoipManager.getInstance().restart();
                }
            }
            SipL.d(TAG, "sip reg:" + code + "  " + System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIncomingCall(final OnIncomingCallParam prm) {
        // Calls addressed to another account are ignored here and produce no SipCall.
        if (!isMyCall(prm)) {
            return;
        }
        SipL.d(TAG, "======== Incoming call ======== " + prm.getCallId());
        SipCall call = new SipCall(this, prm.getCallId());
        prepareCall(call, prm);
    }

    private void prepareCall(SipCall call, OnIncomingCallParam param) {
        // Scans the raw INVITE text for X-CONF-REMOTE-INFO and stores its value on the call; a bad
        // header line is logged and the call still proceeds.
        String message = param.getRdata().getWholeMsg();
        try {
            String[] lines = message.split("\n");
            for (int i = 0; i < lines.length; i++) {
                if (lines[i].contains("X-CONF-REMOTE-INFO")) {
                    try {
                        SipL.d(TAG, "conference-----" + lines[i]);
                        // Spaces and control characters, including a trailing carriage return, are
                        // stripped before splitting, so X-CONF-REMOTE-INFO: abc becomes
                        // X-CONF-REMOTE-INFO:abc and gives abc; only the text between the first
                        // and second colon is kept.
                        String[] splits = lines[i].replaceAll(" ", "").replaceAll("\\p{C}", "").split(":");
                        call.setConfInfoStr(splits[1]);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            // The call is flagged incoming, rung, registered with VoipManager, and only then
            // announced by id to listeners.
            call.setIsIncomingCall(true);
            VoipManager.getInstance().ringCall(call);
            VoipManager.getInstance().addCall(call);
            ListenerDispatch.notifyIncomingCall(call.getCallId());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onInstantMessage(OnInstantMessageParam prm) {
        SipL.d(TAG, "======== Incoming pager ======== ");
        SipL.d(TAG, "From     : " + prm.getFromUri());
        SipL.d(TAG, "To       : " + prm.getToUri());
        SipL.d(TAG, "Contact  : " + prm.getContactUri());
        SipL.d(TAG, "MimeMimetypetype : " + prm.getContentType());
        SipL.d(TAG, "Body     : " + prm.getMsgBody());
    }

    @Override
    public synchronized AccountInfo getInfo() {
        AccountInfo result=null;
        try{
            result = super.getInfo();
        }catch (Throwable e){
            e.printStackTrace();
        }
        return result ;
    }

    public boolean isMyCall(OnIncomingCallParam param) {
        String message = param.getRdata().getWholeMsg();
        String[] lines = message.split("\n");
        boolean isMyCall = true;
        for (int i = 0; i < lines.length; i++) {
            // Every line containing To: is checked, and any single mismatch makes the whole call
            // foreign.
            if (lines[i].contains("To:")) {
                try {
                    SipL.d(TAG, "values-----" + lines[i]);
                    // Example: To: <sip:1001@host> becomes To:<sip:1001@host>, splits on colons
                    // into To, <sip and 1001@host>, and the part before @ gives 1001, which is
                    // compared with the logged-in account.
                    String[] splits = lines[i].replaceAll(" ", "").replaceAll("\\p{C}", "").split(":");
                    String[] splitss = splits[2].split("@");
                    if(!splitss[0].equals(VoipManager.getInstance().getSipLoginInfo().getAccount())){
                        isMyCall = false;
                        SipL.e(TAG,"server send error call!!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // an unparsable "To:" header is not treated as ours
                    isMyCall = false;
                }

            }
        }
        return isMyCall;
    }

    /**
     * True only when the account is valid, its info is readable, and its registration is both
     * active and configured; any exception leaves false.
     */
    public boolean isAccountInfoActive() {
        boolean isActive = false;
        SipL.d(TAG," exe isAccountInfoActive");
        try {
            if (isValid()) {
                SipL.d(TAG,"isValid");
                AccountInfo accountInfo = getInfo();
                if(accountInfo != null) {
                    if (accountInfo.getRegIsActive() && accountInfo.getRegIsConfigured()) {
                        isActive = true;
                    } else {
                        isActive = false;
                    }
                }
            } else {
                isActive = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        SipL.d(TAG, "isAccountInfoActive:" + isActive);
        return isActive;
    }

    /**
     * Ignored while mIsLogined is true. The flag is set before registering and cleared by
     * delete() or a failed create. An active account is deleted and recreated with the new config.
     */
    public void loginSip(SipLoginInfo sipLoginInfo) {
        if (mIsLogined) {
            SipL.d(TAG, "sip already logined");
            return;
        }
        mIsLogined = true;
        SipL.d(TAG, "sip reg  start:" + System.currentTimeMillis());
        mSipLoginState = SipLoginState.SIP_LOGING;
        ListenerDispatch.notifyRegState(SipLoginState.SIP_LOGING, SipLoginState.SIP_LOGING.getValue());
        //config sip client

        SipL.d(TAG, "login start login sip");
        // Example: proxy value p yields sip:p, or sip:p;hide;transport=tls when VoipApp enables
        // TLS.
        String proxy = "sip:" + sipLoginInfo.getProxy();
        if (VoipApp.isUseTls()) {
            proxy = "sip:" + sipLoginInfo.getProxy() + ";hide;transport=tls";
        }
        // For account 1001 and server host this gives "1001" <sip:1001@host>.
        String id = "\"" + sipLoginInfo.getAccount() + "\" <" + "sip:" + sipLoginInfo.getAccount() + "@" + sipLoginInfo.getServerUrl() + ">";
        mAccountConfig.setIdUri(id);
        String logoutServer = "sip:" + sipLoginInfo.getServerUrl();
        mAccountConfig.getRegConfig().setRegistrarUri(logoutServer);
        AuthCredInfoVector credential = mAccountConfig.getSipConfig().getAuthCreds();
        credential.clear();
        // Existing credentials are replaced by one Digest entry with realm *, so it answers any
        // realm's challenge, and data type 0, meaning the data is the plain password.
        credential.add(new AuthCredInfo("Digest", "*", sipLoginInfo.getAccount(), 0, sipLoginInfo.getPwd()));

        StringVector proxies = mAccountConfig.getSipConfig().getProxies();

        proxies.clear();
        proxies.add(proxy);
        mAccountConfig.getNatConfig().setIceEnabled(false);
        mAccountConfig.getNatConfig().setViaRewriteUse(0);

        try {
            if (isAccountInfoActive()) {
                // An already registered account is deleted first; that delete clears mIsLogined
                // and reports SIP_DELOGIN unless the account was already marked deleted, and
                // mIsDeleted is reset after create so the next delete reports again.
                delete();
            }
            create(mAccountConfig);
            mIsDeleted = false;
        } catch (Throwable e) {
            SipL.d(TAG, "login login sip error");
            e.printStackTrace();
            // On failure the guard is released so loginSip can be retried.
            mIsLogined = false;
            mSipLoginState = SipLoginState.SIP_LOGIN_ERROR;
            ListenerDispatch.notifyRegState(SipLoginState.SIP_LOGIN_ERROR, "login error");
        }

    }

    @Override
    public synchronized void delete( ) {
        // The native delete always runs; the state reset and the SIP_DELOGIN broadcast happen only
        // once per created account.
        super.delete();
        if (!mIsDeleted) {
            mIsDeleted = true;
            mIsLogined = false;
            mSipLoginState = SipLoginState.SIP_DELOGIN;
            ListenerDispatch.notifyRegState(SipLoginState.SIP_DELOGIN, "account delete");
        }
    }


    public AccountConfig getAccountConfig() {
        return mAccountConfig;
    }

    public SipLoginState getSipLoginStatus() {
        return mSipLoginState;
    }

    public boolean isLogined() {
        return mIsLogined;
    }

    @Override
    public void onRegStarted(OnRegStartedParam prm) {
        super.onRegStarted(prm);
        SipL.d(TAG,"onRegStarted----");
        mIsRegStarted = true;
    }

    @Override
    public void setRegistration(boolean renew) {
        // While a registration is in flight, renew and unregister requests are dropped rather than
        // queued.
        if(mIsRegStarted){
            SipL.d(TAG,"setRegistration  setRegistration");
            return;
        }
        try {
            super.setRegistration(renew);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
