// Stand-in for pjsua2 OnDtmfDigitParam (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class OnDtmfDigitParam {
    private String digit = "";

    public String getDigit() {
        return digit;
    }
}
