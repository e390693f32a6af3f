/*
 * Maps the answer to an attribution query: a result code plus a list of per-number entries, each
 * with phone, state, province, city and corp as strings. The outer fields have setters. The nested
 * entries have getters only, so nothing in this file sets them.
 */
package com.welravia.ipcall.data.model;

import java.util.List;

/**
 * Answer of a number-attribution query: code "0" and one entry a number.
 */
public class PhoneQueryRequest {
    private String code;
    /**
     * Returned as stored, so it is null if never set; callers must check before iterating.
     */
    private List<RetDataBean> retData;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<RetDataBean> getRetData() {
        return retData;
    }

    public void setRetData(List<RetDataBean> retData) {
        this.retData = retData;
    }

    /**
     * One number's attribution; state "-1" when it is unknown.
     */
    public static class RetDataBean {
        private String phone;
        private String state;
        private String province;
        private String city;
        private String corp;

        public String getPhone() {
            return phone;
        }

        public String getState() {
            return state;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCorp() {
            return corp;
        }
    }
}
