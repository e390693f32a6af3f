// Stand-in for pjsua2 TsxStateEventSrc (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class TsxStateEventSrc {
    private SipRxData rdata = new SipRxData();

    public SipRxData getRdata() {
        return rdata;
    }
}
