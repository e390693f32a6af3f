/*
 * Groups area codes, charge type, quantity, weight, special-fee and warehouse IDs, delivery type,
 * waybill details, distances and address as strings for one fee request.
 */
package com.uc56.ucexpress.beans.mobile;

import java.util.List;

public class NewOverSendFeeReq {
    public String districtCode;
    public String destZoneCode;
    public String sourceAreaCode;
    /**
     * 计费类型
     */
    public String chargeType;
    public String qty;
    /**
     * AB件类型
     */
    public String abType;
    public String chargeableWeight;
    /**
     * DeliveryZoneData.getSpecialFeeIds and getWarehouseIds build lists of this shape, and either
     * may return null.
     */
    public List<String> specialFeeIds;
    public List<String> warehouseIds;
    /**
     * 派送类型
     *
     1.网点自提 2.超级自提 3.到户
     */
    public String deliveryType;
    public String bizSource;

    public String waybillNo;

    public String waybillTime;

    public String freightFee;

    public String standardDistance;

    public String driveDistance;
    /**
     * 详细地址
     */
    public String detailedAddress;
}
