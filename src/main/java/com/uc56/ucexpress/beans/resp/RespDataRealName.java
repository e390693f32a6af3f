/*
 * Carries a single flag string as received, without interpreting its values.
 */
package com.uc56.ucexpress.beans.resp;

/**
 * 是否实名认证  Flag
 */

public class RespDataRealName {

    private String realNameFlag ;

    public String getRealNameFlag() {
        return realNameFlag;
    }

    public void setRealNameFlag(String realNameFlag) {
        this.realNameFlag = realNameFlag;
    }
}
