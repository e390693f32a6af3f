/*
 * Response wrapper whose data payload carries a manual-bill flag and a notification message,
 * alongside the fields the RespBase parent holds.
 */
package com.uc56.ucexpress.beans.other;

import com.uc56.ucexpress.beans.base.RespBase;

public class BillValidBeans extends RespBase {


    private BillValid data;

    public void setData(BillValid data) {
        this.data = data;
    }

    public BillValid getData() {
        return data;
    }

    /**
     * Only manualFlag has a setter here, so code in this class never assigns message; it can only
     * be read.
     */
    public static class BillValid {
        /**
         * 手工单标识(N-已打印)
         */
        private String manualFlag;
        /**
         * 通知消息(带组件时才有)
         */
        private String message;

        public String getMessage() {
            return message;
        }

        public String getManualFlag() {
            return manualFlag;
        }

        public void setManualFlag(String manualFlag) {
            this.manualFlag = manualFlag;
        }
    }


}
