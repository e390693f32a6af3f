/*
 * Passes mac to ReqBase and carries a ReqDataCancelOrderItem payload in the field order; the class
 * has no accessors.
 */
package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.beans.base.ReqBase;

/**
 * 取消单号请求体
 */
public class ReqCancelOrderItem extends ReqBase {

    private ReqDataCancelOrderItem order;

    public ReqCancelOrderItem(String mac, ReqDataCancelOrderItem order) {
        super(mac);
        this.order = order;
    }
}
