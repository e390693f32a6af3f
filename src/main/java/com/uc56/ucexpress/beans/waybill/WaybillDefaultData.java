/*
 * Default values for the waybill form: weight, package type, count, volume, payment and service
 * types, and freight as a BigDecimal. It also carries sign-back settings, remark, insurance fee,
 * goods name and special items.
 */
package com.uc56.ucexpress.beans.waybill;

import java.math.BigDecimal;

public class WaybillDefaultData {

    public String weight;

    public String packageType;

    public String num;

    public String volume;

    public String payType;

    public BigDecimal freight;

    public String signbackRequire;

    public String remark;

    public String insuranceFee;

    public String signbackType;

    public String goodsName;

    public Integer serviceType;

    public String specialItems;


}
