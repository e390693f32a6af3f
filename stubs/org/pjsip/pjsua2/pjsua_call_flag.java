// Stand-in for pjsua2 pjsua_call_flag (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public enum pjsua_call_flag {
    PJSUA_CALL_UNHOLD(1),
    PJSUA_CALL_UPDATE_TARGET(64);

    private final int value;

    pjsua_call_flag(int value) {
        this.value = value;
    }

    public int swigValue() {
        return value;
    }
}
