/*
 * Response wrapper that extends RespBase with a list of RespDataProblem records and an optTime
 * string. Both are plain properties with no validation, so either stays null until it is set.
 */
package com.uc56.ucexpress.beans.resp.problem;

import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.resp.RespDataProblem;

import java.util.List;

public class RespProblemRecordData extends RespBase {
    private String optTime;
    private List<RespDataProblem> data;

    public String getOptTime() {
        return optTime;
    }

    public void setOptTime(String optTime) {
        this.optTime = optTime;
    }

    public List<RespDataProblem> getData() {
        return data;
    }

    public void setData(List<RespDataProblem> data) {
        this.data = data;
    }
}
