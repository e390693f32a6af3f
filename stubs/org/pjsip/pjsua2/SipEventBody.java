// Stand-in for pjsua2 SipEventBody (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class SipEventBody {
    private TsxStateEvent tsxState = new TsxStateEvent();

    public TsxStateEvent getTsxState() {
        return tsxState;
    }
}
