// Stand-in for pjsua2 AudioMedia (Java API of the PJSIP SIP engine), not the vendor SDK.
// No audio: connecting ports carries no sound.
package org.pjsip.pjsua2;

public class AudioMedia extends Media {
    public static AudioMedia typecastFromMedia(Media media) {
        return (AudioMedia) media;
    }

    public void startTransmit(AudioMedia sink) throws Exception {
    }

    public void stopTransmit(AudioMedia sink) throws Exception {
    }
}
