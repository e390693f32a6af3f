/*
 * Callback told of an incoming call, given that call's id.
 */
package com.kl.voip.biz.listener;

public interface IncomingCallListener {
    void onIncomingCall(String callId);
}
