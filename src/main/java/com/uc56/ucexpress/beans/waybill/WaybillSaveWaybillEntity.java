/*
 * Holds the core fields of a waybill being saved: its number, service and product, sender and
 * consignee, zones and province codes, routing, forwarding, payment type and the money amounts.
 * Several fields start with preset values, so a new instance is not blank. It is sent in
 * WaybillSaveBean, returned in WaybillSaveBeanRes, and held as the old and new entity in
 * WaybillApply.
 */
package com.uc56.ucexpress.beans.waybill;

import java.io.Serializable;
import java.math.BigDecimal;

public class WaybillSaveWaybillEntity implements Serializable {

    public String serviceType;
    /**
     * waybillStatus starts as the string "1", waybillType as 1 and equallyCompanyFlag as 2, so a
     * fresh entity carries these values unless they are overwritten.
     */
    public String waybillStatus = "1";
    public int waybillType = 1;
    public int equallyCompanyFlag = 2;
    public String sendPhone;
    public String sender;
    public String consignor;
    public String productName;
    public String consignorTime;
    /**
     * Preset to a fixed category code, so this field is non-null on a new entity until it is
     * replaced.
     */
    public String goodsCategoryCode = "PL1700000000";
    public String relationWaybillNo;
    public String consigneePhone;
    public String consignee;
    public String consignName;
    public String volume;
    /**
     * quantity and volume are Strings here, while WaybillQuery keeps quantity as an int.
     */
    public String quantity;
    public String waybillNo;//运单号
    public String printNum = "1";//打印次数
    public int paymentType;//付款方式
    public String sourceProvinceCode;
    public String consignCode;

    public String productType;
    public String packingSpecification;
    public String compCode;
    public String memo;
    public int revealState;
    public String routeCode;
    public String routeName;
    public int isBigGoods;
    public int isForward;
    public String forwardCode;
    public String forwardName;
    public int manualFlag;
    public int bizType;
    public int businessModel;
    public String creater;
    public String createrTime;
    public String destZoneCode;
    public String destProvinceCode;
    public String sourceZoneCode;
    public String realWeight;
    public String orderNo;
    public String destDeptProvinceCode;
    public String destZoneName;
    public String sourceZoneName;
    public String toCompCode;
    public String column6;
    public String column7;
    public String column8;
    public String column9;
    /**
     * The money and weight amounts are BigDecimal and start as null, not zero, so callers must
     * check for null before doing arithmetic.
     */
    public BigDecimal totalFreight;
    public String serviceName;
    public String column10;
    public int paymentTypeExt;
    /**
     * A boxed Integer, so unlike the int fields in this class it stays null when it is never set.
     */
    public Integer chargeableUnit;
    public BigDecimal donationPaymentAmount;
    public BigDecimal paidPaymentAmount;
    public BigDecimal paymentAmount;
    public BigDecimal waybillCost;
    public String bizSource;
    public int dataSourceType;
    public int recordVersion;
    public BigDecimal chargeableWeight;
    public String recipientVirtualNumber;
    public String goodsNo;
}
