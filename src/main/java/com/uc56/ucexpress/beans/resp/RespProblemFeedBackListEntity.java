/*
 * Holds one problem feedback record as read-only strings: when it was created, the problem text,
 * its status and the reply to it.
 */
package com.uc56.ucexpress.beans.resp;

import java.io.Serializable;

public class RespProblemFeedBackListEntity implements Serializable {
    private String createTime;
    private String problemContent;
    /**
     * Status stays a raw string, and this class defines no fixed set of values for it.
     */
    private String status;
    private String problemReply;

    public String getCreateTime() {
        return createTime;
    }

    public String getProblemContent() {
        return problemContent;
    }

    public String getStatus() {
        return status;
    }

    public String getProblemReply() {
        return problemReply;
    }
}
