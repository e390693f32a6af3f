/*
 * Wraps a ReqDataActivating payload together with the mac passed to ReqBase.
 */
package com.uc56.ucexpress.beans.req;

import com.google.gson.annotations.Expose;
import com.uc56.ucexpress.beans.base.ReqBase;

/**
 * 注册请求
 */
public class ReqActivate extends ReqBase {

    @Expose
    private ReqDataActivating activating;

    public ReqActivate(String mac, ReqDataActivating activating) {
        super(mac);
        this.activating = activating;
    }
}
