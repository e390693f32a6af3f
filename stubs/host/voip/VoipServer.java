package voip;

import static backend.Backend.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kl.voip.biz.helper.CodeData;

import org.pjsip.pjsua2.SipPeer;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the VoIP business server of the strings (http://127.0.0.1:9090/biz/), on this
 * machine (host part, not app code). It reads the SDK's envelope (form fields d and t, d encrypted
 * with t) and answers each apiName in the same envelope from the seed (backend/seed.json: the
 * staff's IP-call account staff.ipCall, the colleagues ipContacts, the call rule ipCallRule) and
 * from what the run stored: the login checks the extension and password (and names the SIP
 * server and the message server, UDP on the same address and port); searchuser,
 * searchuserList and contactbook answer from the directory (the staff's own entry and the
 * colleagues, by department); callrule.get answers the rule that callrule.set saved last;
 * conf.start keeps the meeting and, as the conference server does, calls its creator in over SIP;
 * conf.info and conf.list answer from the meetings kept. The message channel answers the app's
 * heartbeats and the meeting commands of ConfManager on a meeting kept (dismiss, mute, kickMember;
 * 8004 for a meeting not kept or ended), then sends the meeting as it stands (command info) to its members' apps.
 * A test may script an apiName's answer ({@link #answer}); other apiNames get code 0000 and empty
 * data. The decoded requests are kept in {@link #requests}. One server holds the
 * port in the JVM: a new one ends the one an earlier start left (in this Robolectric sandbox or
 * another).
 */
public final class VoipServer {
    /** The key under which the JVM-wide System properties hold the running server's closer. */
    private static final String RUNNING = "host.voip.server";
    private static VoipServer running;

    public final List<JsonObject> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String[]> answers = new ConcurrentHashMap<>();
    private final MockWebServer server = new MockWebServer();
    private final Closeable closer = this::stop;
    /** The seed's IP-call account: extNo, password, sipId, domain. */
    private final JsonObject account;
    private final JsonObject enterprise = new JsonObject();
    /** The directory: the staff's own entry, then the colleagues; each with its deptName. */
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> depts = new ArrayList<>();
    private final Map<String, JsonObject> meetings = Collections.synchronizedMap(new LinkedHashMap<String, JsonObject>());
    private final AtomicLong meetingNo = new AtomicLong();
    private volatile JsonObject callRule;
    /** The message server: the UDP channel (the same port) that the login names. */
    private final DatagramSocket channel;
    private final Thread messages = new Thread(this::serveChannel, "voip message server");
    /** The extension that logged in with each message token. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Where the app of each extension is on the channel (the sender of its last message). */
    private final Map<String, SocketAddress> apps = new ConcurrentHashMap<>();

    public VoipServer() throws IOException {
        JsonObject seed = seed();
        JsonObject staff = seed.getAsJsonObject("staff");
        account = staff.getAsJsonObject("ipCall");
        callRule = seed.getAsJsonObject("ipCallRule");
        enterprise.addProperty("id", 1);
        enterprise.add("entName", staff.get("compName"));
        enterprise.add("domain", account.get("domain"));
        JsonObject self = new JsonObject();
        self.add("extNo", account.get("extNo"));
        self.add("name", staff.get("userName"));
        self.add("mobile", staff.get("phoneNum"));
        self.add("sipId", account.get("sipId"));
        self.add("deptName", staff.get("deptName"));
        users.add(self);
        for (JsonElement contact : seed.getAsJsonArray("ipContacts")) {
            users.add(contact.getAsJsonObject());
        }
        for (JsonObject user : users) {
            user.addProperty("id", users.indexOf(user) + 1);
            JsonObject dept = dept(user);
            if (dept == null) {
                dept = new JsonObject();
                dept.addProperty("id", depts.size() + 1);
                dept.add("entId", enterprise.get("id"));
                dept.addProperty("pDeptId", 0);
                dept.add("deptName", user.get("deptName"));
                dept.addProperty("deptPath", "/" + user.get("deptName").getAsString());
                dept.addProperty("staffCnt", 0);
                depts.add(dept);
            }
            dept.addProperty("staffCnt", dept.get("staffCnt").getAsInt() + 1);
        }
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
                String apiName = req.get("apiName").getAsString();
                String[] answer = answers.get(apiName);
                JsonObject resp = answer == null ? answer(apiName, req.has("data") ? req.getAsJsonObject("data") : new JsonObject())
                        : reply(answer[0], answer[1], new JsonParser().parse(answer[2]));
                return new MockResponse().setBody(CodeData.encryptData(t, resp));
            }
        });
        synchronized (System.getProperties()) {
            Object earlier = System.getProperties().get(RUNNING);
            if (earlier instanceof Closeable) {
                ((Closeable) earlier).close();
            }
            server.start(InetAddress.getByName("127.0.0.1"), 9090);
            channel = new DatagramSocket(9090, InetAddress.getByName("127.0.0.1"));
            System.getProperties().put(RUNNING, closer);
        }
        messages.setDaemon(true);
        messages.start();
        running = this;
    }

    /** The seed of the run (backend/seed.json). */
    public static JsonObject seed() throws IOException {
        try (Reader in = new InputStreamReader(VoipServer.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    /** The server started last in this sandbox, or null. */
    public static VoipServer running() {
        return running;
    }

    /** Answers the api with code, desc and retData (JSON), over what the server would answer. */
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

    private static JsonObject reply(String code, String desc, JsonElement retData) {
        JsonObject resp = new JsonObject();
        resp.addProperty("code", code);
        resp.addProperty("desc", desc);
        resp.add("retData", retData);
        return resp;
    }

    /** The server's own answer to the api with the request's data. */
    private JsonObject answer(String apiName, JsonObject data) {
        JsonObject ret = new JsonObject();
        switch (apiName) {
            case "com.api.user.app.login":
                if (!text(account, "extNo").equals(text(data, "extNo")) || !text(account, "password").equals(text(data, "pwd"))) {
                    return reply("9001", "分机号或密码错误", ret);
                }
                String token = Long.toHexString(System.nanoTime());
                tokens.put(token, text(account, "extNo"));
                ret.addProperty("appMsgToken", token);
                ret.add("extUser", users.get(0));
                JsonObject sip = new JsonObject();
                sip.add("sipId", account.get("sipId"));
                sip.add("pwd", account.get("password"));
                ret.add("sipAccount", sip);
                ret.add("enterprise", enterprise);
                JsonObject servers = new JsonObject();
                servers.add("sipServer", account.get("domain"));
                servers.addProperty("msgServer", channel.getLocalAddress().getHostAddress() + ":" + channel.getLocalPort());
                ret.add("serverInfo", servers);
                break;
            case "com.api.user.app.searchuser":
                JsonObject match = find(data);
                if (match != null) {
                    ret.add("extUser", match);
                    ret.add("dept", dept(match));
                }
                break;
            case "com.api.user.app.searchuserList":
                String key = text(data, "searchKey");
                JsonArray found = new JsonArray();
                for (JsonObject user : users) {
                    if (text(user, "name").contains(key) || text(user, "extNo").contains(key) || text(user, "mobile").contains(key)) {
                        found.add(user);
                    }
                }
                ret.add("extUserList", found);
                JsonArray foundDepts = new JsonArray();
                for (JsonObject dept : depts) {
                    if (text(dept, "deptName").contains(key)) {
                        foundDepts.add(dept);
                    }
                }
                ret.add("deptList", foundDepts);
                break;
            case "com.api.user.app.contactbook":
                JsonArray members = new JsonArray();
                JsonArray subDepts = new JsonArray();
                for (JsonObject dept : depts) {
                    if (text(data, "deptId").equals(text(dept, "id"))) {
                        for (JsonObject user : users) {
                            if (dept(user) == dept) {
                                members.add(user);
                            }
                        }
                    } else if (text(data, "deptId").isEmpty() || "null".equals(text(data, "deptId"))) {
                        subDepts.add(dept);
                    }
                }
                ret.add("extUserList", members);
                ret.add("deptList", subDepts);
                break;
            case "com.api.user.app.callrule.set":
                callRule = new JsonParser().parse(text(data, "callRule")).getAsJsonObject();
                ret.add("callRule", callRule);
                break;
            case "com.api.user.app.callrule.get":
                ret.add("callRule", callRule);
                break;
            case "com.api.user.app.conf.start":
                ret.add("conference", start(new JsonParser().parse(text(data, "confInfo")).getAsJsonObject()));
                break;
            case "com.api.user.app.conf.info":
                JsonObject meeting = meetings.get(text(data, "confId"));
                if (meeting == null) {
                    return reply("9002", "会议不存在", ret);
                }
                ret.add("conference", meeting);
                break;
            case "com.api.user.app.conf.list":
                JsonArray list = new JsonArray();
                synchronized (meetings) {
                    for (JsonObject each : meetings.values()) {
                        list.add(each);
                    }
                }
                ret.add("conferenceList", list);
                break;
            default:
                break;
        }
        return reply("0000", "", ret);
    }

    /** The directory entry with the extension, mobile or tel that the request names, or null. */
    private JsonObject find(JsonObject data) {
        for (JsonObject user : users) {
            for (String field : new String[]{"extNo", "mobile", "tel"}) {
                if (!text(data, field).isEmpty() && text(data, field).equals(text(user, field))) {
                    return user;
                }
            }
        }
        return null;
    }

    /** The department of the directory entry, or null. */
    private JsonObject dept(JsonObject user) {
        for (JsonObject dept : depts) {
            if (text(dept, "deptName").equals(text(user, "deptName"))) {
                return dept;
            }
        }
        return null;
    }

    /**
     * Keeps the meeting under a new id, its members known by extension or else by mobile, each
     * being called; then, as the conference server does, calls the creator in (an INVITE that
     * names the meeting) a moment after the answer.
     */
    private JsonObject start(final JsonObject conf) {
        final String id = String.valueOf(meetingNo.incrementAndGet());
        conf.addProperty("id", id);
        conf.addProperty("startTime", String.valueOf(System.currentTimeMillis()));
        conf.addProperty("state", 0);
        String creatorSipId = "";
        JsonArray members = conf.has("memberList") ? conf.getAsJsonArray("memberList") : new JsonArray();
        for (int i = 0; i < members.size(); i++) {
            JsonObject member = members.get(i).getAsJsonObject();
            member.addProperty("id", id + "_" + (i + 1));
            member.addProperty("state", 3);
            for (JsonObject user : users) {
                if (text(user, "extNo").equals(text(member, "callNumber"))) {
                    member.add("extNo", user.get("extNo"));
                    if (text(user, "extNo").equals(text(conf, "creatorExtNo"))) {
                        member.addProperty("isChairMan", true);
                        creatorSipId = text(user, "sipId");
                    }
                }
            }
            if (!member.has("extNo")) {
                member.add("mobile", member.get("callNumber"));
            }
        }
        meetings.put(id, conf);
        final String to = creatorSipId;
        new Thread(() -> {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return;
            }
            String domain = text(account, "domain");
            SipPeer.invite("\"conf\" <sip:conf" + id + "@" + domain + ">",
                    "To: <sip:" + to + "@" + domain + ">\nX-CONF-REMOTE-INFO: conf_" + id + "_" + text(conf, "creatorExtNo"));
        }, "conference call-in").start();
        return conf;
    }

    /**
     * Reads the channel's messages (each encrypted, one a line): a heartbeat is answered; a
     * meeting command (header conf) on a meeting kept is applied and answered, then the meeting
     * goes to its members; an acknowledgement (revd) needs nothing.
     */
    private void serveChannel() {
        byte[] buffer = new byte[65536];
        while (!channel.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                channel.receive(packet);
                for (String line : new String(buffer, 0, packet.getLength(), StandardCharsets.UTF_8).split("\n")) {
                    JsonObject msg = new JsonParser().parse(CodeData.decryptData(line)).getAsJsonObject();
                    String ext = tokens.get(text(msg, "tk"));
                    if (ext == null) {
                        continue;
                    }
                    apps.put(ext, packet.getSocketAddress());
                    JsonObject resp = new JsonObject();
                    resp.add("id", msg.get("id"));
                    resp.add("header", msg.get("header"));
                    resp.addProperty("code", "200");
                    if ("hrt".equals(text(msg, "header"))) {
                        send(resp, packet.getSocketAddress());
                    } else if ("conf".equals(text(msg, "header"))) {
                        JsonObject trans = msg.getAsJsonObject("obj");
                        JsonObject meeting = meetings.get(text(trans, "confId"));
                        JsonObject result = new JsonObject();
                        result.add("command", trans.get("command"));
                        result.addProperty("code", meeting == null || meeting.get("state").getAsInt() == 3 ? "8004"
                                : command(meeting, text(trans, "command"), trans.has("obj") ? trans.getAsJsonObject("obj") : new JsonObject()));
                        resp.add("obj", result);
                        send(resp, packet.getSocketAddress());
                        if ("0000".equals(text(result, "code"))) {
                            tell(meeting);
                        }
                    }
                }
            } catch (IOException | RuntimeException e) {
                if (!channel.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** Applies the command (with its obj) to the meeting; the answer's code (9000: a command not served here). */
    private String command(JsonObject meeting, String command, JsonObject obj) {
        synchronized (meeting) {
            switch (command) {
                case "dismiss":
                    meeting.addProperty("state", 3);
                    return "0000";
                case "mute":
                    meeting.add("isMute", obj.get("isMute"));
                    return "0000";
                case "kickMember":
                    JsonArray members = meeting.getAsJsonArray("memberList");
                    for (int i = members.size() - 1; i >= 0; i--) {
                        if (text(members.get(i).getAsJsonObject(), "id").equals(text(obj, "id"))) {
                            members.remove(i);
                        }
                    }
                    return "0000";
                default:
                    return "9000";
            }
        }
    }

    /** Sends the meeting as it stands (command info) to the apps of its members on the channel. */
    private void tell(JsonObject meeting) throws IOException {
        JsonObject info = new JsonObject();
        info.addProperty("command", "info");
        info.addProperty("code", "0000");
        info.add("obj", meeting);
        JsonObject push = new JsonObject();
        push.addProperty("id", UUID.randomUUID().toString());
        push.addProperty("header", "conf");
        push.addProperty("code", "200");
        push.add("obj", info);
        for (JsonElement member : meeting.getAsJsonArray("memberList")) {
            SocketAddress app = apps.get(text(member.getAsJsonObject(), "extNo"));
            if (app != null) {
                send(push, app);
            }
        }
    }

    private void send(JsonObject message, SocketAddress to) throws IOException {
        byte[] data = (CodeData.encryptData(message) + "\n").getBytes(StandardCharsets.UTF_8);
        channel.send(new DatagramPacket(data, data.length, to));
    }

    public void stop() throws IOException {
        channel.close();
        try {
            messages.join(); // the port is free once its reader has left
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        System.getProperties().remove(RUNNING, closer);
        server.shutdown();
    }
}
