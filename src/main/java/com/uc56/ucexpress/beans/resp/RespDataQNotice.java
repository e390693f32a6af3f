/*
 * One entry of a notice list: its title, creation time and notice id, all Strings exposed only by
 * getters.
 */
package com.uc56.ucexpress.beans.resp;

import java.io.Serializable;

public class RespDataQNotice implements Serializable {
    private String title;
    private String createTime;
    private String noticeId;

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getNoticeId() {
        return noticeId;
    }
}
