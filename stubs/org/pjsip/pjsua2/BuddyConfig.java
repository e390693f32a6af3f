// Stand-in for pjsua2 BuddyConfig (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class BuddyConfig {
    private String uri;
    private boolean subscribe;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public boolean getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }
}
