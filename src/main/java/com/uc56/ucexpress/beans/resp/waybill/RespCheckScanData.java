/*
 * Carries a check-scan reply, made of the common fields inherited from RespBase plus a data
 * payload that holds a code string and a confirmation flag.
 */
package com.uc56.ucexpress.beans.resp.waybill;

import com.uc56.ucexpress.beans.base.RespBase;

import java.io.Serializable;

public class RespCheckScanData extends RespBase implements Serializable {
    private CheckScanBean data;

    /**
     * This is a non-static inner class, so every instance belongs to an enclosing
     * RespCheckScanData object.
     */
    public class CheckScanBean {
        private String rntCode;
        /**
         * This is a primitive, so it reads false until it is set.
         */
        private boolean confirmFlag;

        public CheckScanBean() {
        }

        public String getRntCode() {
            return rntCode;
        }

        public void setRntCode(String rntCode) {
            this.rntCode = rntCode;
        }

        public boolean getConfirmFlag() {
            return confirmFlag;
        }

        public void setConfirmFlag(boolean confirmFlag) {
            this.confirmFlag = confirmFlag;
        }
    }

    public CheckScanBean getData() {
        return data;
    }

    public void setData(CheckScanBean data) {
        this.data = data;
    }
}
