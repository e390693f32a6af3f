/*
 * Lists kinds of incoming call, each carrying a string value identical to its constant name, which
 * getValue returns.
 */
package com.welravia.ipcall.data.model;

public enum RingType {
    /**
     * 来电类型
     * SIP_LAND_LINE-SIP固话
     * MOBILE-手机
     * TRANSFER-呼叫转移
     * APP_EXT-分机
     */
    SIP_LAND_LINE("SIP_LAND_LINE"),
    MOBILE("MOBILE"),
    TRANSFER("TRANSFER"),
    APP_EXT("APP_EXT"),
    NO_APP("NO_APP");

    String value;

    RingType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
