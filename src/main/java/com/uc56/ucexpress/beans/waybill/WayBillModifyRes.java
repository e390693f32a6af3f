/*
 * Per-waybill result of a modification, pairing waybillNo with its errorMsg.
 */
package com.uc56.ucexpress.beans.waybill;

public class WayBillModifyRes {
    public String waybillNo;
    public String errorMsg;
}
