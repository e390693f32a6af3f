/*
 * Maps call-state code strings to enum constants, each pairing a code with a readable description.
 * getStatus performs the reverse lookup from a received code to its constant.
 */
package com.kl.voip.biz.data.model.sip;

import android.text.TextUtils;

/**
 * 描述: sip 呼叫状态
 */
public enum CallingState {
    CALLING_STATE_WAIT("NULL", "wait"),
    CALLING_STATE_CALLING("CALLING", "calling"),
    CALLING_STATE_INCOMING("INCOMING", "incoming"),
    CALLING_STATE_WAIT_RES("EARLY", "wait for response"),
    CALLING_STATE_CONNECTING("CONNECTING", "connecting"),
    CALLING_STATE_IN_CALL("CONFIRMED", "in call"),
    /**
     * 呼叫结束
     */
    CALLING_STATE_DISCONNECTED("DISCONNCTD", "disconnected call finish"),
    /**
     * 呼叫被接听（其他设备）
     */
    CALLING_STATE_DISCONNECTED_ACCEPT_BY_OTHER_DEVICE("DISCONNCTD_ACCEPT_BY_OTHER_DEVICE", "disconnected accept by other device call finish"),
    ;

    /**
     * This is the exact text that getStatus compares against, case-sensitively.
     */
    String code;
    String value;

    CallingState(String code, String value) {
        this.code = code;
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    /**
     * Compares code against each constant's code in declaration order and returns the first match.
     * Null or empty input, and any unmatched code such as "confirmed" in lower case, yield null,
     * so callers must null-check. Example: "CONFIRMED" returns CALLING_STATE_IN_CALL.
     */
    public static CallingState getStatus(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }

        // Stays null when none of the branches below match.
        CallingState state = null;
        if (code.equals(CALLING_STATE_WAIT.getCode())) {
            state = CALLING_STATE_WAIT;
        } else if (code.equals(CALLING_STATE_CALLING.getCode())) {
            state = CALLING_STATE_CALLING;
        } else if (code.equals(CALLING_STATE_INCOMING.getCode())) {
            state = CALLING_STATE_INCOMING;
        } else if (code.equals(CALLING_STATE_WAIT_RES.getCode())) {
            state = CALLING_STATE_WAIT_RES;
        } else if (code.equals(CALLING_STATE_CONNECTING.getCode())) {
            state = CALLING_STATE_CONNECTING;
        } else if (code.equals(CALLING_STATE_IN_CALL.getCode())) {
            state = CALLING_STATE_IN_CALL;
        } else if (code.equals(CALLING_STATE_DISCONNECTED.getCode())) {
            state = CALLING_STATE_DISCONNECTED;
        } else if (code.equals(CALLING_STATE_DISCONNECTED_ACCEPT_BY_OTHER_DEVICE.getCode())) {
            state = CALLING_STATE_DISCONNECTED_ACCEPT_BY_OTHER_DEVICE;
        }
        return state;
    }
}
