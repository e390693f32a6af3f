/*
 * Carries one waybill number, set by the constructor and publicly writable.
 */
package com.uc56.ucexpress.beans.other;

public class OpenParams {
    public OpenParams(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public String waybillNo;
}
