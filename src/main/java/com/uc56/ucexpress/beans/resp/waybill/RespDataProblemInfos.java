/*
 * Wraps a list of problem records; RespDataExpressTrack keeps a list of these wrappers, so
 * problems sit two list levels deep.
 */
package com.uc56.ucexpress.beans.resp.waybill;

import java.io.Serializable;
import java.util.List;

public class RespDataProblemInfos implements Serializable {
    private List<RespDataProblemInfo> problemInfo;

    public void setProblemInfo(List<RespDataProblemInfo> problemInfo) {
        this.problemInfo = problemInfo;
    }

    public List<RespDataProblemInfo> getProblemInfo() {
        return problemInfo;
    }

}
