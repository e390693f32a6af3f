/*
 * One scanned waybill's cost and added fees as BigDecimal, with creator, entry state, failure
 * reason, count and latest time.
 */
package com.uc56.ucexpress.beans.mobile;

import java.math.BigDecimal;

public class ScanWaybillBean {
    public BigDecimal waybillCost;
    public String createrEmp;
    public BigDecimal townsAddMoreFee;
    public BigDecimal intoWarehousingFee;
    public boolean costLayout;
    public int enterState;
    public String failReason;
    public int countNum;
    public String waybillNo;
    public String latestTime;
}
