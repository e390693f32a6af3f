/*
 * Holds a single int inventory count, which is 0 until assigned.
 */
package com.uc56.ucexpress.beans.waybill;

public class WayBillInventRes {
    //理论在库数
    public int nowInventory;
}
