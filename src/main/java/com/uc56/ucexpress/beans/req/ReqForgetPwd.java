package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.beans.base.ReqBase;

/**
 * @类介绍:    忘记密码传递请求头部数据
 */

public class ReqForgetPwd  extends ReqBase {
    public ReqForgetPwd(String reqHead, ReqDataForgetPwd fpwd) {
        super(reqHead);
        this.fpwd = fpwd;
    }
    /**
     * Same field name fpwd as ReqNewForgetPwd, but holds ReqDataForgetPwd instead.
     */
    private ReqDataForgetPwd fpwd;
}
