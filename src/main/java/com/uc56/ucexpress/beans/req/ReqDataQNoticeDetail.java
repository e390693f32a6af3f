/*
 * Wraps a single notice ID string, which the constructor sets and nothing changes afterwards.
 */
package com.uc56.ucexpress.beans.req;

public class ReqDataQNoticeDetail {
    private String noticeId;

    public ReqDataQNoticeDetail(String noticeId) {
        this.noticeId = noticeId;
    }
}
