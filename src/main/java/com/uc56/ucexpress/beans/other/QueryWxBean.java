/*
 * Response wrapper that adds an operation time string and a data object to the RespBase fields.
 * The data object holds one URL string, qcodeUrl.
 */
package com.uc56.ucexpress.beans.other;

import com.uc56.ucexpress.beans.base.RespBase;

public class QueryWxBean extends RespBase {

    private DataBean data;
    private String optTime;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getOptTime() {
        return optTime;
    }

    public void setOptTime(String optTime) {
        this.optTime = optTime;
    }

    /**
     * DataBean is a static nested class, so it can be created without an enclosing QueryWxBean
     * instance.
     */
    public static class DataBean {

        private String qcodeUrl;

        public String getQcodeUrl() {
            return qcodeUrl;
        }

        public void setQcodeUrl(String qcodeUrl) {
            this.qcodeUrl = qcodeUrl;
        }
    }
}
