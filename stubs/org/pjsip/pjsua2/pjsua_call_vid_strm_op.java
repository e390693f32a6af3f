// Stand-in for pjsua2 pjsua_call_vid_strm_op (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public enum pjsua_call_vid_strm_op {
    PJSUA_CALL_VID_STRM_CHANGE_CAP_DEV
}
