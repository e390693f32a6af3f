/*
 * Pairs a head string, which goes to ReqBase's constructor, with a ReqDataNewActivating body held
 * in the activating field.
 */
package com.uc56.ucexpress.beans.req;

import com.google.gson.annotations.Expose;
import com.uc56.ucexpress.beans.base.ReqBase;

/**
 * @类介绍:    新的激活协议
 */

public class ReqNewActivate extends ReqBase {
    /**
     * 所有请求报文都需要此值，分别对应请求数据body中body
     */
    public ReqNewActivate(String reqHead, ReqDataNewActivating activating) {
        super(reqHead);
        this.activating = activating;
    }
    @Expose
    private   ReqDataNewActivating activating;
}
