// Stand-in for pjsua2 Media (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class Media {
    public synchronized void delete() {
    }
}
