/*
 * One scan record for a waybill or package, with its time, package and child waybill numbers,
 * volume, and operation codes.
 */
package com.uc56.ucexpress.beans.order;

import java.math.BigDecimal;

public class PdcItem {
    public String     operTime;//扫描时间
    public String     waybillNo;//单号
    public String     packageNo;//箱号
    public String     childWaybillNo;//运单号
    public BigDecimal volume;//体积
    public String     column7;//出仓类型
    public String     stowageNo;
    public int        operTypeCode;
    public int        inputType;
}
