// Stand-in for pjsua2 SendInstantMessageParam (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class SendInstantMessageParam {
    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
