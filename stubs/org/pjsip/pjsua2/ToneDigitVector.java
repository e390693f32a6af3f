// Stand-in for pjsua2 ToneDigitVector (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

import java.util.ArrayList;

public class ToneDigitVector extends ArrayList<ToneDigit> {

    public void delete() {
        clear();
    }
}
