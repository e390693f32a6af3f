// Stand-in for pjsua2 SipRxData (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class SipRxData {
    private String wholeMsg = "";

    SipRxData() {
    }

    SipRxData(String wholeMsg) {
        this.wholeMsg = wholeMsg;
    }

    public String getWholeMsg() {
        return wholeMsg;
    }
}
