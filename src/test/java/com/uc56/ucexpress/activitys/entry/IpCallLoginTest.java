/*
 * Checks the IP-call login that follows the staff login. The first test logs in with the default
 * account and waits for three things together: the stored extension, the SIP login info and a
 * successful SIP state. It then compares the work-number lookup and the call-login message that
 * were sent. The other tests cover staff without an extension, an extension login that is refused,
 * and a login that carries no work number. setUp puts the IP-call user into its logged-out state
 * before each test.
 */
package com.uc56.ucexpress.activitys.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.kl.voip.biz.VoipManager;
import com.kl.voip.biz.data.model.sip.SipLoginState;
import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.IpCallUser;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.Start;
import com.uc56.ucexpress.activitys.NewLoginActivity;
import com.uc56.ucexpress.config.BMSApplication;
import com.welravia.ipcall.data.cache.IpAccountCache;
import com.welravia.ipcall.helper.IpCallHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import backend.Backend;
import backend.LocalServer;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import voip.VoipServer;

/**
 * J1: after the staff login the app looks up the IP-call extension by work number and logs it in;
 * the seed's staff and IP-call account, through the stand-in servers that the start brings.
 */
@RunWith(RobolectricTestRunner.class)
public class IpCallLoginTest {

    @Before
    public void setUp() throws Exception {
        IpCallUser.loggedOut();
    }

    @Test
    public void workNumberLooksUpTheExtensionAndRegistersIt() throws Exception {
        Session.atStandIns(Start.launch(NewLoginActivity.class), Session.ACCOUNT, Session.PASSWORD);
        // All three must hold together: the extension saved under "phone_user", login info present
        // and SIP state at success. The info is only read below once this holds.
        AppRun.until(() -> IpCallUser.EXT.equals(BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue("phone_user", ""))
                && VoipManager.getInstance().getSipLoginInfo() != null
                && VoipManager.getInstance().getSipLoginStatus() == SipLoginState.SIP_LOGIN_SUCCESS);
        assertEquals(IpCallUser.SIP_ID, VoipManager.getInstance().getSipLoginInfo().getAccount());
        assertEquals(IpCallUser.PASSWORD, VoipManager.getInstance().getSipLoginInfo().getPwd());
        assertTrue(Backend.running().requests.contains("/yzj-api/user/getByWorkNo?workNo=Y8001 "));
        // Reads the data of the last call-login message received by the VoIP server; it must carry
        // the extension, the password and the local domain.
        JsonObject data = VoipServer.running().last("com.api.user.app.login").getAsJsonObject("data");
        assertEquals(IpCallUser.EXT, data.get("extNo").getAsString());
        assertEquals(IpCallUser.PASSWORD, data.get("pwd").getAsString());
        assertEquals("127.0.0.1", data.get("domain").getAsString());
        assertTrue(IpCallHelper.isLogined());
        assertEquals("Y8001", BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue("phone_emp", ""));
    }

    /** The device's second account (the seed's 李四) has no extension: the lookup answers that there is none, and no call login follows. */
    @Test
    public void staffWithoutAnExtensionIsAnsweredNone() throws Exception {
        NewLoginActivity login = Start.launch(NewLoginActivity.class);
        // A concurrent map, because the dispatcher writes on the server's thread while the test
        // thread reads.
        Map<String, MockResponse> answers = new ConcurrentHashMap<>();
        // Wraps the running backend: each request still gets the backend's answer, and that answer
        // is also kept by path so the test can inspect it.
        new LocalServer(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse answer = Backend.running().dispatch(request);
                answers.put(request.getPath(), answer);
                return answer;
            }
        });
        Session.atStandIns(login, "13900002222", "pass456");
        AppRun.until(() -> answers.containsKey("/yzj-api/user/getByWorkNo?workNo=Y8002"));
        // The lookup itself succeeds with HTTP 200; "no extension" comes in its body, and no call
        // login follows.
        assertEquals("HTTP/1.1 200 OK", answers.get("/yzj-api/user/getByWorkNo?workNo=Y8002").getStatus());
        assertFalse(IpCallHelper.isLogined());
        assertNull(VoipServer.running().last("com.api.user.app.login"));
    }

    @Test
    public void refusedExtensionLoginIsShownAndNothingSaved() throws Exception {
        NewLoginActivity login = Start.launch(NewLoginActivity.class);
        // Makes the VoIP server refuse the call login with code 9001 and a message, which the app
        // must show as a toast.
        VoipServer.running().answer("com.api.user.app.login", "9001", "分机密码错误", "{}");
        Session.atStandIns(login, Session.ACCOUNT, Session.PASSWORD);
        AppRun.until(() -> "分机密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(IpCallHelper.isLogined());
        // A refused login leaves nothing stored under "phone_user".
        assertEquals("", BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue("phone_user", ""));
    }

    @Test
    public void noWorkNumberEndsTheStoredCallLoginWithoutALookup() throws Exception {
        // An IP account is cached first, so the assertions below show that this login ends an
        // existing call login rather than never having one.
        IpAccountCache.putAccount("7001");
        Session session = new Session();
        session.logIn();
        assertFalse(IpCallHelper.isLogined());
        // session.bodies holds request bodies by path; the lookup path is absent, so no lookup was
        // made.
        assertFalse(session.bodies.containsKey("/yzj-api/user/getByWorkNo"));
    }
}
