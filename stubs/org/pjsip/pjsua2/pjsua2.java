// Stand-in for pjsua2 pjsua2 (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class pjsua2 {
    public static final int INVALID_ID = -1;
}
