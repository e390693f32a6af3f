// Stand-in for pjsua2 BuddyInfo (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class BuddyInfo {
    private pjsip_evsub_state subState = pjsip_evsub_state.PJSIP_EVSUB_STATE_NULL;
    private PresenceStatus presStatus = new PresenceStatus();

    public pjsip_evsub_state getSubState() {
        return subState;
    }

    public PresenceStatus getPresStatus() {
        return presStatus;
    }
}
