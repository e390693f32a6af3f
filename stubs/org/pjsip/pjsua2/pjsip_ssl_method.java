// Stand-in for pjsua2 pjsip_ssl_method (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public enum pjsip_ssl_method {
    PJSIP_TLSV1_2_METHOD
}
