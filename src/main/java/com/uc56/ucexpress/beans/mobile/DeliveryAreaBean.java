package com.uc56.ucexpress.beans.mobile;

/**
 * Area rules for one keyword. Every zone field is an uncoded string.
 */
public class DeliveryAreaBean {
    public  String keyword;//关键字
    public  String undeliveryAreaZone; //不派送区域
    public  String joinAdditionZone; //加派范围
    public  String joinAddTimeZone; //加派时效范围
    public  String storageCostZone; //仓储费范围
    public  String remark; //说明
}
