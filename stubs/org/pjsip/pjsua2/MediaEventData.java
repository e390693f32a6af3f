// Stand-in for pjsua2 MediaEventData (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class MediaEventData {
    private MediaFmtChangedEvent fmtChanged = new MediaFmtChangedEvent();

    public MediaFmtChangedEvent getFmtChanged() {
        return fmtChanged;
    }
}
