/*
 * Callback for a call's state changes, with its isIcm flag, and its media changes, each tied to a
 * call id.
 */
package com.kl.voip.biz.listener;

import com.kl.voip.biz.data.model.sip.CallingMediaType;
import com.kl.voip.biz.data.model.sip.CallingState;

public interface CallStateListener {
    void onCallStateChange(CallingState state, boolean isIcm, String callId);

    void onNotifyCallMediaState(CallingMediaType mediaType, String callId);
}
