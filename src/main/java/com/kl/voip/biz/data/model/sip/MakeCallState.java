package com.kl.voip.biz.data.model.sip;

/**
 * How an outgoing call attempt ended.
 */
public enum MakeCallState {
    CALL_SUCCESS, CALLING, CALL_FAILURE, CALL_FAILURE_NOT_LOGIN, CALL_NET_WORK_NOT_AVAILABLE, CALL_TIME_OUT
}
