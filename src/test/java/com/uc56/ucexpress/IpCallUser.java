package com.uc56.ucexpress;

import android.app.Application;

import com.google.gson.JsonObject;
import com.kl.voip.VoipApp;
import com.kl.voip.biz.VoipManager;
import com.kl.voip.biz.data.cache.SipLoginInfoCache;
import com.kl.voip.biz.data.model.sip.SipLoginState;
import com.welravia.ipcall.IpApp;
import com.welravia.ipcall.data.cache.IpAccountCache;
import com.welravia.ipcall.helper.IpCallHelper;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;

import voip.VoipServer;

/** The seed's IP-call account (staff.ipCall), logged in or out as the app does it. */
public final class IpCallUser {
    private static final JsonObject ACCOUNT = account();
    public static final String EXT = ACCOUNT.get("extNo").getAsString();
    public static final String PASSWORD = ACCOUNT.get("password").getAsString();
    public static final String SIP_ID = ACCOUNT.get("sipId").getAsString();

    private IpCallUser() {
    }

    private static JsonObject account() {
        try {
            return VoipServer.seed().getAsJsonObject("staff").getAsJsonObject("ipCall");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Logs the account in as the app does after the staff login (IpCallHelper.login), the server
     * answering; waits until the SIP account is registered and the user is stored.
     */
    public static VoipServer loggedIn(VoipServer voip) throws Exception {
        IpCallHelper.login(EXT, PASSWORD);
        AppRun.until(() -> VoipManager.getInstance().getSipLoginStatus() == SipLoginState.SIP_LOGIN_SUCCESS
                && IpAccountCache.getMcUser() != null);
        return voip;
    }

    /**
     * Ends any IP-call session an earlier test left in this process (the SDK keeps its state in
     * statics): the app's logout, then waits until the SIP account is no longer registered. Each
     * test has its own application while those statics stay, so the modules are first pointed at
     * this test's application, as BMSApplication does at the start of a process.
     */
    public static void loggedOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IpApp.init(app);
        VoipApp.initSip(app, VoipApp.BIZ_SERVER_URL, VoipApp.isPad());
        IpCallHelper.logout();
        SipLoginInfoCache.clear();
        AppRun.until(() -> VoipManager.getInstance().getSipLoginStatus() != SipLoginState.SIP_LOGIN_SUCCESS);
    }
}
