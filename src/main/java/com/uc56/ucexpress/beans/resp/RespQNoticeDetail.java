/*
 * Response for one notice's detail, holding a single detail record that is read or replaced
 * through its getter and setter.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class RespQNoticeDetail extends RespBase {
    private static final String SPACE = " "; // 通知公告分隔符
    private RespDataQNoticeDetail nte;

    public RespDataQNoticeDetail getNte() {
        return nte;
    }

    public void setNte(RespDataQNoticeDetail nte) {
        this.nte = nte;
    }
}
