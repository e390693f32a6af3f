/*
 * Callbacks for SIP registration progress, success, deregistration and failure, the last with a
 * message.
 */
package com.kl.voip.biz.listener;

import com.kl.voip.biz.data.model.sip.SipLoginState;

public interface SipRegListener {
    void onSipReging(SipLoginState state);

    void onSipRegSuccess(SipLoginState state);

    void onSipDeReg(SipLoginState state);

    void onSipRegFailure(SipLoginState state, String msg);
}
