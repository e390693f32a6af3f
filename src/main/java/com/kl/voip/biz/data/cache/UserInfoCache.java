/*
 * Stores user info as JSON in the "user_info_cache" file and parses it again on every read,
 * keeping no memory copy.
 */
package com.kl.voip.biz.data.cache;

import com.kl.voip.biz.data.model.McUserInfo;
import com.kl.voip.biz.helper.SipJson;

public class UserInfoCache {
    private static SipSPref mSipSPref = new SipSPref("user_info_cache");

    public static McUserInfo getUserInfo() {
        return SipJson.getObjectByStr(mSipSPref.getString("user_info"), McUserInfo.class);
    }

    public static void putUserInfo(McUserInfo userInfo) {
        mSipSPref.put("user_info", SipJson.toJson(userInfo));
    }

    /**
     * Null when no user info is stored.
     */
    public static String getToken() {
        McUserInfo user = getUserInfo();
        return user != null ? user.getAppMsgToken() : null;
    }

    public static void clear() {
        mSipSPref.clear();
    }
}
