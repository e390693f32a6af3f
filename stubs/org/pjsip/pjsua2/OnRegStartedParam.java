// Stand-in for pjsua2 OnRegStartedParam (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class OnRegStartedParam {
}
