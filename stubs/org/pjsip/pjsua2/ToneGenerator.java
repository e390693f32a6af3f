// Stand-in for pjsua2 ToneGenerator (Java API of the PJSIP SIP engine), not the vendor SDK.
// No audio: digits are played at once, so the generator is never busy.
package org.pjsip.pjsua2;

public class ToneGenerator extends AudioMedia {
    public void createToneGenerator(long clockRate, long channelCount) throws Exception {
    }

    public boolean isBusy() {
        return false;
    }

    public void playDigits(ToneDigitVector digits) throws Exception {
    }
}
