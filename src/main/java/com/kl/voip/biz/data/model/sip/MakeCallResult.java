/*
 * Carries the outcome of placing an outgoing call: a numeric status, the call identifier and the
 * called number. Its setters return this instance, so they can be chained.
 */
package com.kl.voip.biz.data.model.sip;

import java.io.Serializable;

/**
 * 描述: 呼出的结果
 */
public class MakeCallResult implements Serializable {
    /**
     * Defaults to 0 until setStatus is called; no meaning for any value is defined in this class.
     */
    private int status;
    private String callId;
    private String callNbr;

    public int getStatus() {
        return status;
    }

    public MakeCallResult setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getCallId() {
        return callId;
    }

    public MakeCallResult setCallId(String callId) {
        this.callId = callId;
        return this;
    }

    public String getCallNbr() {
        return callNbr;
    }

    public MakeCallResult setCallNbr(String callNbr) {
        this.callNbr = callNbr;
        return this;
    }
}
