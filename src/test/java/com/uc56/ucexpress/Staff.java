package com.uc56.ucexpress;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.util.SharedPreferencesUtil;

/**
 * The logged-in member of staff as the login server described them, with the fields a test's
 * job needs added (outlet's business source, hub, job), stored where the app keeps its user.
 */
public final class Staff {
    private Staff() {
    }

    /** Logs in (see {@link Session}) with a post that works for business source 1, as the printing templates are asked for by it. */
    public static void logIn() throws Exception {
        new Session().logIn();
        LoginInfoBean user = BMSApplication.sBMSApplication.getDaoInfoYh();
        user.getUserMap().setOpBizSource("1");
        BMSApplication.sBMSApplication.setDaoInfoYh(user);
    }

    /** Sets a field of the user ("userMap." before the name sets it in the user map). */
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
