/*
 * Carries only the error message from a department limit check.
 */
package com.uc56.ucexpress.beans.waybill;

public class CheckLimitDeptBean {

    /**
     * 错误信息
     */
    public String message;
}
