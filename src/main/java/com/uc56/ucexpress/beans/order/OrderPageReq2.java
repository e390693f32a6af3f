/*
 * Variant of the order page query in which every value is a String, and lists are sent as
 * comma-separated text.
 */
package com.uc56.ucexpress.beans.order;

public class OrderPageReq2 {
    public String currentPage;//page
    public String pageSize   = "10";//pageSize
    public String allType;//全部
    public String sortType;//排序类别

    /**
     * Defaults to statuses 4 and 5 in one comma-separated string; pageSize likewise defaults to
     * "10".
     */
    public String orderStatusList = "4,5";

    //区分tips-oms
    public String pageType = "0";
    //可能用到
    public String sendCustCode;//月结卡
    public String sourceZoneCode;
    public String orderNo;
    public String waybillNo;
    public String salesmanCode;
    public String fuzzyCondition;//模糊查询
    public String bizSource;
    public String orderStartTime;
    public String orderEndTime;
    public String orderChannelList;
}
