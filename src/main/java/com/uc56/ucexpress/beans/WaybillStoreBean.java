/*
 * Stock entry for one waybill; quantity is held as text while nowInventory is an int.
 */
package com.uc56.ucexpress.beans;

public class WaybillStoreBean {

    /**
     * 运单号
     */
    public String waybillNo;
    /**
     * 邨件存货数
     */
    public String quantity;
    /**
     * 库存物品
     */
    public String column9;
    /**
     * 库存货物件数
     */
    public int nowInventory;
}
