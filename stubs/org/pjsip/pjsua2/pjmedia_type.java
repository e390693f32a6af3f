// Stand-in for pjsua2 pjmedia_type (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public enum pjmedia_type {
    PJMEDIA_TYPE_AUDIO, PJMEDIA_TYPE_VIDEO
}
