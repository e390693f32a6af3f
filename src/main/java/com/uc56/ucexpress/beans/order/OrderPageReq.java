/*
 * Query for one page of orders: page position and size, date and sort selectors, status and
 * channel filters, and optional exact-match and fuzzy-match fields.
 */
package com.uc56.ucexpress.beans.order;

import java.util.List;

public class OrderPageReq {
    public int                currentPage;
    /**
     * Defaults to 10 rows per page; currentPage has no default and starts at 0.
     */
    public int                pageSize = 10;
    public boolean            isAll;//全部
    public int                dateType;//日期类别
    public int                sortType;//排序类别
    public List<Integer>      orderStatusList;//订单状态列表
    public String             orderNo;//普通
    public String             waybillNo;//普通
    public String             salesmanCode;//普通


    //可能用到
    public String             sendCustCode;
    public String             sourceZoneCode;
    public String             fuzzyCondition;//模糊查询关键字
    public String             bizSource;
    public String             orderStartTime;
    public String             orderEndTime;
    public List<Integer>      channelCodeList;
}
