// Stand-in for pjsua2 pjsip_transport_type_e (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public enum pjsip_transport_type_e {
    PJSIP_TRANSPORT_UDP, PJSIP_TRANSPORT_TLS
}
