/*
 * Records a single flag in its own store; setPowerChecked only ever writes true, nothing here
 * resets it, and isPowerChecked reads it back.
 */
package com.welravia.ipcall.data.cache;

import com.welravia.ipcall.data.IpCallConstants;
import com.welravia.ipcall.helper.SPrefHelper;

public class PowerCheckCache {

    public static SPrefHelper mSPrefHelper = new SPrefHelper(IpCallConstants.Power.CACHE_SCHEMA);


    public static void setPowerChecked() {
        mSPrefHelper.put(IpCallConstants.Power.POWER_CHECKED, true);
    }

    public static boolean isPowerChecked() {
        return mSPrefHelper.getBoolean(IpCallConstants.Power.POWER_CHECKED);
    }
}
