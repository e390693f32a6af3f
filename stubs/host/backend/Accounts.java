package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * The app's servers for the login and the account: the staff number and password, the SMS code,
 * the post, settings and switches, devices and versions, base data and the background calls
 * (part of the {@link Backend} stand-in).
 */
final class Accounts {
    /** The lit segments of each digit on the picture captcha (bit 0 the top one, then clockwise, bit 6 the middle). */
    private static final int[] DIGITS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
    private static final int[][] SEGMENTS = {{0, 0, 12, 3}, {9, 0, 3, 11}, {9, 10, 3, 11}, {0, 18, 12, 3}, {0, 10, 3, 11},
            {0, 0, 3, 11}, {0, 9, 12, 3}};
    private final Backend backend;
    /** The SMS code sent last, by phone. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** The member of staff logged in last: the seed's staff until another of the device's accounts logs in. */
    private volatile JsonObject staff;
    /** The MD5 of each account's password: the seed's until a reset or change. */
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    /** The post the staff work in now: their own outlet from the login on, until a switch. */
    private volatile JsonObject post;
    /** The login ticket handed out last (the CASTGC cookie), which a PC login confirmation carries. */
    private volatile String ticket = "";
    /** The text of the picture captcha shown last. */
    private volatile String captcha = "";
    /** The devices the staff logged in on: the seed's and those the app adds. */
    private final List<JsonObject> devices = new CopyOnWriteArrayList<>();
    /** The accounts logged in on each device, for switching account. */
    private final List<JsonObject> accounts = new CopyOnWriteArrayList<>();
    /** PC login codes confirmed by the staff (a confirmed code is used up). */
    private final Map<String, String> pcCodes = new ConcurrentHashMap<>();
    /** The push sockets the app opened, by socket id. */
    private final Map<String, WebSocket> sockets = new ConcurrentHashMap<>();
    /** The socket id the app reported last. */
    private volatile String socketId = "";

    Accounts(final Backend backend) {
        this.backend = backend;
        staff = backend.seed.getAsJsonObject("staff");
        for (JsonObject member : members()) {
            passwords.put(member.get("account").getAsString(), md5(member.get("password").getAsString()));
        }
        post = posts().get(0).getAsJsonObject();
        for (JsonElement device : backend.seed.getAsJsonArray("devices")) {
            devices.add(device.getAsJsonObject());
        }
        backend.on("/galaxy-sso-business/login", this::login);
        backend.on("/bms25-main/user/ywtLogin.action", this::loginUcb);
        backend.on("/ympVerifyCode/sendAction", this::sendCode);
        backend.on("/ympVerifyCode/verifyAction", this::verifyCode);
        backend.on("/yzj-api/user/getByWorkNo", this::ipCallAccount);
        backend.on("/online/appApi/queryHcode", this::numberRegions);
        backend.on("/ympDevice/addDevice", this::addDevice);
        backend.on("/ympDevice/queryDevices", this::queryDevices);
        backend.on("/galaxy-sso-business/devicesLogin", this::devicesLogin);
        backend.on("/galaxy-sso-business/captcha", this::captcha);
        backend.on("/galaxy-user-business/sys/user/sendMessage", this::sendResetCode);
        backend.on("/galaxy-user-business/sys/user/updaPassWordByPhone", this::resetByPhone);
        backend.on("/bms25-main/user/v1/sendVerificationCode.action", this::sendVerificationCode);
        backend.on("/bms25-main/user/v1/resetPassword.action", this::resetPassword);
        backend.on("/bms25-main/home/v1/updatePassword.action", this::changePassword);
        backend.on("/galaxy-user-business/user/yhUser/queryUserPartTimeInfo", call -> Backend.ok(posts()));
        backend.on("/galaxy-user-business/sys/user/changeCurrentUser", this::changePost);
        backend.on("/galaxy-user-business/api/userDept/getCurrentUser", call -> Backend.ok(user()));
        backend.on("/galaxy-mobile-business/mobile/changeAccount/queryAccountList", this::accountList);
        backend.on("/galaxy-mobile-business/mobile/changeAccount/removeAccount", this::removeAccount);
        backend.on("/galaxy-user-business/sso/wechat/ywtSmLogin", this::pcWebLogin);
        backend.on("/galaxy-user-business/sys/user/changeScanUuid", this::pcLogin);
        backend.on("/ympVersion/checkVersion", this::checkVersion);
        backend.on("/ympVersion/page", this::versionPage);
        for (JsonElement version : backend.seed.getAsJsonArray("versions")) {
            backend.on(URI.create(version.getAsJsonObject().get("updateUrl").getAsString()).getPath(), call -> download(version.getAsJsonObject()));
        }
        backend.on("/galaxy-basedict-business/api/dict/queryDict", this::queryDict);
        backend.on("/galaxy-mobile-business/dictionary/queryBatchDistValues", this::queryDictValues);
        backend.on("/galaxy-mobile-business/ucb/sysParam/query", this::freightSwitch);
        backend.on("/galaxy-mobile-business/ucb/sysParam/save", this::saveFreightSwitch);
        backend.on("/galaxy-mobile-business/job/queryConfigs", this::jobConfigs);
        backend.on("/galaxy-mobile-business/job/queryConfigItem", this::jobConfigItem);
        backend.on("/galaxy-mobile-business/job/updateConfig", this::saveJobConfig);
        backend.on("/galaxy-mobile-business/sync/getSyncServerData", this::districts);
        backend.on("/bms25-main/home/systemTime.action", call -> Backend.ok(Backend.now()));
        backend.on("/bms25-main/param/list.action", this::params);
        backend.on("/bms25-main/home/updateSocketId.action", this::updateSocketId);
        backend.on("/bms25-main/socket/", this::socket);
    }

    /** The seed's staff and the other staff who log in on the device. */
    private List<JsonObject> members() {
        List<JsonObject> members = new ArrayList<>();
        members.add(backend.seed.getAsJsonObject("staff"));
        for (JsonElement other : backend.seed.getAsJsonArray("otherStaff")) {
            members.add(other.getAsJsonObject());
        }
        return members;
    }

    /** The member of staff with the account and the MD5 of its password, or null. */
    private JsonObject member(String account, String password) {
        for (JsonObject member : members()) {
            if (member.get("account").getAsString().equals(account) && passwords.get(account).equals(password)) {
                return member;
            }
        }
        return null;
    }

    /** The member of staff logged in last. */
    JsonObject staff() {
        return staff;
    }

    /**
     * The staff number and the MD5 of the password, checked against each member of staff's; the
     * user in their own outlet, with the login ticket as its cookie. The device's account list keeps it.
     */
    private Object login(Backend.Call call) {
        JsonObject member = member(call.param("username"), call.param("password"));
        if (member == null) {
            return Backend.refused("用户名或密码错误");
        }
        staff = member;
        post = posts().get(0).getAsJsonObject();
        ticket = "TGT-" + Long.toHexString(System.nanoTime());
        keepAccount(call.param("deviceNo"));
        return new MockResponse().setBody(Backend.ok(user()).toString()).addHeader("Set-Cookie", "CASTGC=" + ticket + "; Path=/");
    }

    /** The staff's user in the post they work in now. */
    private JsonObject user() {
        JsonObject user = new JsonObject();
        for (String field : new String[]{"userCode", "userName", "job", "jobName", "phoneNum", "opBizSource", "orgId"}) {
            user.add(field, staff.get(field));
        }
        user.add("deptCode", post.get("siteCode"));
        user.add("deptName", post.get("sectionName"));
        user.add("compCode", post.get("compCode"));
        user.add("compName", post.get("compName"));
        user.add("orgCode", staff.get("deptCode"));
        user.addProperty("token", "T" + Long.toHexString(System.nanoTime()));
        JsonObject userMap = new JsonObject();
        userMap.add("ymWorkNum", staff.get("ymWorkNum"));
        userMap.add("contractorOrgCode", post.has("contractCode") ? post.get("contractCode") : post.get("siteCode"));
        userMap.add("contractorOrgName", post.get("contractName"));
        userMap.add("opBizSource", staff.get("opBizSource"));
        user.add("userMap", userMap);
        return user;
    }

    /** The staff's posts: their own outlet first, then the seed's part-time posts. */
    private JsonArray posts() {
        JsonObject own = new JsonObject();
        own.add("siteCode", staff.get("deptCode"));
        own.add("sectionCode", staff.get("deptCode"));
        own.add("sectionName", staff.get("deptName"));
        own.add("compCode", staff.get("compCode"));
        own.add("compName", staff.get("compName"));
        JsonArray posts = new JsonArray();
        posts.add(own);
        posts.addAll(staff.getAsJsonArray("partTimePosts"));
        return posts;
    }

    /** The waybill platform's account of the same member of staff. */
    private Object loginUcb(Backend.Call call) {
        JsonObject staff = member(call.param("phone"), call.param("password"));
        if (staff == null) {
            return Backend.refused("用户名或密码错误");
        }
        JsonObject account = new JsonObject();
        account.add("deviceId", staff.get("deviceId"));
        account.addProperty("positionFlag", 0);
        account.add("orgCode", staff.get("deptCode"));
        account.add("orgName", staff.get("deptName"));
        account.add("omgOrgId", staff.get("orgId"));
        account.add("orgId", staff.get("orgId"));
        account.add("empCode", staff.get("userCode"));
        account.add("omgEmpCode", staff.get("userCode"));
        account.add("empName", staff.get("userName"));
        account.add("empId", staff.get("empId"));
        account.add("ymEmpCode", staff.get("ymWorkNum"));
        return Backend.ok(account);
    }

    /** Sends a new four-digit code to the phone: here it is printed. */
    private Object sendCode(Backend.Call call) {
        send(call.param("phone"));
        return null;
    }

    private void send(String phone) {
        String code = String.format("%04d", new Random().nextInt(10000));
        codes.put(String.valueOf(phone), code);
        System.out.println("SMS to " + phone + ": verification code " + code);
    }

    private Object verifyCode(Backend.Call call) {
        String code = codes.get(String.valueOf(call.param("phone")));
        if (code == null || !code.equals(call.param("code"))) {
            JsonObject wrong = new JsonObject();
            wrong.addProperty("success", true);
            wrong.addProperty("status", 4000);
            wrong.addProperty("message", "验证码错误");
            return wrong;
        }
        return null;
    }

    /** The IP-call extension of the staff with the work number (their ipCall), or no data (none has one). */
    private Object ipCallAccount(Backend.Call call) {
        if (!staff.has("ipCall") || !staff.get("ymWorkNum").getAsString().equals(call.param("workNo"))) {
            return Backend.ok(null);
        }
        JsonObject extension = new JsonObject();
        extension.add("extNo", staff.getAsJsonObject("ipCall").get("extNo"));
        extension.add("password", staff.getAsJsonObject("ipCall").get("password"));
        return Backend.ok(extension);
    }

    /** The region of each number prefix asked (comma separated) from the seed's numberRegions; state -1 for one unknown. */
    private Object numberRegions(Backend.Call call) {
        JsonArray found = new JsonArray();
        for (String prefix : call.param("phone").split(",")) {
            JsonObject region = backend.seedRecord("numberRegions", "phone", prefix);
            if (region == null) {
                region = new JsonObject();
                region.addProperty("phone", prefix);
                region.addProperty("state", "-1");
            }
            found.add(region);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0");
        answer.add("retData", found);
        return answer;
    }

    /** Registers the device the staff logged in on (again: it logs in now). */
    private Object addDevice(Backend.Call call) {
        JsonObject device = call.json();
        for (JsonObject known : devices) {
            if (Objects.equals(text(known, "deviceNumber"), call.param("deviceNumber"))
                    && Objects.equals(text(known, "empCode"), call.param("empCode"))) {
                devices.remove(known);
            }
        }
        device.addProperty("appName", "UCB-AHC");
        device.addProperty("lastLoginTime", Backend.now());
        device.addProperty("trustStatus", 1);
        device.addProperty("onlineStatus", 1);
        devices.add(device);
        return null;
    }

    private Object queryDevices(Backend.Call call) {
        JsonArray found = new JsonArray();
        for (JsonObject device : devices) {
            if (Objects.equals(text(device, "empCode"), call.param("empCode"))) {
                found.add(device);
            }
        }
        return Backend.ok(found);
    }

    /** This device's login in the post the staff work in now: its token, and the account list follows it. */
    private Object devicesLogin(Backend.Call call) {
        keepAccount(call.param("deviceNo"));
        return Backend.ok("D" + Long.toHexString(System.nanoTime()));
    }

    /**
     * Keeps the staff's account, in the post they work in now, among those logged in on the
     * device. A device's first login finds the seed's other staff there already (they logged in on
     * it before), with the passwords it keeps for them.
     */
    private void keepAccount(String deviceNo) {
        JsonObject account = null;
        boolean known = false;
        for (JsonObject each : accounts) {
            if (Objects.equals(text(each, "deviceNo"), deviceNo)) {
                known = true;
                account = Objects.equals(text(each, "loginName"), text(staff, "account")) ? each : account;
            }
        }
        if (!known) {
            for (JsonElement other : backend.seed.getAsJsonArray("otherStaff")) {
                JsonObject kept = account(deviceNo, other.getAsJsonObject());
                kept.add("userPwd", other.getAsJsonObject().get("password"));
                accounts.add(kept);
            }
        }
        if (account == null) {
            account = account(deviceNo, staff);
            accounts.add(account);
        }
        account.add("compCode", post.get("compCode"));
        account.add("compName", post.get("compName"));
        account.add("deptName", post.get("sectionName"));
    }

    private static JsonObject account(String deviceNo, JsonObject member) {
        JsonObject account = new JsonObject();
        account.addProperty("id", "AC" + Long.toHexString(System.nanoTime()));
        account.addProperty("deviceNo", deviceNo);
        account.add("loginName", member.get("account"));
        account.add("userName", member.get("userName"));
        account.add("jobName", member.get("jobName"));
        account.add("compCode", member.get("compCode"));
        account.add("compName", member.get("compName"));
        account.add("deptName", member.get("deptName"));
        return account;
    }

    private Object accountList(Backend.Call call) {
        JsonArray found = new JsonArray();
        for (JsonObject account : accounts) {
            if (Objects.equals(text(account, "deviceNo"), call.param("deviceNo"))) {
                found.add(account);
            }
        }
        JsonObject list = new JsonObject();
        list.addProperty("code", 0);
        list.add("data", found);
        return Backend.ok(list);
    }

    private Object removeAccount(Backend.Call call) {
        for (JsonObject account : accounts) {
            if (account.get("id").getAsString().equals(call.param("accountId"))) {
                accounts.remove(account);
            }
        }
        return null;
    }

    /** A new picture captcha: four digits drawn as segments (the text is printed too). */
    private Object captcha(Backend.Call call) throws Exception {
        captcha = String.format("%04d", new Random().nextInt(10000));
        System.out.println("Picture captcha: " + captcha);
        BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D pen = image.createGraphics();
        pen.setColor(Color.WHITE);
        pen.fillRect(0, 0, 80, 30);
        pen.setColor(Color.DARK_GRAY);
        for (int i = 0; i < 4; i++) {
            int lit = DIGITS[captcha.charAt(i) - '0'];
            for (int segment = 0; segment < 7; segment++) {
                if ((lit >> segment & 1) == 1) {
                    int[] r = SEGMENTS[segment];
                    pen.fillRect(6 + i * 18 + r[0], 4 + r[1], r[2], r[3]);
                }
            }
        }
        pen.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new MockResponse().addHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray()));
    }

    /** Whether the phone is the staff's, whose password can be reset with a code sent to it. */
    private boolean staffPhone(String phone) {
        return staff.get("phoneNum").getAsString().equals(phone) || staff.get("account").getAsString().equals(phone);
    }

    /** The phone code of a password reset, asked for with the picture captcha shown last. */
    private Object sendResetCode(Backend.Call call) {
        JsonObject answer = new JsonObject();
        if (captcha.isEmpty() || !captcha.equalsIgnoreCase(call.param("captcha"))) {
            answer.addProperty("status", "400");
            answer.addProperty("message", "图形验证码错误");
        } else if (!staffPhone(call.param("phone"))) {
            answer.addProperty("status", "400");
            answer.addProperty("message", "手机号未注册");
        } else {
            captcha = "";
            send(call.param("phone"));
            answer.addProperty("status", "200");
            answer.addProperty("success", true);
        }
        return answer;
    }

    /** Sets the new password when the phone code is the one sent; the login then checks it. */
    private Object resetByPhone(Backend.Call call) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "200");
        if (!reset(call.param("phone"), call.param("verifyCode"), md5(String.valueOf(call.param("password"))))) {
            answer.addProperty("success", "fail");
            answer.addProperty("message", "验证码错误");
        } else {
            answer.addProperty("success", "success");
        }
        return answer;
    }

    private boolean reset(String phone, String code, String newPassword) {
        if (!staffPhone(phone) || code == null || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        passwords.put(staff.get("account").getAsString(), newPassword);
        return true;
    }

    /** The waybill platform's reset code: sent to the staff's phone, answering their staff number. */
    private Object sendVerificationCode(Backend.Call call) {
        if (!staffPhone(call.param("phone"))) {
            return Backend.refused("手机号未注册");
        }
        send(call.param("phone"));
        JsonObject data = new JsonObject();
        data.add("empCode", staff.get("userCode"));
        return Backend.ok(data);
    }

    private Object resetPassword(Backend.Call call) {
        if (!reset(call.param("phone"), call.param("code"), call.param("newPassword"))) {
            return Backend.refused("验证码错误");
        }
        return null;
    }

    /** A new password from settings, when the old one is right. */
    private Object changePassword(Backend.Call call) {
        if (!passwords.get(staff.get("account").getAsString()).equals(call.param("oldPassword"))) {
            return Backend.refused("原密码错误");
        }
        passwords.put(staff.get("account").getAsString(), call.param("newPassword"));
        return null;
    }

    /** Switches the staff to one of their posts. */
    private Object changePost(Backend.Call call) {
        for (JsonElement each : posts()) {
            JsonObject post = each.getAsJsonObject();
            if (Objects.equals(text(post, "siteCode"), call.param("deptCode"))
                    && Objects.equals(text(post, "compCode"), call.param("companyCode"))
                    && Objects.equals(text(post, "contractCode"), call.param("contractCode"))) {
                this.post = post;
                return null;
            }
        }
        return Backend.refused("无此机构权限");
    }

    /** A PC's web login code: checked when scanned, used up when the staff confirm it (with their login ticket). */
    private Object pcWebLogin(Backend.Call call) {
        String uuid = String.valueOf(call.param("uuid"));
        if (pcCodes.containsKey(uuid)) {
            return Backend.refused("二维码已失效,请刷新二维码");
        }
        if (call.param("token") != null) {
            if (ticket.isEmpty() || !ticket.equals(call.param("token"))) {
                return Backend.refused("登录已失效,请重新登录");
            }
            pcCodes.put(uuid, staff.get("userCode").getAsString());
        }
        return Backend.ok(uuid);
    }

    /** A PC's login code: 2 while it waits for the staff to confirm, 3 once used; confirming logs the PC in (1). */
    private Object pcLogin(Backend.Call call) {
        String uuid = String.valueOf(call.param("uuid"));
        if (pcCodes.containsKey(uuid)) {
            return Backend.ok(3);
        }
        if (call.param("token") == null) {
            return Backend.ok(2);
        }
        if (ticket.isEmpty() || !ticket.equals(call.param("token"))) {
            return Backend.refused("登录已失效,请重新登录");
        }
        pcCodes.put(uuid, staff.get("userCode").getAsString());
        return Backend.ok(1);
    }

    /** The seed's newest version: offered (as the seed's isEnforce says) when newer than the app's. */
    private Object checkVersion(Backend.Call call) {
        JsonObject newest = null;
        for (JsonElement each : backend.seed.getAsJsonArray("versions")) {
            if (newest == null || compareVersions(each.getAsJsonObject().get("versionNo").getAsString(),
                    newest.get("versionNo").getAsString()) > 0) {
                newest = each.getAsJsonObject();
            }
        }
        JsonObject data = new JsonObject();
        data.add("version", newest.get("versionNo"));
        data.add("content", newest.get("remark"));
        data.add("updateUrl", newest.get("updateUrl"));
        boolean newer = compareVersions(newest.get("versionNo").getAsString(), String.valueOf(call.param("versionNumber"))) > 0;
        data.addProperty("isEnforce", newer ? newest.get("isEnforce").getAsInt() : 0);
        return Backend.ok(data);
    }

    /** A version's download: a plain file that stands for its package. */
    private static Object download(JsonObject version) {
        return new MockResponse().addHeader("Content-Type", "application/vnd.android.package-archive")
                .setBody("UCB-AHC " + version.get("versionNo").getAsString() + "\n");
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = (i < x.length ? Integer.parseInt("0" + x[i].replaceAll("\\D", "")) : 0)
                    - (i < y.length ? Integer.parseInt("0" + y[i].replaceAll("\\D", "")) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    /** The seed's versions, newest first, a page at a time. */
    private Object versionPage(Backend.Call call) {
        List<JsonElement> versions = new ArrayList<>();
        backend.seed.getAsJsonArray("versions").forEach(versions::add);
        versions.sort((a, b) -> compareVersions(text(b.getAsJsonObject(), "versionNo"), text(a.getAsJsonObject(), "versionNo")));
        int index = (int) Double.parseDouble(call.param("pageIndex"));
        int size = (int) Double.parseDouble(call.param("pageSize"));
        JsonObject answer = Backend.ok(page(versions, index, size));
        answer.addProperty("total", versions.size());
        answer.addProperty("currentPage", index);
        return answer;
    }

    private static JsonArray page(List<JsonElement> all, int index, int size) {
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    /** The entries of the seed's dictionaries with the codes asked for (comma-separated). */
    private Object queryDict(Backend.Call call) {
        JsonArray entries = new JsonArray();
        for (String code : String.valueOf(call.param("dictCode")).split(",")) {
            JsonArray dict = backend.seed.getAsJsonObject("dicts").getAsJsonArray(code);
            for (int i = 0; dict != null && i < dict.size(); i++) {
                JsonObject entry = dict.get(i).getAsJsonObject().deepCopy();
                entry.addProperty("dictCode", code);
                entries.add(entry);
            }
        }
        return Backend.ok(entries);
    }

    /** The same dictionaries as key to value maps, by code. */
    private Object queryDictValues(Backend.Call call) {
        JsonObject maps = new JsonObject();
        for (String code : String.valueOf(call.param("dictCode")).split(",")) {
            JsonArray dict = backend.seed.getAsJsonObject("dicts").getAsJsonArray(code);
            JsonObject values = new JsonObject();
            for (int i = 0; dict != null && i < dict.size(); i++) {
                JsonObject entry = dict.get(i).getAsJsonObject();
                String key = entry.has("dictKey") ? entry.get("dictKey").getAsString() : String.valueOf(i + 1);
                values.add(key, entry.get("dictValue"));
            }
            maps.add(code, values);
        }
        return Backend.ok(maps);
    }

    /**
     * The outlet's freight switch, as saved ("0" is on: the switches screen sends the opposite of
     * its button), off until saved.
     */
    private Object freightSwitch(Backend.Call call) {
        return Backend.ok("0".equals(backend.settings.get("freightSwitch." + call.param("orgCode"))));
    }

    private Object saveFreightSwitch(Backend.Call call) {
        backend.settings.put("freightSwitch." + call.param("orgCode"), String.valueOf(call.param("switchValue")));
        return null;
    }

    /** The job's configuration at the outlet: as saved there, else the seed's. */
    private JsonObject jobConfig(JsonObject seeded, String deptCode) {
        String saved = backend.settings.get("jobConfig." + deptCode + "." + seeded.get("jobCode").getAsString());
        JsonObject config = saved != null ? new JsonParser().parse(saved).getAsJsonObject() : seeded.deepCopy();
        config.addProperty("deptCode", deptCode);
        return config;
    }

    private Object jobConfigs(Backend.Call call) {
        JsonArray configs = new JsonArray();
        for (JsonElement each : backend.seed.getAsJsonArray("jobConfigs")) {
            configs.add(jobConfig(each.getAsJsonObject(), call.param("orgCode")));
        }
        return Backend.ok(configs);
    }

    /** One item of a job's configuration at the outlet (no items when the job or item has none). */
    private Object jobConfigItem(Backend.Call call) {
        JsonObject found = new JsonObject();
        found.addProperty("jobCode", call.param("jobCode"));
        found.add("itemsVo", new JsonArray());
        for (JsonElement each : backend.seed.getAsJsonArray("jobConfigs")) {
            if (each.getAsJsonObject().get("jobCode").getAsString().equals(call.param("jobCode"))) {
                for (JsonElement item : jobConfig(each.getAsJsonObject(), call.param("deptCode")).getAsJsonArray("itemsVo")) {
                    if (item.getAsJsonObject().get("code").getAsString().equals(call.param("jobItemCode"))) {
                        found.getAsJsonArray("itemsVo").add(item);
                    }
                }
            }
        }
        return Backend.ok(found);
    }

    private Object saveJobConfig(Backend.Call call) {
        JsonObject config = call.json();
        backend.settings.put("jobConfig." + text(config, "deptCode") + "." + text(config, "jobCode"), config.toString());
        return null;
    }

    /** The seed's districts changed after the last time asked for, a page at a time. */
    private Object districts(Backend.Call call) {
        String after = call.param("lastTime") == null ? "" : call.param("lastTime");
        List<JsonElement> changed = new ArrayList<>();
        for (JsonElement each : backend.seed.getAsJsonArray("districts")) {
            if (each.getAsJsonObject().get("latest_time").getAsString().compareTo(after) > 0) {
                changed.add(each);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalSize", changed.size());
        data.add("records", page(changed, Integer.parseInt(call.param("startIndex")), Integer.parseInt(call.param("pageSize"))));
        return Backend.ok(data);
    }

    /** The seed's system parameters (the delivery SMS templates, the push socket's switch), as of now. */
    private Object params(Backend.Call call) {
        JsonObject answer = Backend.ok(backend.seed.getAsJsonArray("params"));
        answer.addProperty("optTime", Backend.now());
        return answer;
    }

    private Object updateSocketId(Backend.Call call) {
        socketId = String.valueOf(call.param("socketId"));
        return null;
    }

    /** The push socket that the app opens under its socket id (the path's last part). */
    private Object socket(Backend.Call call) {
        String id = call.path.substring(call.path.lastIndexOf('/') + 1);
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                sockets.put(id, socket);
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                sockets.remove(id, socket);
                socket.close(code, null);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                sockets.remove(id, socket);
            }
        });
    }

    /** Sends the text on the socket of the id the app reported; false when that socket is not open. */
    boolean push(String text) {
        WebSocket socket = sockets.get(socketId);
        return socket != null && socket.send(text);
    }

    /** The text of the record's field, or null. */
    private static String text(JsonObject record, String field) {
        return record.has(field) && !record.get(field).isJsonNull() ? record.get(field).getAsString() : null;
    }

    /** The SMS code sent last to the phone, or null (what the member of staff reads on the phone). */
    String code(String phone) {
        return codes.get(phone);
    }

    static String md5(String text) {
        StringBuilder hex = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return hex.toString();
    }
}
