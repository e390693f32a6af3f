// Stand-in for pjsua2 CallInfo (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

/**
 * Holds a call's id, remote URI, invite state and media, all fixed when built; unlike pjsua2,
 * which gives CallInfo a public no-argument constructor, this stub can only be built inside its
 * package.
 */
public class CallInfo {
    private final String callIdString;
    private final String remoteUri;
    private final pjsip_inv_state state;
    private final CallMediaInfoVector media;

    CallInfo(String callIdString, String remoteUri, pjsip_inv_state state, CallMediaInfoVector media) {
        this.callIdString = callIdString;
        this.remoteUri = remoteUri;
        this.state = state;
        this.media = media;
    }

    public String getCallIdString() {
        return callIdString;
    }

    public String getRemoteUri() {
        return remoteUri;
    }

    public pjsip_inv_state getState() {
        return state;
    }

    /** The state names pjsua reports, e.g. "DISCONNCTD". */
    public String getStateText() {
        switch (state) {
            case PJSIP_INV_STATE_CALLING:
                return "CALLING";
            case PJSIP_INV_STATE_INCOMING:
                return "INCOMING";
            case PJSIP_INV_STATE_EARLY:
                return "EARLY";
            case PJSIP_INV_STATE_CONFIRMED:
                return "CONFIRMED";
            default:
                return "DISCONNCTD";
        }
    }

    public CallMediaInfoVector getMedia() {
        return media;
    }
}
