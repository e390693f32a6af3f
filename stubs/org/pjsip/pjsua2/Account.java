// Stand-in for pjsua2 Account (Java API of the PJSIP SIP engine), not the vendor SDK.
// There is no SIP server: an account with a registrar URI registers at once, and each
// registration or unregistration is reported through onRegStarted and then onRegState as a
// 200 OK, with the configured timeout (0 when unregistering) as expiration. Nothing is sent.
package org.pjsip.pjsua2;

public class Account {
    private AccountConfig config;
    private boolean valid;
    private boolean regActive;

    public void create(AccountConfig cfg) throws Exception {
        Endpoint.running().accounts.add(this);
        config = cfg;
        valid = true;
        if (isRegConfigured()) {
            register(true);
        }
    }

    private boolean isRegConfigured() {
        String registrar = config.getRegConfig().getRegistrarUri();
        return registrar != null && registrar.length() > 0;
    }

    private void register(boolean renew) {
        Endpoint endpoint = Endpoint.current();
        if (endpoint != null) {
            endpoint.log((renew ? "registering " : "unregistering ") + config.getIdUri());
        }
        onRegStarted(new OnRegStartedParam());
        regActive = renew;
        int expiration = renew ? (int) config.getRegConfig().getTimeoutSec() : 0;
        onRegState(new OnRegStateParam(pjsip_status_code.PJSIP_SC_OK, "OK", expiration));
    }

    public void setRegistration(boolean renew) throws Exception {
        if (!valid || !isRegConfigured()) {
            throw new Exception("account has no registration");
        }
        register(renew);
    }

    boolean isRegActive() {
        return regActive;
    }

    public boolean isValid() {
        return valid;
    }

    public AccountInfo getInfo() throws Exception {
        if (!valid) {
            throw new Exception("account not created");
        }
        return new AccountInfo(isRegConfigured(), regActive);
    }

    public synchronized void delete() {
        valid = false;
        regActive = false;
    }

    public void onRegStarted(OnRegStartedParam prm) {
    }

    public void onRegState(OnRegStateParam prm) {
    }

    public void onIncomingCall(OnIncomingCallParam prm) {
    }

    public void onInstantMessage(OnInstantMessageParam prm) {
    }
}
