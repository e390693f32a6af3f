// Stand-in for pjsua2 VidDevManager (Java API of the PJSIP SIP engine), not the vendor SDK.
// No camera: there are no devices to refresh or turn.
package org.pjsip.pjsua2;

public class VidDevManager {
    public void refreshDevs() throws Exception {
    }

    public void setCaptureOrient(int dev_id, pjmedia_orient orient, boolean keep) throws Exception {
    }

    public synchronized void delete() {
    }
}
