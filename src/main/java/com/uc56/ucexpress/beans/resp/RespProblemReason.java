/*
 * Response with a list of problem reasons and a string switch flag; isSwitchOpen turns the flag
 * into a boolean.
 */
package com.uc56.ucexpress.beans.resp;

import android.text.TextUtils;

import com.uc56.ucexpress.beans.base.RespBase;

import java.util.List;

public class RespProblemReason extends RespBase {
    private List<RespProblemReasonData> data;

    private String switchFlag;//true   代表滞留上报走新流程

    public List<RespProblemReasonData> getData() {
        return data;
    }

    public void setData(List<RespProblemReasonData> data) {
        this.data = data;
    }

    public String getSwitchFlag() {
        return switchFlag;
    }

    public void setSwitchFlag(String switchFlag) {
        this.switchFlag = switchFlag;
    }
    /**
     * True only when switchFlag is "true" in any letter case, such as "TRUE"; null, empty, "1" or
     * "yes" all give false.
     */
    public boolean isSwitchOpen(){
        return !TextUtils.isEmpty(switchFlag) && switchFlag.equalsIgnoreCase("true");
    }
}
