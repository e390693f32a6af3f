// Stand-in for pjsua2 VidCodecParam (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class VidCodecParam {
    private pjmedia_vid_packing packing;
    private MediaFormatVideo encFmt = new MediaFormatVideo();
    private MediaFormatVideo decFmt = new MediaFormatVideo();
    private CodecFmtpVector decFmtp = new CodecFmtpVector();
    private boolean ignoreFmtp;

    public void setPacking(pjmedia_vid_packing packing) {
        this.packing = packing;
    }

    public MediaFormatVideo getEncFmt() {
        return encFmt;
    }

    public MediaFormatVideo getDecFmt() {
        return decFmt;
    }

    public CodecFmtpVector getDecFmtp() {
        return decFmtp;
    }

    public void setIgnoreFmtp(boolean ignoreFmtp) {
        this.ignoreFmtp = ignoreFmtp;
    }
}
