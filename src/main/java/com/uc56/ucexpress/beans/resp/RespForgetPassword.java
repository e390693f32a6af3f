/*
 * Response envelope for the password-recovery call. getEmpCode reads the employee code from data.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class RespForgetPassword extends RespBase {
    private RespForgetPasswordData data;

    public RespForgetPasswordData getData() {
        return data;
    }

    public void setData(RespForgetPasswordData data) {
        this.data = data;
    }

    /**
     * Returns an empty string when data is null, so callers need not check data first.
     */
    public String getEmpCode() {
        return data == null ? "" : data.getEmpCode();
    }
}
