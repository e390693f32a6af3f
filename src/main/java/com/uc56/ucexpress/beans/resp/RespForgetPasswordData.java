/*
 * Carries one String, empCode, exposed through a getter only and null until filled.
 */
package com.uc56.ucexpress.beans.resp;

import java.io.Serializable;

public class RespForgetPasswordData implements Serializable {
    private String empCode;

    public String getEmpCode() {
        return empCode;
    }
}
