package com.kl.voip.biz.data.model.sip;

/**
 * Where the SIP engine stands: starting, started, failed, stopping, stopped.
 */
public enum InitState {
    SIP_INITING, SIP_INIT_CONN_ERROR, SIP_INIT_FAILURE, SIP_INIT_SUCCESS, SIP_DEINITING, SIP_DEINIT
}
