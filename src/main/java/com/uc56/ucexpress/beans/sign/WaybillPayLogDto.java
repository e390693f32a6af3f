/*
 * Payment log entry carried inside a payment order. It records department, courier, dispatch and
 * destination codes, the collected amount and the payment type. appType and column1 start as "1"
 * unless overwritten.
 */
package com.uc56.ucexpress.beans.sign;

import java.math.BigDecimal;

public class WaybillPayLogDto {
    /*部门code*/
    public String deptCode;
    public String appType = "1";
    /*快递员工号*/
    public String userCode;
    /*快递员部门*/
    public String dispatchDeptCode;
    /*运单号*/
    public String waybillNo;
    /*目的站*/
    public String destZoneCode;
    /*派送员工号*/
    public String dispatchEmpCode;
    /*费用*/
    public BigDecimal gatherAmount;
    /*支付方式*/
    public String  paymentTypeCode;
    public String column1 = "1";
}
