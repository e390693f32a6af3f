// Stand-in for pjsua2 pj_qos_params (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class pj_qos_params {
}
