// Stand-in for pjsua2 MediaEvent (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class MediaEvent {
    private MediaEventData data = new MediaEventData();

    public MediaEventData getData() {
        return data;
    }
}
