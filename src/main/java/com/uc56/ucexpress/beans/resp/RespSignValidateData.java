/*
 * Sign validation response holding three string flags, each paired with a boolean check. Every
 * flag starts as an empty string, so before any value is set every check returns false.
 */
package com.uc56.ucexpress.beans.resp;

import android.text.TextUtils;

import com.uc56.ucexpress.beans.base.RespBase;

public class RespSignValidateData extends RespBase{
    String deliveryScanFlag ="";
    String appreciationFlag ="";
    String signFlag ="";

    public String getDeliveryScanFlag() {
        return deliveryScanFlag;
    }
    public void setDeliveryScanFlag(String deliveryScanFlag) {
        this.deliveryScanFlag = deliveryScanFlag;
    }
    /**
     * True only for the value "0"; a null, empty or any other value gives false.
     */
    public boolean isNotDeliveryScanFlag() {
        return !TextUtils.isEmpty(deliveryScanFlag)&&deliveryScanFlag.equalsIgnoreCase("0");
    }
    public String getAppreciationFlag() {
        return appreciationFlag;
    }
    public void setAppreciationFlag(String appreciationFlag) {
        this.appreciationFlag = appreciationFlag;
    }
    /**
     * True only when appreciationFlag equals "1" ignoring case.
     */
    public boolean isRequireFaceSign() {
        return !TextUtils.isEmpty(appreciationFlag)&&appreciationFlag.equalsIgnoreCase("1");
    }
    public String getSignFlag() {
        return signFlag;
    }
    public void setSignFlag(String signFlag) {
        this.signFlag = signFlag;
    }
    /**
     * Compares against the text "true" ignoring case, so "TRUE" passes but "1" does not.
     */
    public boolean isSignedFlag() {
        return !TextUtils.isEmpty(signFlag)&&signFlag.equalsIgnoreCase("true");
    }
}
