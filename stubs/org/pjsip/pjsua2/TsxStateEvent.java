// Stand-in for pjsua2 TsxStateEvent (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class TsxStateEvent {
    private TsxStateEventSrc src = new TsxStateEventSrc();

    public TsxStateEventSrc getSrc() {
        return src;
    }
}
