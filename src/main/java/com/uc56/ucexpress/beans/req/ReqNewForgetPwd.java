/*
 * Pairs a head string, passed to ReqBase's constructor, with a ReqDataNewForgetPwd body held in
 * the fpwd field.
 */
package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.beans.base.ReqBase;

/**
 * @类介绍:   新的密码的交互
 */

public class ReqNewForgetPwd extends ReqBase {
    public ReqNewForgetPwd(String reqHead, ReqDataNewForgetPwd fpwd) {
        super(reqHead);
        this.fpwd = fpwd;
    }
    private ReqDataNewForgetPwd fpwd;
}
