// Stand-in for pjsua2 ToneDigit (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class ToneDigit {
    private char digit;
    private short on_msec;
    private short off_msec;

    public void setDigit(char digit) {
        this.digit = digit;
    }

    public void setOn_msec(short on_msec) {
        this.on_msec = on_msec;
    }

    public void setOff_msec(short off_msec) {
        this.off_msec = off_msec;
    }
}
