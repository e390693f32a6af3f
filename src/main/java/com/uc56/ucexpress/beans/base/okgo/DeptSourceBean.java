/*
 * Response whose data holds a single bizSource string for a waybill; that field sits below its
 * accessors.
 */
package com.uc56.ucexpress.beans.base.okgo;

/**
 * 运单业务来源
 */

public class DeptSourceBean extends BaseResp {


    public DeptSource getData() {
        return data;
    }

    public void setData(DeptSource data) {
        this.data = data;
    }

    private DeptSource data;

    public static class DeptSource{

        public String getBizSource() {
            return bizSource;
        }

        public void setBizSource(String bizSource) {
            this.bizSource = bizSource;
        }

        /**
         * Null until set.
         */
        private String bizSource;
    }

}
