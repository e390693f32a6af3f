// Stand-in for pjsua2 CallVidSetStreamParam (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class CallVidSetStreamParam {
    private int capDev;

    public void setCapDev(int capDev) {
        this.capDev = capDev;
    }
}
