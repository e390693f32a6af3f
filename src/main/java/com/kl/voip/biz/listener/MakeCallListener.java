/*
 * Outcome of an outgoing call attempt: the call id on success, a message on failure.
 */
package com.kl.voip.biz.listener;

import com.kl.voip.biz.data.model.sip.MakeCallState;

public interface MakeCallListener {
    void onMakeCallSuccess(MakeCallState state, String callId);

    void onMakeCallFailure(MakeCallState state, String msg);
}
