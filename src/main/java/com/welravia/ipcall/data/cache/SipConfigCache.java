/*
 * Keeps a login failure message in a store named after the current account. As in SettingCache,
 * the store is chosen when the class loads, and refresh reopens it under the account then stored
 * in IpAccountCache.
 */
package com.welravia.ipcall.data.cache;

import com.welravia.ipcall.data.IpCallConstants;
import com.welravia.ipcall.helper.SPrefHelper;

public class SipConfigCache {

    public static SPrefHelper mSPrefHelper = new SPrefHelper(IpCallConstants.IP_ACCOUNT_CACHE_SCHEMA + IpAccountCache.getAccount());

    public static void putXmFailedMsg(String msg) {
        mSPrefHelper.put(IpCallConstants.SIP_XMPP_LOGIN_FAILED_MSG, msg);
    }

    public static String getXmFailedMsg() {
        return mSPrefHelper.getString(IpCallConstants.SIP_XMPP_LOGIN_FAILED_MSG);
    }

    public static void clear() {
        mSPrefHelper.clear();
    }

    public static void refresh() {
        mSPrefHelper = new SPrefHelper(IpCallConstants.IP_ACCOUNT_CACHE_SCHEMA + IpAccountCache.getAccount());
    }
}
