/*
 * Opens the forgot-password screen from the login screen against a local server whose dispatcher
 * records every request and answers by path. The captcha path gets a PNG image, the reset path
 * gets the reply held in passwordAnswer, and anything else gets a plain success. Setup waits for
 * the captcha picture to show before any test types. The tests then request a phone code and reset
 * the password, check which fields are refused before any request, or check that a refused reset
 * keeps the screen open.
 */
package com.uc56.ucexpress.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ImageView;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.OnScreen;
import backend.LocalServer;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Start;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** A3: a forgotten password is reset from the login screen with a picture captcha and a phone code. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
    /**
     * Maps a path without its query to the full path plus body of the last request sent there; a
     * repeat to the same path overwrites the earlier entry.
     */
    private final Map<String, String> requests = new ConcurrentHashMap<>();
    /**
     * The dispatcher reads this at each reset request, so a test can change it before tapping
     * complete to script a refusal.
     */
    private String passwordAnswer = "{\"status\":\"200\",\"success\":\"success\"}";
    private LocalServer server;
    private NewLoginActivity login;
    private NewForgetPasswordActivity screen;
    private Intent opened;

    @Before
    public void openFromLogin() throws Exception {
        // Follows only the login screens the launcher starts and returns the last one, so each
        // test begins on the login screen.
        login = Start.launch(NewLoginActivity.class);
        server = new LocalServer(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Keys drop the query so tests can look requests up by bare path, while the value
                // still holds both query and body for the assertions.
                requests.put(path.replaceAll("\\?.*", ""), path + " " + request.getBody().readUtf8());
                if (path.startsWith("/galaxy-sso-business/captcha")) {
                    // Decodes the Base64 constant into raw bytes so the app receives an image body
                    // for the captcha.
                    return new MockResponse().setBody(new Buffer().write(Base64.decode(PNG, Base64.DEFAULT)));
                }
                if (path.startsWith("/galaxy-user-business/sys/user/updaPassWordByPhone")) {
                    return new MockResponse().setBody(passwordAnswer);
                }
                return new MockResponse().setBody("{\"status\":\"200\",\"success\":true}");
            }
        });
        OnScreen.tap(login.findViewById(R.id.forget_password));
        // Keeps the intent the login screen started, so the reset result can later be handed back
        // to login against it.
        opened = AppRun.started(login);
        screen = AppRun.open(NewForgetPasswordActivity.class, opened);
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) screen.findViewById(R.id.captcha_image)).getDrawable() != null;
            }
        });
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    private void type(int id, String text) {
        OnScreen.tap(screen.findViewById(id));
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private void click(int id) {
        OnScreen.tap(screen.findViewById(id));
    }

    private void waitFor(final String path) throws Exception {
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return requests.containsKey(path);
            }
        });
    }

    @Test
    public void codeThenNewPasswordFillsTheLoginScreen() throws Exception {
        type(R.id.phone_num, "13900001111");
        type(R.id.captcha, "ab12");
        click(R.id.get_verifycode_tv);
        waitFor("/galaxy-user-business/sys/user/sendMessage");
        String send = requests.get("/galaxy-user-business/sys/user/sendMessage");
        assertTrue(send, send.contains("phone=13900001111") && send.contains("captcha=ab12"));
        // Once the code has been sent, the get-code button is disabled; the test waits for that
        // before going on.
        AppRun.until(() -> !screen.findViewById(R.id.get_verifycode_tv).isEnabled());

        type(R.id.verifycode, "6543");
        type(R.id.password, "newPass1");
        click(R.id.complete_button);
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        // The reset body is JSON carrying the phone, the phone code and the new password, unlike
        // the send-code request, whose fields are checked as name=value pairs.
        String reset = requests.get("/galaxy-user-business/sys/user/updaPassWordByPhone");
        assertTrue(reset, reset.contains("\"phone\":\"13900001111\"") && reset.contains("\"verifyCode\":\"6543\"")
                && reset.contains("\"password\":\"newPass1\""));
        ShadowActivity shadow = Shadows.shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // Robolectric does not deliver a finished screen's result by itself. Handing it to login
        // with the kept intent lets login fill in the phone and the new password.
        Shadows.shadowOf(login).receiveResult(opened, Activity.RESULT_OK, shadow.getResultIntent());
        assertEquals("13900001111", ((EditText) login.findViewById(R.id.user_name)).getText().toString());
        assertEquals("newPass1", ((EditText) login.findViewById(R.id.password)).getText().toString());
    }

    @Test
    public void aMissingFieldIsRefusedWithoutARequest() throws Exception {
        type(R.id.phone_num, "13900001111");
        click(R.id.get_verifycode_tv);
        // Without a captcha the code request is refused with a toast. With captcha and password
        // but no phone code, completing is refused too, and neither refusal sends a request.
        assertEquals("请输入图形验证码号", ShadowToast.getTextOfLatestToast());
        type(R.id.captcha, "ab12");
        type(R.id.password, "newPass1");
        click(R.id.complete_button);
        assertEquals("请输入验证码和密码", ShadowToast.getTextOfLatestToast());
        assertNull(requests.get("/galaxy-user-business/sys/user/sendMessage"));
        assertNull(requests.get("/galaxy-user-business/sys/user/updaPassWordByPhone"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aRefusedResetShowsTheServersMessageAndStays() throws Exception {
        // A reply with success set to fail and a message is the refusal the screen must toast
        // while staying open.
        passwordAnswer = "{\"status\":\"200\",\"success\":\"fail\",\"message\":\"验证码错误\"}";
        type(R.id.phone_num, "13900001111");
        type(R.id.captcha, "ab12");
        type(R.id.verifycode, "0000");
        type(R.id.password, "newPass1");
        click(R.id.complete_button);
        waitFor("/galaxy-user-business/sys/user/updaPassWordByPhone");
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "验证码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(screen.isFinishing());
    }
}
