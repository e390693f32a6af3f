/*
 * Serializable holder for one McCallRule, null until set; its setter returns this so it can be
 * chained.
 */
package com.kl.voip.biz.api.response;

import com.kl.voip.biz.data.model.McCallRule;

import java.io.Serializable;

/**
 * Classname：CallRuleGetResponse
 */
public class CallRuleGetResponse  implements Serializable{

    private McCallRule callRule;

    public McCallRule getCallRule() {
        return callRule;
    }

    public CallRuleGetResponse setCallRule(McCallRule callRule) {
        this.callRule = callRule;
        return this;
    }
}
