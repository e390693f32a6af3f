/*
 * Public-field waybill summary nested in a payment order: business model, waybill number, type
 * codes and a BigDecimal amount.
 */
package com.uc56.ucexpress.beans.sign;

import java.math.BigDecimal;

public class WaybillDto {
    /**
     * 业务模式
     */
    public String businessModel;
    /**
     * 运单号
     */
    public String waybillNo;
    public String bizType;
    public String waybillType;
    public BigDecimal amount;

}
