// Stand-in for pjsua2 AccountNatConfig (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class AccountNatConfig {
    private boolean iceEnabled;
    private int viaRewriteUse;

    public void setIceEnabled(boolean iceEnabled) {
        this.iceEnabled = iceEnabled;
    }

    public void setViaRewriteUse(int viaRewriteUse) {
        this.viaRewriteUse = viaRewriteUse;
    }
}
