// Stand-in for pjsua2 PresenceStatus (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class PresenceStatus {
    private pjsua_buddy_status status = pjsua_buddy_status.PJSUA_BUDDY_STATUS_UNKNOWN;
    private String statusText = "";

    public pjsua_buddy_status getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }
}
