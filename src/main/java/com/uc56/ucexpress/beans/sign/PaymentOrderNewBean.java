/*
 * Payment order payload that nests a waybill summary and a waybill payment log. Beside them it
 * carries the order name, amount, service fee, merchant and store ids, payment scene and
 * department codes.
 */
package com.uc56.ucexpress.beans.sign;

import java.math.BigDecimal;

public class PaymentOrderNewBean {

    public WaybillDto waybillDto;

    public WaybillPayLogDto waybillPayLogDto;

    /*入参名称*/
    public String outOrderName;

    /*入参金额*/
    public BigDecimal amount;

    /*服务费*/
    public BigDecimal serviceFee = BigDecimal.ZERO;

    /*运单号*/
    public String waybillNo;

    /*商户id*/
    public String mchId = "YOUR_MCH_ID";

    /*门店id*/
    public String storeId = "YOUR_STORE_ID";

    /*支付场景*/
    public String useOfPayment = "2";

    /*物流中心code*/
    public String compCode;

    public String deptCode;

}
