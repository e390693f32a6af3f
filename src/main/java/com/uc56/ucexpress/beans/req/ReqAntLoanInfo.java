/*
 * Carries the same ReqDataEmpAndOrg payload type as ReqAliPayLoan, under the field name
 * alipayRecrod, with mac passed to ReqBase.
 */
package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.beans.base.ReqBase;

/**
 * 请求体：查询贷款信息
 */
public class ReqAntLoanInfo extends ReqBase {

    private ReqDataEmpAndOrg alipayRecrod;

    public ReqAntLoanInfo(String mac, ReqDataEmpAndOrg alipayRecrod) {
        super(mac);
        this.alipayRecrod = alipayRecrod;
    }
}
