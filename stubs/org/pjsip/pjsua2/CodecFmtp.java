// Stand-in for pjsua2 CodecFmtp (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class CodecFmtp {
    private String name;
    private String val;

    CodecFmtp(String name, String val) {
        this.name = name;
        this.val = val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
