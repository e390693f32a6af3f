// Stand-in for pjsua2 AudDevManager (Java API of the PJSIP SIP engine), not the vendor SDK.
// No sound device: capture and playback are silent ports.
package org.pjsip.pjsua2;

public class AudDevManager {
    private final AudioMedia capture = new AudioMedia();
    private final AudioMedia playback = new AudioMedia();

    public AudioMedia getCaptureDevMedia() throws Exception {
        return capture;
    }

    public AudioMedia getPlaybackDevMedia() throws Exception {
        return playback;
    }

    public synchronized void delete() {
    }
}
