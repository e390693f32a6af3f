// Stand-in for pjsua2 SipEvent (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class SipEvent {
    private SipEventBody body = new SipEventBody();

    public SipEventBody getBody() {
        return body;
    }
}
