/*
 * Response wrapper that adds an Integer result flag and a description string. The sample in the
 * field comment shows flag 1 with a success description.
 */
package com.uc56.ucexpress.beans.other;

import com.uc56.ucexpress.beans.base.RespBase;

public class SendMessageBackBean extends RespBase {

    /**
     * resultFlag : 1
     * desc : 发送成功
     */

    private Integer resultFlag;
    private String desc;

    /**
     * resultFlag is a boxed Integer, so it stays null until set. Unboxing a null into an int
     * throws NullPointerException.
     */
    public Integer getResultFlag() {
        return resultFlag;
    }

    public void setResultFlag(Integer resultFlag) {
        this.resultFlag = resultFlag;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
