// Stand-in for pjsua2 CallSendDtmfParam (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class CallSendDtmfParam {
    private String digits;

    public void setDigits(String digits) {
        this.digits = digits;
    }
}
