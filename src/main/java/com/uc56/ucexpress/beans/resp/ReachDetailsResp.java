/*
 * Response holding a ReachData, which pairs a task number with a list of ReachDetails scan
 * entries.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.resp.receipt.ReachDetails;

import java.util.List;

public class ReachDetailsResp extends RespBase {

    private ReachData data;

    public ReachData getData() {
        return data;
    }

    public void setData(ReachData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so creating one needs an enclosing ReachDetailsResp, as in
     * resp.new ReachData().
     */
    public class ReachData {

        /**
         * Null until set, so check it before iterating.
         */
        private List<ReachDetails> pdaScanVos;

        private String taskNo;

        public List<ReachDetails> getPdaScanVos() {
            return pdaScanVos;
        }

        public void setPdaScanVos(List<ReachDetails> pdaScanVos) {
            this.pdaScanVos = pdaScanVos;
        }

        public String getTaskNo() {
            return taskNo;
        }

        public void setTaskNo(String taskNo) {
            this.taskNo = taskNo;
        }
    }
}
