/*
 * Holds one courier's WeChat binding record as plain fields with getters and setters, plus two
 * static helpers that read a binding-status code without needing an instance. Both helpers compare
 * case-insensitively, so done and DONE are treated alike.
 */
package com.uc56.ucexpress.beans.resp;

import android.text.TextUtils;

public class RespWxCustomerData {
    private String empCode; //	收派员工号
    private String nickname; //	微信昵称
    private String currentMobile; //	当前绑定手机
    private String bindingStatus; //	绑定状态 DONE=已绑定，DGE=解绑
    private String updateTime; //	最后更新时间

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCurrentMobile() {
        return currentMobile;
    }

    public void setCurrentMobile(String currentMobile) {
        this.currentMobile = currentMobile;
    }

    public String getBindingStatus() {
        return bindingStatus;
    }

    public void setBindingStatus(String bindingStatus) {
        this.bindingStatus = bindingStatus;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Maps a status code to its display label: DONE gives 已绑定 and DGE gives 解绑. Null, empty or any
     * other code gives an empty string, so a caller can show the result without a null check.
     */
    public static String getBindingStatusString(String bindingStatus) {
        if (TextUtils.isEmpty(bindingStatus)) {
            return "";
        }
        if ("DONE".equalsIgnoreCase(bindingStatus)) {
            return "已绑定";
        } else if ("DGE".equalsIgnoreCase(bindingStatus)) {
            return "解绑";
        } else {
            return "";
        }
    }

    /**
     * True only for DONE in any letter case; null, empty, DGE and unknown codes all give false.
     */
    public static boolean isBindingStatusForDONE(String bindingStatus) {
        if (TextUtils.isEmpty(bindingStatus)) {
            return false;
        }
        if ("DONE".equalsIgnoreCase(bindingStatus)) {
            return true;
        }
        return false;
    }
}
