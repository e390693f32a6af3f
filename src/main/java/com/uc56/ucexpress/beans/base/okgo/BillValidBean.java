/*
 * Response for a waybill check whose payload sits in data: a BillValid holding message, waybill
 * number, business source and manual flag strings.
 */
package com.uc56.ucexpress.beans.base.okgo;

/**
 * 运单状态验证
 */

public class BillValidBean extends BaseResp{

    public BillValid getData() {
        return data;
    }

    public void setData(BillValid data) {
        this.data = data;
    }

    /**
     * Declared after its accessors; it is null unless assigned, so callers of getData must handle
     * null.
     */
    private BillValid data;

    /**
     * Static, so it can be instantiated without an enclosing BillValidBean.
     */
    public static class BillValid{
        private String message;
        private String waybillNo;
        private String bizSource;
        private String manualFlag;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getWaybillNo() {
            return waybillNo;
        }

        public void setWaybillNo(String waybillNo) {
            this.waybillNo = waybillNo;
        }

        public String getBizSource() {
            return bizSource;
        }

        public void setBizSource(String bizSource) {
            this.bizSource = bizSource;
        }

        public String getManualFlag() {
            return manualFlag;
        }

        public void setManualFlag(String manualFlag) {
            this.manualFlag = manualFlag;
        }
    }

}
