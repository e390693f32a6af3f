/*
 * Keeps the SIP login info in memory and persists it as JSON in the "sip_spref" preference file.
 * getLoginInfo parses the stored JSON once and reuses the result until clear. A configured flag
 * sits in the same file and is only written or read while an account is logged in.
 */
package com.kl.voip.biz.data.cache;

import android.text.TextUtils;

import com.kl.voip.biz.data.model.sip.SipLoginInfo;
import com.kl.voip.biz.helper.SipJson;
import com.kl.voip.log.SipL;

// SIP账号登录缓存
public class SipLoginInfoCache {
    private static final String TAG = SipLoginInfoCache.class.getSimpleName();
    private static SipLoginInfo mLoginInfo;
    private static SipSPref mSipSPref = new SipSPref("sip_spref");

    /**
     * Logged in means stored info exists and its account is non-empty.
     */
    public static boolean isLogined(){
        return getLoginInfo() != null &&
                !TextUtils.isEmpty(getLoginInfo().getAccount());
    }

    public static SipLoginInfo getLoginInfo()
    {
        // If parsing yields null, the field stays null and the next call reads storage again.
        if (mLoginInfo == null)
        {
            mLoginInfo = SipJson.getObjectByStr(mSipSPref.getString (
                    "sip_account_info"), SipLoginInfo.class);
        }
        return mLoginInfo;
    }

    public static void setLoginInfo(SipLoginInfo loginInfo)
    {
        SipLoginInfoCache.mLoginInfo = loginInfo;
        mSipSPref.put("sip_account_info", SipJson. toJson(loginInfo));
    }

    public static void setConfigured (boolean isConfigured){
        if (isLogined()){
            mSipSPref.put("sip_configured", isConfigured) ;
        } else{
            SipL.e(TAG,"setConfigured not logined");
        }
    }

    /**
     * Returns false when not logged in, even if a flag is stored.
     */
    public static boolean isConfigured () {
        if(isLogined()){
            return  mSipSPref.getBoolean("sip_configured");
        } else {
            SipL.e(TAG,"isConfigured not logined");
            return false;
        }
    }

    /**
     * Clears the whole preference file, including the configured flag, and drops the memory copy.
     */
    public static void clear() {
        mSipSPref.clear();
        mLoginInfo = null;
    }
}
