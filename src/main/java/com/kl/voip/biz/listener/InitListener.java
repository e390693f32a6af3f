/*
 * Callbacks for each stage of the SIP engine's start and stop, each given the InitState it
 * reports.
 */
package com.kl.voip.biz.listener;

import com.kl.voip.biz.data.model.sip.InitState;

public interface InitListener {
    void onIniting(InitState state);

    void onConnError(InitState state);

    void onInitFailure(InitState state);

    void onInitSuccess(InitState state);

    void onDeIniting(InitState state);

    void onDeInit(InitState state);
}
