/*
 * Plain holder of a weight check outcome: a primitive success flag, which is false by default, and
 * the message text to show.
 */
package com.uc56.ucexpress.beans.resp;

public class WeightErrorUpload {
    private String errorMsg;//重量提示信息
    private boolean successFlag;

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public boolean getSuccessFlag() {
        return successFlag;
    }

    public void setSuccessFlag(boolean successFlag) {
        this.successFlag = successFlag;
    }
}
