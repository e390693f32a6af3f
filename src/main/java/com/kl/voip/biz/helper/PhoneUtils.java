package com.kl.voip.biz.helper;

import com.kl.voip.biz.data.cache.SipSPref;

import java.util.UUID;

public class PhoneUtils {
    private static final String KEY = "uuid_device_id";
    private static String sDeviceId;

    /**
     * An id for this installation: made once (a random UUID without dashes) and kept.
     */
    public static synchronized String getUuidDeviceId() {
        if (sDeviceId == null) {
            SipSPref pref = new SipSPref("sip_device");
            sDeviceId = pref.getString(KEY);
            if (sDeviceId == null || sDeviceId.isEmpty()) {
                sDeviceId = UUID.randomUUID().toString().replace("-", "");
                pref.put(KEY, sDeviceId);
            }
        }
        return sDeviceId;
    }
}
