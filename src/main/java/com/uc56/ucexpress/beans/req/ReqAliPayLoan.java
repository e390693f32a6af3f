/*
 * Passes mac to ReqBase and carries a ReqDataEmpAndOrg payload under the field name alipayLoan.
 */
package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.beans.base.ReqBase;

/**
 * 请求体:支付宝借贷系统贷款次数接口
 */
public class ReqAliPayLoan extends ReqBase {

    private ReqDataEmpAndOrg alipayLoan;

    public ReqAliPayLoan(String mac, ReqDataEmpAndOrg alipayLoan) {
        super(mac);
        this.alipayLoan = alipayLoan;
    }
}
