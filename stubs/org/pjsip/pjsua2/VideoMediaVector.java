// Stand-in for pjsua2 VideoMediaVector (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

import java.util.ArrayList;

public class VideoMediaVector extends ArrayList<Media> {
}
