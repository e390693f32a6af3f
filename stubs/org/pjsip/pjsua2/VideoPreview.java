// Stand-in for pjsua2 VideoPreview (Java API of the PJSIP SIP engine), not the vendor SDK.
// No camera: a preview cannot start.
package org.pjsip.pjsua2;

public class VideoPreview {
    public VideoPreview(int dev_id) {
    }

    public void start(VideoPreviewOpParam param) throws Exception {
        throw new Exception("no video capture device");
    }

    public void stop() throws Exception {
    }

    public synchronized void delete() {
    }
}
