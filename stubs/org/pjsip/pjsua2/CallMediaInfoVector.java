// Stand-in for pjsua2 CallMediaInfoVector (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

import java.util.ArrayList;

public class CallMediaInfoVector extends ArrayList<CallMediaInfo> {
}
