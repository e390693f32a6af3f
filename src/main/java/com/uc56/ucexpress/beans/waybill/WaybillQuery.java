/*
 * Holds one waybill record as returned by a query, with its numbers, weights, money, status codes,
 * sender and consignee details, and flags, all as public mutable fields with no logic. Records of
 * this type arrive in WaybillQueryRes.PageData.records. Weight-like values are split between
 * String fields (realWeight, volume) and BigDecimal fields (chargeableWeight, freight), so callers
 * must handle both forms.
 */
package com.uc56.ucexpress.beans.waybill;

import java.io.Serializable;
import java.math.BigDecimal;

public class WaybillQuery implements Serializable {
    public String abType;
    public String waybillNo;
    /**
     * serviceType, quantity and waybillStatus are int here but String in WaybillSaveWaybillEntity,
     * so moving values between the two types needs conversion.
     */
    public int serviceType;
    public String realWeight;
    public BigDecimal chargeableWeight;
    public String orderNo;
    public String consignorTime;
    public String recipientVirtuallyPhone;
    public int quantity;
    public int waybillStatus;
    public String sendCompName;
    public String sourceZoneCode;
    public String destZoneCode;
    public BigDecimal freight;
    public String sendAddressCode;
    public String column2_name;

    public String signTime;
    public String ct02;
    public String consigneeAddressCode;
    public int isSingBack;
    public int promotionType;
    public String senderName;
    /**
     * Starts true rather than the boolean default of false, and stays true until something assigns
     * it; receiveEncryption below starts true in the same way.
     */
    public boolean senderEncryption = true;
    public boolean haveSenderName;
    public String sender;
    public String senderAddress;
    public String sendPhone;
    public String consigneeProvince;
    public String consigneeCity;
    public String consigneeCounty;
    public String consigneeAddress;
    public String consignee;
    public String consigneePhone;
    public String consigneeCompName;
    public boolean receiveEncryption = true;
    public String paymentTypeName;
    public int warehouseFlag;

    public int bizSource;
    public String consignName;
    public String productCode;
    public String signBackNo;
    public String volume;
    public String payStatus;
}
