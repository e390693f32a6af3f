// Stand-in for pjsua2 IpChangeParam (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class IpChangeParam {
}
