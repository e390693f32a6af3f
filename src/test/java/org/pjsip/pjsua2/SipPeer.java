package org.pjsip.pjsua2;

/** The SIP server's side in tests: an INVITE to the registered account, as the server would send it. */
public final class SipPeer {
    private SipPeer() {
    }

    public static void invite(String from, String message) {
        Endpoint.current().receiveInvite(from, message);
    }
}
