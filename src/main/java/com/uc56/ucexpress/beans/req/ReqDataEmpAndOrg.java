/*
 * Employee and organization code pair fixed at construction, with no setters; ReqAliPayLoan and
 * ReqAntLoanInfo both carry it.
 */
package com.uc56.ucexpress.beans.req;

public class ReqDataEmpAndOrg {

    private String empCode;            //员工号
    private String orgCode;            //网点

    public ReqDataEmpAndOrg(String empCode, String orgCode) {
        this.empCode = empCode;
        this.orgCode = orgCode;
    }
}
