package com.uc56.ucexpress;

import backend.LocalServer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.main.PrivilegeBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.presenter.PushPresenter;
import com.uc56.ucexpress.util.MainOperateUtils;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A member of staff at work: logged in, on the main screen, with the servers on this machine
 * answering each path as the test scripts it. Keeps what the app sent to each path (the body, or
 * the query of a request without one).
 */
public final class AtWork {
    public static final String OK = "{\"success\":true,\"status\":2000}";
    public final MainActivity main;
    private final LocalServer server;
    private final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    private final Map<String, List<String>> sent = new ConcurrentHashMap<>();

    /** The screen the login opened (the main screen, or the delivery list after a push tap). */
    public final Intent first;

    public AtWork() throws Exception {
        this(false);
    }

    /**
     * Logs in; with pushTapped the login was started by a tap on a push message, so the app goes
     * to the delivery list instead of the main screen (which then is not opened).
     */
    public AtWork(boolean pushTapped) throws Exception {
        PushPresenter.jpushClick = pushTapped;
        Intent intent = new Session().logIn();
        first = intent;
        server = new LocalServer(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath().replaceAll("\\?.*", "");
                String body = request.getBody().readUtf8();
                if (body.isEmpty() && request.getPath().contains("?")) {
                    body = request.getPath().replaceAll(".*\\?", "");
                }
                sent.computeIfAbsent(path, key -> new CopyOnWriteArrayList<>()).add(body);
                MockResponse answer = answers.get(path);
                for (Map.Entry<String, MockResponse> entry : answers.entrySet()) {
                    String key = entry.getKey();
                    int query = key.indexOf('?');
                    if (query > 0 && key.substring(0, query).equals(path)
                            && (request.getPath() + body).contains(key.substring(query + 1))) {
                        answer = entry.getValue();
                    }
                }
                return answer != null ? answer : new MockResponse().setBody(OK);
            }
        });
        main = pushTapped ? null : AppRun.open(MainActivity.class, intent);
    }

    /** The staff member's business line, as a login answer carries it in its user map. */
    public AtWork bizSource(String bizSource) {
        LoginInfoBean user = BMSApplication.sBMSApplication.getDaoInfoYh();
        user.getUserMap().setOpBizSource(bizSource);
        BMSApplication.sBMSApplication.setDaoInfoYh(user);
        return this;
    }

    /**
     * The server answers this path with the JSON body; "path?text" answers only the requests to
     * the path whose query or body holds the text.
     */
    public AtWork answer(String path, String json) {
        answers.put(path, new MockResponse().setBody(json));
        return this;
    }

    /** The server answers this path with an HTTP error. */
    public AtWork fail(String path, int code) {
        answers.put(path, new MockResponse().setResponseCode(code).setBody(""));
        return this;
    }

    /** Everything the app sent to the path so far (empty if nothing). */
    public List<String> sent(String path) {
        List<String> list = sent.get(path);
        return list == null ? new CopyOnWriteArrayList<String>() : list;
    }

    /** Waits until the app has sent the path its n-th request and returns that request. */
    public String await(final String path, final int n) throws Exception {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sent(path).size() >= n;
            }
        });
        return sent(path).get(n - 1);
    }

    public String await(String path) throws Exception {
        return await(path, 1);
    }

    /** Taps the menu entry of that name (as the menu list does) and opens the screen it starts. */
    public <T extends Activity> T menu(int nameRes, Class<T> screen) throws Exception {
        PrivilegeBean entry = new PrivilegeBean();
        entry.privilegeName = main.getString(nameRes);
        new MainOperateUtils().mutualJumpOpenActivity(entry, main, null);
        return next(main, screen);
    }

    /** Hands the result the child screen set back to the screen that started it, as the system does. */
    public static void returnResult(Activity from, Activity child) {
        Shadows.shadowOf(from).receiveResult(child.getIntent(), Shadows.shadowOf(child).getResultCode(),
                Shadows.shadowOf(child).getResultIntent());
    }

    /** Opens the screen that the activity starts next, checking it is the one expected. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        Intent intent = AppRun.started(from);
        if (!screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("opened " + intent.getComponent().getClassName());
        }
        return AppRun.open(screen, intent);
    }

    /**
     * Like AppRun.until, but the main looper's clock moves on 50 ms a round, so what the screens
     * post with a delay runs too.
     */
    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** The texts of the dialog showing last ("" when none shows). */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        Start.printTexts(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    /** The scan records of an upload body ({"listData": the records, as JSON text}). */
    public static JsonArray listData(String body) {
        return new JsonParser().parse(new JsonParser().parse(body).getAsJsonObject().get("listData").getAsString()).getAsJsonArray();
    }

    public void close() throws Exception {
        // Runs what the last taps posted (ButterKnife re-enables its clicks, app-wide, that way).
        ShadowLooper.idleMainLooper();
        PushPresenter.jpushClick = false;
        server.stop();
    }
}
