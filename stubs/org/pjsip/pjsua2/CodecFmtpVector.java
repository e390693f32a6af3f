// Stand-in for pjsua2 CodecFmtpVector (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

import java.util.ArrayList;

public class CodecFmtpVector extends ArrayList<CodecFmtp> {
}
