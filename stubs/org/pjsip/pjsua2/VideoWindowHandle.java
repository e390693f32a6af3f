// Stand-in for pjsua2 VideoWindowHandle (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class VideoWindowHandle {
    private WindowHandle handle = new WindowHandle();

    public WindowHandle getHandle() {
        return handle;
    }
}
