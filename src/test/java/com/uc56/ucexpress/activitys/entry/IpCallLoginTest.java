package com.uc56.ucexpress.activitys.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.kl.voip.VoipServer;
import com.kl.voip.biz.VoipManager;
import com.kl.voip.biz.data.model.sip.SipLoginState;
import com.uc56.ucexpress.AppRun;
import backend.LocalServer;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.Start;
import com.uc56.ucexpress.activitys.NewLoginActivity;
import com.uc56.ucexpress.config.BMSApplication;
import com.welravia.ipcall.data.cache.IpAccountCache;
import com.welravia.ipcall.helper.IpCallHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** J1: after the staff login the app looks up the IP-call extension by work number and logs it in. */
@RunWith(RobolectricTestRunner.class)
public class IpCallLoginTest {
    private static final String USER = Session.USER.replace("\"ymWorkNum\":\"\"", "\"ymWorkNum\":\"Y8001\"");
    private final Map<String, String> paths = new ConcurrentHashMap<>();
    private LocalServer server;
    private VoipServer voip;

    @Before
    public void setUp() throws Exception {
        VoipServer.loggedOut();
        voip = new VoipServer();
        server = new LocalServer(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.put(path.replaceAll("\\?.*", ""), path);
                if (path.startsWith("/galaxy-sso-business/login")) {
                    return new MockResponse().setBody("{\"success\":true,\"data\":" + USER + "}");
                }
                if (path.equals("/bms25-main/user/ywtLogin.action")) {
                    return new MockResponse().setBody("{\"success\":true,\"data\":" + Session.ACCOUNT_UCB + "}");
                }
                if (path.startsWith("/yzj-api/user/getByWorkNo")) {
                    return new MockResponse().setBody("{\"data\":{\"extNo\":\"8001\",\"password\":\"p8001\"}}");
                }
                return new MockResponse().setBody("{\"success\":true,\"status\":2000}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        voip.stop();
    }

    /** Logs in through the login and SMS screens as {@link Session} does, with this test's answers. */
    private void logIn() throws Exception {
        NewLoginActivity login = (NewLoginActivity) Start.launch();
        ((EditText) login.findViewById(R.id.user_name)).setText(Session.ACCOUNT);
        ((EditText) login.findViewById(R.id.password)).setText(Session.PASSWORD);
        login.findViewById(R.id.login_button).performClick();
        LoginVerifyActivity code = AppRun.open(LoginVerifyActivity.class, AppRun.started(login));
        code.oneEditText.setText("1");
        code.twoEditText.setText("2");
        code.threeEditText.setText("3");
        code.fourEditText.setText("4");
    }

    @Test
    public void workNumberLooksUpTheExtensionAndRegistersIt() throws Exception {
        voip.answer("com.api.user.app.login", "0000", "", "{\"appMsgToken\":\"tk1\",\"extUser\":{\"extNo\":\"8001\"},"
                + "\"sipAccount\":{\"sipId\":\"18001\",\"pwd\":\"s8001\"},\"enterprise\":{\"domain\":\"127.0.0.1\"},"
                + "\"serverInfo\":{\"sipServer\":\"127.0.0.1\"}}");
        logIn();
        AppRun.until(() -> "8001".equals(BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue("phone_user", ""))
                && VoipManager.getInstance().getSipLoginInfo() != null
                && VoipManager.getInstance().getSipLoginStatus() == SipLoginState.SIP_LOGIN_SUCCESS);
        assertEquals("18001", VoipManager.getInstance().getSipLoginInfo().getAccount());
        assertEquals("s8001", VoipManager.getInstance().getSipLoginInfo().getPwd());
        assertEquals("/yzj-api/user/getByWorkNo?workNo=Y8001", paths.get("/yzj-api/user/getByWorkNo"));
        JsonObject data = voip.last("com.api.user.app.login").getAsJsonObject("data");
        assertEquals("8001", data.get("extNo").getAsString());
        assertEquals("p8001", data.get("pwd").getAsString());
        assertEquals("127.0.0.1", data.get("domain").getAsString());
        assertTrue(IpCallHelper.isLogined());
        assertEquals("Y8001", BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue("phone_emp", ""));
    }

    @Test
    public void refusedExtensionLoginIsShownAndNothingSaved() throws Exception {
        voip.answer("com.api.user.app.login", "9001", "分机密码错误", "{}");
        logIn();
        AppRun.until(() -> "分机密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(IpCallHelper.isLogined());
        assertEquals("", BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue("phone_user", ""));
    }

    @Test
    public void noWorkNumberEndsTheStoredCallLoginWithoutALookup() throws Exception {
        IpAccountCache.putAccount("7001");
        Session session = new Session();
        session.logIn();
        assertFalse(IpCallHelper.isLogined());
        assertFalse(session.bodies.containsKey("/yzj-api/user/getByWorkNo"));
    }
}
