/*
 * Holds a phone, an SMS code and a new password for a password reset, next to fixed version and
 * checkType defaults that no member changes.
 */
package com.uc56.ucexpress.beans.req;

/**
 * @类介绍:    新的忘记密码参数
 */

public class ReqDataNewForgetPwd {
    private int    version =61;
    private int   checkType = 1;
    private String smsCode;
    private String newpword;
    private String phone;
    public ReqDataNewForgetPwd(String phone,String smsCode,String newpword){
        this.smsCode=smsCode;
        this.newpword=newpword;
        this.phone=phone;
    }
}
