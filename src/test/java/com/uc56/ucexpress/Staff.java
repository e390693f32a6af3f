package com.uc56.ucexpress;

import backend.LocalServer;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.util.SharedPreferencesUtil;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A member of staff logged in through {@link Session}, with the app's servers answering from a
 * table: the longest key that starts the request's path and query gives the body, other requests
 * get a plain success (or the status code the codes table gives). Every request is kept as "path?query body".
 */
public final class Staff {
    public final Map<String, String> answers = new ConcurrentHashMap<>();
    /** HTTP status codes other than 200, by the same keys as the answers. */
    public final Map<String, Integer> codes = new ConcurrentHashMap<>();
    /** Answers that take this many milliseconds, by the same keys. */
    public final Map<String, Long> delays = new ConcurrentHashMap<>();
    /** Answers streamed a line at a time, this many milliseconds apart, by the same keys. */
    public final Map<String, Long> streams = new ConcurrentHashMap<>();
    public final List<String> sent = new CopyOnWriteArrayList<>();
    private LocalServer server;
    public Intent main;

    /** Logs in; the login's user also carries the job, phone and business source its answers hold. */
    public Staff logIn() throws Exception {
        main = new Session().logIn();
        BMSApplication app = BMSApplication.sBMSApplication;
        JSONObject user = new JSONObject(GsonHelper.objectToString(app.getDaoInfoYh()));
        user.put("job", "J01");
        user.put("phoneNum", Session.ACCOUNT);
        user.getJSONObject("userMap").put("opBizSource", "1");
        app.setDaoInfoYh(GsonHelper.jsonToClazz(user.toString(), LoginInfoBean.class));
        server = new LocalServer(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                sent.add(path + " " + request.getBody().readUtf8());
                String key = "";
                Set<String> keys = new HashSet<>(answers.keySet());
                keys.addAll(codes.keySet());
                keys.addAll(delays.keySet());
                keys.addAll(streams.keySet());
                for (String each : keys) {
                    if (path.startsWith(each) && each.length() > key.length()) {
                        key = each;
                    }
                }
                String body = answers.containsKey(key) ? answers.get(key) : "{\"success\":true,\"status\":2000}";
                MockResponse response = new MockResponse().setResponseCode(codes.containsKey(key) ? codes.get(key) : 200).setBody(body)
                        .setHeadersDelay(delays.containsKey(key) ? delays.get(key) : 0, TimeUnit.MILLISECONDS);
                return streams.containsKey(key) ? response.throttleBody(body.indexOf('\n') + 1, streams.get(key), TimeUnit.MILLISECONDS) : response;
            }
        });
        return this;
    }

    public MainActivity openMain() {
        return AppRun.open(MainActivity.class, main);
    }

    /** The main screen's home grid, once it shows this many cells. */
    public static RecyclerView homeGrid(MainActivity main, final int cells) throws Exception {
        final RecyclerView grid = main.findViewById(R.id.rv_main);
        AppRun.untilClock(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getChildCount() == cells;
            }
        });
        return grid;
    }

    /** Waits for the request whose path and query start with the prefix and returns it. */
    public String waitFor(final String prefix) throws Exception {
        final String[] found = new String[1];
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String each : sent) {
                    if (each.startsWith(prefix)) {
                        found[0] = each;
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Waits for the request whose path and query start with the prefix and returns its body. */
    public String body(String prefix) throws Exception {
        String request = waitFor(prefix);
        return request.substring(request.indexOf(' ') + 1);
    }

    /** How many requests whose path and query start with the prefix have been sent. */
    public int count(String prefix) {
        int count = 0;
        for (String each : sent) {
            if (each.startsWith(prefix)) {
                count++;
            }
        }
        return count;
    }

    /** True once a request whose path starts with the prefix has been sent. */
    public boolean has(String prefix) {
        return count(prefix) > 0;
    }

    public void stop() throws Exception {
        server.stop();
    }

    /**
     * Logs in (see {@link Session}) with a post that works for business source 1, as the printing
     * templates are asked for by it; the test scripts its own servers.
     */
    public static void logInAtBizSourceOne() throws Exception {
        new Session().logIn();
        LoginInfoBean user = BMSApplication.sBMSApplication.getDaoInfoYh();
        user.getUserMap().setOpBizSource("1");
        BMSApplication.sBMSApplication.setDaoInfoYh(user);
    }

    /** Sets a field of the logged-in user ("userMap." before the name sets it in the user map). */
    public static void set(String field, String value) {
        SharedPreferencesUtil prefs = BMSApplication.sBMSApplication.getDatabasePreferencesUtil();
        JsonObject user = new JsonParser().parse(prefs.getValue("yh_user", "")).getAsJsonObject();
        if (field.startsWith("userMap.")) {
            user.getAsJsonObject("userMap").addProperty(field.substring(8), value);
        } else {
            user.addProperty(field, value);
        }
        prefs.setValue("yh_user", user.toString());
    }
}
