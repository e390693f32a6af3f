// Stand-in for pjsua2 AccountVideoConfig (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class AccountVideoConfig {
    private boolean autoTransmitOutgoing;
    private boolean autoShowIncoming;
    private int defaultCaptureDevice = -1;

    public void setAutoTransmitOutgoing(boolean autoTransmitOutgoing) {
        this.autoTransmitOutgoing = autoTransmitOutgoing;
    }

    public void setAutoShowIncoming(boolean autoShowIncoming) {
        this.autoShowIncoming = autoShowIncoming;
    }

    public int getDefaultCaptureDevice() {
        return defaultCaptureDevice;
    }
}
