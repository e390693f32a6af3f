package com.uc56.ucexpress;

import backend.Backend;
import backend.LocalServer;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.EditText;
import android.widget.PopupWindow;

import butterknife.internal.DebouncingOnClickListener;

import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.activitys.NewLoginActivity;
import com.uc56.ucexpress.activitys.entry.LoginVerifyActivity;
import com.uc56.ucexpress.activitys.piece.DeliveryPiece;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.presenter.OperatePresenter;

import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Logs a member of staff in the way the app does it: the launcher, the login screen, the SMS code
 * screen, with this test's answers taking over from the stand-in servers that the start brings.
 * Returns the intent of the screen it opens next (the main screen); the request bodies by path are
 * kept in {@link #bodies}.
 */
public final class Session {
    public static final String ACCOUNT = "13800000000";
    public static final String PASSWORD = "pass123";
    public static final String USER = "{\"userCode\":\"U1001\",\"deptCode\":\"A01\",\"deptName\":\"测试网点\","
            + "\"userName\":\"张三\",\"compCode\":\"C01\",\"userMap\":{\"ymWorkNum\":\"\",\"contractorOrgCode\":\"A01\"}}";
    public static final String ACCOUNT_UCB = "{\"deviceId\":7,\"positionFlag\":0,\"orgCode\":\"A01\",\"orgName\":\"测试网点\",\"empCode\":\"U1001\","
            + "\"empName\":\"张三\",\"empId\":\"E1001\",\"orgId\":\"O1\",\"omgOrgId\":\"O1\",\"omgEmpCode\":\"U1001\"}";
    public final Map<String, String> bodies = new ConcurrentHashMap<>();
    private final boolean standIns;

    public Session() {
        this(false);
    }

    /**
     * With standIns the seed's member of staff logs in through the stand-ins of the start alone (no
     * scripted answers), with the SMS code that the backend stand-in sent.
     */
    public Session(boolean standIns) {
        this.standIns = standIns;
    }

    /**
     * Logs the account in on the login screen through the stand-in servers that the start brings
     * alone: the password typed, the SMS code that the stand-in sent typed on the code screen.
     * Returns the intent of the screen that it opens (the main screen, or after a push the list it names).
     */
    public static Intent atStandIns(NewLoginActivity login, String account, String password) throws Exception {
        ((EditText) login.findViewById(R.id.user_name)).setText(account);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        OnScreen.tap(login.findViewById(R.id.login_button));
        LoginVerifyActivity code = AppRun.open(LoginVerifyActivity.class, AppRun.started(login, LoginVerifyActivity.class));
        OnScreen.tap(code.findViewById(R.id.again_send_msg_tv));
        AppRun.until(() -> Backend.running().smsCode(account) != null);
        String sent = Backend.running().smsCode(account);
        code.oneEditText.setText(sent.substring(0, 1));
        code.twoEditText.setText(sent.substring(1, 2));
        code.threeEditText.setText(sent.substring(2, 3));
        code.fourEditText.setText(sent.substring(3, 4));
        return opened(code);
    }

    /**
     * Waits for the code screen to hand over (it starts the main screen, or the list that a push
     * names, and closes) and returns that screen's intent; the screens that earlier screens of the
     * test started meanwhile are passed by.
     */
    private static Intent opened(LoginVerifyActivity code) throws Exception {
        AppRun.until(code::isFinishing);
        Intent opened = null;
        for (Intent intent; (intent = Shadows.shadowOf(code).getNextStartedActivity()) != null; ) {
            String name = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
            if (opened == null && (name.equals(MainActivity.class.getName()) || name.equals(DeliveryPiece.class.getName()))) {
                opened = intent;
            }
        }
        return opened;
    }

    public Intent logIn() throws Exception {
        // A new process. Robolectric keeps static state from test to test: ButterKnife ignores taps
        // until a posted runnable lets them through again (a test that ended right after a tap
        // leaves it unrun), loading popups of an earlier test still count as showing, and
        // OperatePresenter's singleton holds clients made for an earlier test's server. An earlier
        // test's AsyncTasks (one queue for every test here) end before the login reopens the database.
        FutureTask<Void> earlierTasks = new FutureTask<>(new Runnable() {
            @Override
            public void run() {
            }
        }, null);
        AsyncTask.SERIAL_EXECUTOR.execute(earlierTasks);
        earlierTasks.get(60, TimeUnit.SECONDS);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(HttpCallback.class, "sProgressDialogs", new LinkedList<PopupWindow>());
        ReflectionHelpers.setStaticField(OperatePresenter.class, "operatePresenter", null);
        NewLoginActivity login = Start.launch(NewLoginActivity.class);
        if (standIns) {
            return atStandIns(login, ACCOUNT, PASSWORD);
        }
        LocalServer server = new LocalServer(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath().replaceAll("\\?.*", "");
                bodies.put(path, request.getBody().readUtf8());
                if (path.equals("/galaxy-sso-business/login")) {
                    return new MockResponse().setBody("{\"success\":true,\"data\":" + USER + "}");
                }
                if (path.equals("/bms25-main/user/ywtLogin.action")) {
                    return new MockResponse().setBody("{\"success\":true,\"data\":" + ACCOUNT_UCB + "}");
                }
                return new MockResponse().setBody("{\"success\":true,\"status\":2000}");
            }
        });
        try {
            ((EditText) login.findViewById(R.id.user_name)).setText(ACCOUNT);
            ((EditText) login.findViewById(R.id.password)).setText(PASSWORD);
            OnScreen.tap(login.findViewById(R.id.login_button));
            LoginVerifyActivity code = AppRun.open(LoginVerifyActivity.class, AppRun.started(login, LoginVerifyActivity.class));
            OnScreen.tap(code.findViewById(R.id.again_send_msg_tv));
            AppRun.until(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return bodies.containsKey("/ympVerifyCode/sendAction");
                }
            });
            code.oneEditText.setText("1");
            code.twoEditText.setText("2");
            code.threeEditText.setText("3");
            code.fourEditText.setText("4");
            return opened(code);
        } finally {
            server.stop();
        }
    }
}
