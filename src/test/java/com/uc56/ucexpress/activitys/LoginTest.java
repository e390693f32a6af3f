package com.uc56.ucexpress.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.LocalServer;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Start;
import com.uc56.ucexpress.activitys.entry.LoginVerifyActivity;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.util.MD5Util;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** A2: the staff log in with number and password, confirm the device by SMS code and reach the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    private LocalServer server;

    @After
    public void stop() throws Exception {
        server.stop();
    }

    @Test
    public void passwordThenSmsCodeOpensTheMainScreen() throws Exception {
        server = new LocalServer(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                bodies.put(path.replaceAll("\\?.*", ""), request.getBody().readUtf8());
                if (path.startsWith("/galaxy-sso-business/login")) {
                    return new MockResponse().setBody("{\"success\":true,\"data\":{\"userCode\":\"U1001\","
                            + "\"deptCode\":\"A01\",\"userName\":\"张三\",\"userMap\":{\"ymWorkNum\":\"\"}}}");
                }
                return new MockResponse().setBody("{\"success\":true,\"status\":2000}");
            }
        }, "api.ywt.example", "app.express.example", "api.example");

        final NewLoginActivity login = (NewLoginActivity) Start.launch();
        ((EditText) login.findViewById(R.id.user_name)).setText("13800000000");
        ((EditText) login.findViewById(R.id.password)).setText("pass123");
        login.findViewById(R.id.login_button).performClick();
        Intent verify = AppRun.started(login);
        assertEquals(LoginVerifyActivity.class.getName(), verify.getComponent().getClassName());
        String loginBody = bodies.get("/galaxy-sso-business/login");
        assertTrue(loginBody, loginBody.contains(MD5Util.MD5Encode("pass123")) && loginBody.contains("13800000000"));

        final LoginVerifyActivity code = AppRun.open(LoginVerifyActivity.class, verify);
        code.findViewById(R.id.again_send_msg_tv).performClick();
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bodies.containsKey("/ympVerifyCode/sendAction");
            }
        });
        assertTrue(bodies.get("/ympVerifyCode/sendAction").contains("13800000000"));
        code.oneEditText.setText("1");
        code.twoEditText.setText("2");
        code.threeEditText.setText("3");
        code.fourEditText.setText("4");
        Intent main = AppRun.started(code);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(bodies.get("/ympVerifyCode/verifyAction").contains("\"code\":\"1234\""));
        assertEquals("张三", BMSApplication.sBMSApplication.getDaoInfoYh().getUserName());
        assertEquals("13800000000", BMSApplication.sBMSApplication.getDaoInfoYh().getWorkNum());
    }
}
