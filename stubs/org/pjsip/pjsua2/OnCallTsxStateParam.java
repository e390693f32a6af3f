// Stand-in for pjsua2 OnCallTsxStateParam (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class OnCallTsxStateParam {
    private SipEvent e = new SipEvent();

    public SipEvent getE() {
        return e;
    }
}
