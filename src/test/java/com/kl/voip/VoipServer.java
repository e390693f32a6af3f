package com.kl.voip;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kl.voip.biz.VoipManager;
import com.kl.voip.biz.data.cache.SipLoginInfoCache;
import com.kl.voip.biz.data.model.sip.SipLoginState;
import com.kl.voip.biz.helper.CodeData;
import com.uc56.ucexpress.AppRun;
import com.welravia.ipcall.IpApp;
import com.welravia.ipcall.data.cache.IpAccountCache;
import com.welravia.ipcall.helper.IpCallHelper;

import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The VoIP business server of the strings (http://127.0.0.1:9090/biz/), on this machine. It reads
 * the SDK's envelope (form fields d and t, d encrypted with t) and answers each apiName with the
 * retData the test gives, in the same envelope; other apiNames get code 0000 and empty data.
 * The decoded requests are kept in {@link #requests}.
 */
public final class VoipServer {
    public final List<JsonObject> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String[]> answers = new HashMap<>();
    private final MockWebServer server = new MockWebServer();

    public VoipServer() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                Map<String, String> form = new HashMap<>();
                for (String pair : request.getBody().readUtf8().split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        form.put(pair.substring(0, eq), pair.substring(eq + 1));
                    }
                }
                String t = form.get("t");
                String d = form.get("d").replace("_a", "/").replace("_b", "+").replace("_c", "=");
                JsonObject req = new JsonParser().parse(CodeData.decryptData(t, d)).getAsJsonObject();
                requests.add(req);
                String[] answer = answers.get(req.get("apiName").getAsString());
                Map<String, Object> resp = new HashMap<>();
                resp.put("code", answer == null ? "0000" : answer[0]);
                resp.put("desc", answer == null ? "" : answer[1]);
                resp.put("retData", answer == null ? new HashMap<>() : new Gson().fromJson(answer[2], Object.class));
                return new MockResponse().setBody(CodeData.encryptData(t, resp));
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 9090);
    }

    /** Answers the api with code, desc and retData (JSON). */
    public VoipServer answer(String apiName, String code, String desc, String retData) {
        answers.put(apiName, new String[]{code, desc, retData});
        return this;
    }

    /** The last decoded request of the api, or null. */
    public JsonObject last(String apiName) {
        JsonObject found = null;
        for (JsonObject req : requests) {
            if (apiName.equals(req.get("apiName").getAsString())) {
                found = req;
            }
        }
        return found;
    }

    /** The extension the app logs in with {@link #loggedIn()}, and its SIP id. */
    public static final String EXT = "8001";
    public static final String SIP_ID = "18001";

    /**
     * Logs the IP-call account in as the app does after the staff login (IpCallHelper.login), this
     * server answering the login and the lookup of the account's own directory entry; waits until
     * the SIP account is registered and the user is stored.
     */
    public VoipServer loggedIn() throws Exception {
        answer("com.api.user.app.login", "0000", "", "{\"appMsgToken\":\"\",\"extUser\":{\"extNo\":\"" + EXT + "\"},"
                + "\"sipAccount\":{\"sipId\":\"" + SIP_ID + "\",\"pwd\":\"s" + EXT + "\"},"
                + "\"enterprise\":{\"domain\":\"127.0.0.1\"}}");
        answer("com.api.user.app.searchuser", "0000", "", "{\"extUser\":{\"id\":11,\"extNo\":\"" + EXT + "\","
                + "\"name\":\"张三\",\"sipId\":\"" + SIP_ID + "\"},\"dept\":{\"deptName\":\"客服部\"}}");
        answer("com.api.user.app.searchuserList", "0000", "", "{\"extUserList\":[],\"deptList\":[]}");
        IpCallHelper.login(EXT, "p" + EXT);
        AppRun.until(() -> VoipManager.getInstance().getSipLoginStatus() == SipLoginState.SIP_LOGIN_SUCCESS
                && IpAccountCache.getMcUser() != null);
        return this;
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

    public void stop() throws IOException {
        server.shutdown();
    }
}
