/*
 * Serializable holder for one McCallRule, null until set; the setter returns this so it can be
 * chained.
 */
package com.kl.voip.biz.api.response;

import com.kl.voip.biz.data.model.McCallRule;

import java.io.Serializable;

/**
 * Classname：CallRuleSetResponse
 */
public class CallRuleSetResponse implements Serializable{

    private McCallRule callRule;

    public McCallRule getCallRule() {
        return callRule;
    }

    public CallRuleSetResponse setCallRule(McCallRule callRule) {
        this.callRule = callRule;
        return this;
    }
}
