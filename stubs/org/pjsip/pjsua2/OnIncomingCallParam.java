// Stand-in for pjsua2 OnIncomingCallParam (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class OnIncomingCallParam {
    private int callId;
    private SipRxData rdata = new SipRxData();

    OnIncomingCallParam(int callId, SipRxData rdata) {
        this.callId = callId;
        this.rdata = rdata;
    }

    public int getCallId() {
        return callId;
    }

    public SipRxData getRdata() {
        return rdata;
    }
}
