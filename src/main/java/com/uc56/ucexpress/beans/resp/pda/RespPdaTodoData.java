/*
 * Pairs a task number with its list of PdaDiffScanData records; both are null until set, and the
 * list is stored and returned as the same reference.
 */
package com.uc56.ucexpress.beans.resp.pda;

import java.io.Serializable;
import java.util.List;

public class RespPdaTodoData implements Serializable {
    private String taskNo;
    private List<PdaDiffScanData> pdaScanVos;

    public List<PdaDiffScanData> getPdaScanVos() {
        return pdaScanVos;
    }

    public void setPdaScanVos(List<PdaDiffScanData> pdaScanVos) {
        this.pdaScanVos = pdaScanVos;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }
}
