// Stand-in for pjsua2 pjmedia_vid_packing (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public enum pjmedia_vid_packing {
    PJMEDIA_VID_PACKING_PACKETS
}
