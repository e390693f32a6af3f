/*
 * Keeps the latest service switch answer from the config API in a single shared instance.
 * getElevenSwitch reuses that answer while it is under a minute old and otherwise asks the server
 * again, while the isSwitch checks read whatever answer is held at the time they are called.
 */
package com.uc56.ucexpress.util;

import android.app.Activity;

import com.uc56.ucexpress.beans.resp.RespSwitchEleven;
import com.uc56.ucexpress.https.api4_0.ConfigApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.listener.ICallBackResultListener;

public class ElevenSwitchUtil {

    private static ElevenSwitchUtil instance;
    private RespSwitchEleven respSwitchEleven = null;
    /**
     * Time of the last successful fetch; a failed fetch leaves it unchanged.
     */
    private long lastGetElevenSwitchTime = 0l;

    /**
     * Creates the instance on first use and returns that same one afterwards.
     */
    public static ElevenSwitchUtil getIntance() {
        if (instance == null) {
            instance = new ElevenSwitchUtil();
        }
        return instance;
    }

    /**
     * Hands the listener the service switches: the held answer while it is under a minute old,
     * else a fresh one from the server, or null when the server can't be asked.
     */
    public void getElevenSwitch(Activity activity, final ICallBackResultListener listener) {
        if (respSwitchEleven != null && System.currentTimeMillis() - lastGetElevenSwitchTime < 60 * 1000) {
            if (listener != null) {
                listener.onCallBack(respSwitchEleven);
            }
            return;
        }
        new ConfigApi().getElevenSwitch(new RestfulHttpCallback<RespSwitchEleven>(activity, activity != null) {
            @Override
            public void onSucess(RespSwitchEleven data) {
                super.onSucess(data);
                // Only a success replaces the held answer and restarts the one-minute window.
                respSwitchEleven = data;
                lastGetElevenSwitchTime = System.currentTimeMillis();
                if (listener != null) {
                    listener.onCallBack(data);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                if (listener != null) {
                    // A failure passes null but keeps any earlier answer for the isSwitch checks.
                    listener.onCallBack(null);
                }
            }
        });
    }

    /**
     * A switch counts as on only when its value is 1; before any successful fetch all three checks
     * give false.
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
