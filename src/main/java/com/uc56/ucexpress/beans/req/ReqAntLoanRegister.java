/*
 * Passes mac to ReqBase and holds a ReqDataAntLoanRegister payload in alipayEmp; the class has no
 * accessors.
 */
package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.beans.base.ReqBase;

public class ReqAntLoanRegister extends ReqBase {

    private ReqDataAntLoanRegister alipayEmp;

    public ReqAntLoanRegister(String mac, ReqDataAntLoanRegister alipayEmp) {
        super(mac);
        this.alipayEmp = alipayEmp;
    }
}
