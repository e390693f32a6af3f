// Stand-in for pjsua2 pjsua_state (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public enum pjsua_state {
    PJSUA_STATE_NULL, PJSUA_STATE_CREATED, PJSUA_STATE_INIT, PJSUA_STATE_RUNNING
}
