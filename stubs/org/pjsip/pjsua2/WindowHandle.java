// Stand-in for pjsua2 WindowHandle (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class WindowHandle {
    private Object window;

    public void setWindow(Object window) {
        this.window = window;
    }
}
