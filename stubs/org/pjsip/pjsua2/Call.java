// Stand-in for pjsua2 Call (Java API of the PJSIP SIP engine), not the vendor SDK.
// No network, no audio: makeCall moves the call to CALLING, where it stays, since no remote
// party exists to answer. answer with 200 confirms it (its one audio stream then reports active
// through onCallMediaState), with 1xx makes it EARLY and with a higher code, like hangup and
// Endpoint.hangupAllCalls, disconnects it. Each change is reported through onCallState.
package org.pjsip.pjsua2;

import java.util.UUID;

public class Call {
    static int nextId;

    private final Account account;
    private int id;
    private String callIdString;
    private String remoteUri = "";
    private pjsip_inv_state state;
    private final AudioMedia audio = new AudioMedia();

    /** With the id of an incoming call handed to the account, the call is that one, ringing in. */
    public Call(Account acc, int call_id) {
        account = acc;
        id = call_id;
        Endpoint endpoint = Endpoint.current();
        String from = endpoint == null ? null : endpoint.invites.remove(call_id);
        if (from != null) {
            callIdString = UUID.randomUUID().toString();
            remoteUri = from;
            state = pjsip_inv_state.PJSIP_INV_STATE_INCOMING;
            endpoint.calls.add(this);
        }
    }

    public void makeCall(String dst_uri, CallOpParam prm) throws Exception {
        Endpoint endpoint = Endpoint.running();
        if (!account.isValid() || state != null) {
            throw new Exception("invalid operation");
        }
        id = nextId++;
        callIdString = UUID.randomUUID().toString();
        remoteUri = dst_uri;
        endpoint.calls.add(this);
        endpoint.log("call " + id + " to " + dst_uri);
        setState(pjsip_inv_state.PJSIP_INV_STATE_CALLING);
    }

    private void setState(pjsip_inv_state newState) {
        state = newState;
        onCallState(new OnCallStateParam());
        if (newState == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
            onCallMediaState(new OnCallMediaStateParam());
        }
    }

    void disconnect() {
        Endpoint endpoint = Endpoint.current();
        if (endpoint != null) {
            endpoint.calls.remove(this);
        }
        setState(pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED);
    }

    private void checkActive() throws Exception {
        if (!isActive()) {
            throw new Exception("call is not active");
        }
    }

    public CallInfo getInfo() throws Exception {
        if (state == null) {
            throw new Exception("call not set up");
        }
        CallMediaInfoVector media = new CallMediaInfoVector();
        if (state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
            media.add(new CallMediaInfo(pjmedia_type.PJMEDIA_TYPE_AUDIO, pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE));
        }
        return new CallInfo(callIdString, remoteUri, state, media);
    }

    public boolean isActive() {
        return state != null && state != pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED;
    }

    public Media getMedia(long med_idx) {
        return med_idx == 0 && state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED ? audio : null;
    }

    public void answer(CallOpParam prm) throws Exception {
        checkActive();
        int code = prm.getStatusCode().swigValue();
        if (code < 200) {
            setState(pjsip_inv_state.PJSIP_INV_STATE_EARLY);
        } else if (code < 300) {
            setState(pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED);
        } else {
            disconnect();
        }
    }

    public void hangup(CallOpParam prm) throws Exception {
        checkActive();
        disconnect();
    }

    public void setHold(CallOpParam prm) throws Exception {
        checkActive();
    }

    public void reinvite(CallOpParam prm) throws Exception {
        checkActive();
    }

    public void update(CallOpParam prm) throws Exception {
        checkActive();
    }

    public void sendDtmf(CallSendDtmfParam param) throws Exception {
        checkActive();
    }

    public void vidSetStream(pjsua_call_vid_strm_op op, CallVidSetStreamParam param) throws Exception {
        checkActive();
    }

    public synchronized void delete() {
        Endpoint endpoint = Endpoint.current();
        if (endpoint != null) {
            endpoint.calls.remove(this);
        }
    }

    public void onCallState(OnCallStateParam prm) {
    }

    public void onCallTsxState(OnCallTsxStateParam prm) {
    }

    public void onCallMediaEvent(OnCallMediaEventParam prm) {
    }

    public void onCallMediaState(OnCallMediaStateParam prm) {
    }

    public void onCallTxOffer(OnCallTxOfferParam prm) {
    }

    public void onDtmfDigit(OnDtmfDigitParam prm) {
    }
}
