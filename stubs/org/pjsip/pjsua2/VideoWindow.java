// Stand-in for pjsua2 VideoWindow (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class VideoWindow {
    private VideoWindowHandle window;

    public VideoWindow(int win_id) {
    }

    public void setWindow(VideoWindowHandle win) throws Exception {
        window = win;
    }
}
