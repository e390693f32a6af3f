// Stand-in for pjsua2 AccountInfo (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class AccountInfo {
    private boolean regIsConfigured;
    private boolean regIsActive;

    AccountInfo(boolean regIsConfigured, boolean regIsActive) {
        this.regIsConfigured = regIsConfigured;
        this.regIsActive = regIsActive;
    }

    public boolean getRegIsConfigured() {
        return regIsConfigured;
    }

    public boolean getRegIsActive() {
        return regIsActive;
    }
}
