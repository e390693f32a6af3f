package org.pjsip.pjsua2;

/**
 * Stand-in for the SIP server's side (host part, not app code): an INVITE to the registered
 * account, as the server would send it (a caller's call, or the conference server calling in).
 */
public final class SipPeer {
    private SipPeer() {
    }

    public static void invite(String from, String message) {
        Endpoint.current().receiveInvite(from, message);
    }
}
