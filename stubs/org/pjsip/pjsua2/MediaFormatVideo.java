// Stand-in for pjsua2 MediaFormatVideo (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class MediaFormatVideo {
    private long width;
    private long height;
    private long avgBps;
    private long maxBps;
    private long fpsNum;
    private long fpsDenum;

    public void setWidth(long width) {
        this.width = width;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public void setAvgBps(long avgBps) {
        this.avgBps = avgBps;
    }

    public void setMaxBps(long maxBps) {
        this.maxBps = maxBps;
    }

    public void setFpsNum(long fpsNum) {
        this.fpsNum = fpsNum;
    }

    public void setFpsDenum(long fpsDenum) {
        this.fpsDenum = fpsDenum;
    }
}
