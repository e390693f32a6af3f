/*
 * Request body for a cost and fee calculation. It carries waybill, area, business and product
 * codes, weights, volume and quantity, plus a list of service fee entries. All scalar values are
 * Strings, so numbers travel as text.
 */
package com.uc56.ucexpress.beans.stl.req;

import com.uc56.ucexpress.beans.waybill.WaybillSaveService;
import com.uc56.ucexpress.util.DateHelper;

import java.util.List;

public class CostFeeRequest {
    public String  consignCode;
    public String  consigneeAddressCode;
    public String  senderTownsCode;
    /**
     * Filled once from DateHelper.convertTimeToGmt() when the request is constructed. A request
     * built early and sent later therefore carries its construction time unless this field is
     * reassigned.
     */
    public String  consignorTime = DateHelper.convertTimeToGmt();
    public String  waybillNo;
    public String  bizSource;
    public String  businessModel;
    public String  destZoneCode;
    public String  returnAndForwardFlag;
    public String  totalFreight;
    public String  quantity;
    public String  volume;
    public String  toCompCode;

    public String  sourceZoneCode;
    public String  contractAreaCode;
    public String  compCode;
    public String  dataSourceType;
    public String  custCode;
    public String  serviceType;
    public String  paymentType;
    public String  bizType;
    public String  productType;
    public String  chargeableWeight;
    public String  districtTownsCode;
    public String  routeCode;
    public String  weightVolumeRatio;
    public String  transferWeight;
    public String  productCode;
    public String  fusionMode;

    public List<WaybillSaveService> serviceFeeList;//服务费
}
