package com.uc56.ucexpress.util;

import android.app.Activity;

import com.uc56.ucexpress.beans.resp.RespSwitchEleven;
import com.uc56.ucexpress.listener.ICallBackResultListener;

public class ElevenSwitchUtil {

    private static ElevenSwitchUtil instance;
    private RespSwitchEleven respSwitchEleven = null;
    private long lastGetElevenSwitchTime = 0l;

    /**
     * The instance is created on the first call and reused after that.
     */
    public static ElevenSwitchUtil getIntance() {
        if (instance == null) {
            instance = new ElevenSwitchUtil();
        }
        return instance;
    }

    public void getElevenSwitch(Activity activity, final ICallBackResultListener listener) {
    }

    /**
     * A switch is on only when a response is held and its field equals 1. With no response, every
     * switch reports false.
     */
    public boolean isSwitchA() {
        return (respSwitchEleven != null && respSwitchEleven.getSwitchA() == 1);
    }

    public boolean isSwitchB() {
        return (respSwitchEleven != null && respSwitchEleven.getSwitchB() == 1);
    }

    public boolean isSwitchC() {
        return (respSwitchEleven != null && respSwitchEleven.getSwitchC() == 1);
    }
}
