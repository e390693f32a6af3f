/*
 * Serializable draft waybill holding sender and consignee details, goods measures as Strings,
 * total freight as a BigDecimal, flags, an address list and batch service fees.
 */
package com.uc56.ucexpress.beans.waybill;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class TempWaybillEntity implements Serializable {
    /**
     * waybillNo and orderNo are independent fields; nothing here links or checks them.
     */
    public String waybillNo;
    public String orderNo;
    public String sourceZoneCode;
    public String sourceZoneName;
    public String consigneeAddressAll;
    public String consigneePhone;              //收件人手机
    public String consignee;              //收件人
    public String consigneeCompName;
    public String senderAddressAll;
    public String sendPhone;              //发件人手机
    public String sender;              //发件人
    public String sendCompName;
    public String quantity;
    public String volume;
    public String realWeight;
    public String paymentTypeName;
    public String serviceTypeName;
    public String memo;
    /**
     * The only monetary value kept as a BigDecimal. quantity, volume and realWeight are text and
     * need parsing before any arithmetic.
     */
    public BigDecimal totalFreight;
    public String compCode;
    public String bizSource;
    public String packingSpecification; //包装规格
    public String longerFlag;
    public String refreshFlag; // 实时价格是否刷新
    public String abNetType;// 分级网判断类型
    public List<UcbAddress> ucbAddressList;//地址库
    public List<WaybillSaveService> batchServiceFees;//服务费
    public String creater;
    public String consignCode;
    public String consignName;

}
