/*
 * Carries the organisation code, employee code and phone for a forgotten-password request, all set
 * once by the constructor and with no getters.
 */
package com.uc56.ucexpress.beans.req;

/**
 * @类介绍: 忘记密码
 */

public class ReqDataForgetPwd {
    private String orgCode;
    private String empCode;
    private String phone;
    public ReqDataForgetPwd(String orgCode,String empCode,String phone){
        this.orgCode=orgCode;
        this.empCode=empCode;
        this.phone=phone;
    }
}
