/*
 * Holds one call's identifier, its number and a hold flag. Each setter returns the same instance,
 * so values can be chained, e.g. new CallInfo().setCallId(id).setNumber(n).setHold(false).
 */
package com.kl.voip.biz.data.model.sip;

import java.io.Serializable;

/**
 * 描述: 通话信息
 */
public class CallInfo implements Serializable {
    private String callId;
    private String number;
    private boolean isHold;

    public String getCallId() {
        return callId;
    }

    public CallInfo setCallId(String callId) {
        this.callId = callId;
        return this;
    }

    public String getNumber() {
        return number;
    }

    public CallInfo setNumber(String number) {
        this.number = number;
        return this;
    }

    public boolean isHold() {
        return isHold;
    }

    public CallInfo setHold(boolean hold) {
        isHold = hold;
        return this;
    }
}
