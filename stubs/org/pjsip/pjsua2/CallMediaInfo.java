// Stand-in for pjsua2 CallMediaInfo (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class CallMediaInfo {
    private pjmedia_type type;
    private pjsua_call_media_status status;
    private int videoIncomingWindowId = pjsua2.INVALID_ID;
    private int videoCapDev = pjsua2.INVALID_ID;

    CallMediaInfo(pjmedia_type type, pjsua_call_media_status status) {
        this.type = type;
        this.status = status;
    }

    public pjmedia_type getType() {
        return type;
    }

    public pjsua_call_media_status getStatus() {
        return status;
    }

    public int getVideoIncomingWindowId() {
        return videoIncomingWindowId;
    }

    public int getVideoCapDev() {
        return videoCapDev;
    }
}
