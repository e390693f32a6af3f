/*
 * Keeps the number of the most recent call under one key in its own SPrefHelper store, and clear
 * empties that store.
 */
package com.welravia.ipcall.data.cache;

import com.welravia.ipcall.data.IpCallConstants;
import com.welravia.ipcall.helper.SPrefHelper;

public class LastCallNoCache {

    public static SPrefHelper mSPrefHelper = new SPrefHelper(IpCallConstants.LAST_CALL_NO_SCHEMA);

    //保存最后一次通话号码
    public static void putLastCallNo(String lastCallNo) {
        mSPrefHelper.put(IpCallConstants.LAST_CALL_NO, lastCallNo);
    }

    //获取最后一次通话号码
    public static String getLastCallNo() {
        return mSPrefHelper.getString(IpCallConstants.LAST_CALL_NO);
    }

    public static void clear() {
        mSPrefHelper.clear();
    }
}
