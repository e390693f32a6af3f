package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Random;

/**
 * The app's servers for the login and the account: the staff number and password, the SMS code,
 * the post, settings and switches, devices and versions, base data and the background calls
 * (part of the {@link Backend} stand-in).
 */
final class Accounts {
    private final Backend backend;
    /** The SMS code sent last, by phone. */
    private final java.util.Map<String, String> codes = new java.util.concurrent.ConcurrentHashMap<>();

    Accounts(final Backend backend) {
        this.backend = backend;
        backend.on("/galaxy-sso-business/login", this::login);
        backend.on("/bms25-main/user/ywtLogin.action", this::loginUcb);
        backend.on("/ympVerifyCode/sendAction", this::sendCode);
        backend.on("/ympVerifyCode/verifyAction", this::verifyCode);
    }

    /** The staff number and the MD5 of the password, checked against the seed's staff. */
    private Object login(Backend.Call call) throws Exception {
        JsonObject staff = backend.staff();
        if (!staff.get("account").getAsString().equals(call.param("username"))
                || !md5(staff.get("password").getAsString()).equals(call.param("password"))) {
            return Backend.refused("用户名或密码错误");
        }
        JsonObject user = new JsonObject();
        for (String field : new String[]{"userCode", "userName", "deptCode", "deptName", "compCode", "compName", "job",
                "jobName", "phoneNum", "opBizSource", "orgId"}) {
            user.add(field, staff.get(field));
        }
        user.addProperty("token", "T" + Long.toHexString(System.nanoTime()));
        JsonObject userMap = new JsonObject();
        userMap.add("ymWorkNum", staff.get("ymWorkNum"));
        userMap.add("contractorOrgCode", staff.get("deptCode"));
        userMap.add("opBizSource", staff.get("opBizSource"));
        user.add("userMap", userMap);
        return Backend.ok(user);
    }

    /** The waybill platform's account of the same member of staff. */
    private Object loginUcb(Backend.Call call) throws Exception {
        JsonObject staff = backend.staff();
        if (!staff.get("account").getAsString().equals(call.param("phone"))
                || !md5(staff.get("password").getAsString()).equals(call.param("password"))) {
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
        String code = String.format("%04d", new Random().nextInt(10000));
        codes.put(String.valueOf(call.param("phone")), code);
        System.out.println("SMS to " + call.param("phone") + ": verification code " + code);
        return null;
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

    /** The SMS code sent last to the phone, or null (what the member of staff reads on the phone). */
    String code(String phone) {
        return codes.get(phone);
    }

    static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
