// Stand-in for pjsua2 OnCallMediaEventParam (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class OnCallMediaEventParam {
    private MediaEvent ev = new MediaEvent();

    public MediaEvent getEv() {
        return ev;
    }
}
