/*
 * Records one problem entry as a creation time and a content text, both plain strings with no
 * parsing or validation.
 */
package com.uc56.ucexpress.beans.resp.waybill;

import java.io.Serializable;

public class RespDataProblemInfo implements Serializable {
    private String createTime;
    private String problemContent;

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setProblemContent(String problemContent) {
        this.problemContent = problemContent;
    }

    public String getProblemContent() {
        return problemContent;
    }

}
