// Stand-in for pjsua2 pjsip_evsub_state (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public enum pjsip_evsub_state {
    PJSIP_EVSUB_STATE_NULL, PJSIP_EVSUB_STATE_ACTIVE
}
