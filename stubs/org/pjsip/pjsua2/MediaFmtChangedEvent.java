// Stand-in for pjsua2 MediaFmtChangedEvent (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class MediaFmtChangedEvent {
    private long newWidth;
    private long newHeight;

    public long getNewWidth() {
        return newWidth;
    }

    public long getNewHeight() {
        return newHeight;
    }
}
