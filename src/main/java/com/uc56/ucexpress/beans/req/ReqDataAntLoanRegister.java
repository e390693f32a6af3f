/*
 * Registration payload of employee code, name, organization code, mobile number and identity card
 * number, all set once in the constructor. The class has no setters or getters, and no value is
 * checked or changed on the way in.
 */
package com.uc56.ucexpress.beans.req;

public class ReqDataAntLoanRegister {

    private String empCode;            //员工号
    private String empName;            //姓名
    private String orgCode;            //网点
    private String mobile;            //手机号
    private String staffCardId;            // 身份证

    public ReqDataAntLoanRegister(String empCode, String empName, String orgCode, String mobile, String staffCardId) {
        this.empCode = empCode;
        this.empName = empName;
        this.orgCode = orgCode;
        this.mobile = mobile;
        this.staffCardId = staffCardId;
    }
}
