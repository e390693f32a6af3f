// Stand-in for pjsua2 OnCallStateParam (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class OnCallStateParam {
}
