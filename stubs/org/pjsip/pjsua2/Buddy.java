// Stand-in for pjsua2 Buddy (Java API of the PJSIP SIP engine), not the vendor SDK.
// No presence server: a subscription never becomes active and messages go nowhere.
package org.pjsip.pjsua2;

public class Buddy {
    private BuddyConfig config;

    public void create(Account acc, BuddyConfig cfg) throws Exception {
        if (!acc.isValid()) {
            throw new Exception("account not created");
        }
        config = cfg;
    }

    private void checkCreated() throws Exception {
        if (config == null) {
            throw new Exception("buddy not created");
        }
    }

    public void subscribePresence(boolean subscribe) throws Exception {
        checkCreated();
    }

    public void sendInstantMessage(SendInstantMessageParam prm) throws Exception {
        checkCreated();
    }

    public BuddyInfo getInfo() throws Exception {
        checkCreated();
        return new BuddyInfo();
    }

    public synchronized void delete() {
        config = null;
    }

    public void onBuddyState() {
    }
}
