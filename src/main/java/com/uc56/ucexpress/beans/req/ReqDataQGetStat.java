/*
 * Holds statistics query parameters: organisation, employee, a start and end date, a business type
 * and a date grouping, with named int values 0–2 for bizType and 1–2 for dateType.
 */
package com.uc56.ucexpress.beans.req;

/**
 * @类介绍:   请求正常派件统计
 */

public class ReqDataQGetStat {
    //orgCode:网点编号；
    // empCode:员工编号；
    // startDate：查询开始时间；
    // endDate：查询结束时间；
    //dateType: 1-按日期统计; 2-按周统计记录;
    private String orgCode,empCode,startDate,endDate;
    /**
     * Any int is accepted for these; nothing limits bizType to 0–2 or dateType to 1–2.
     */
    private int bizType, dateType;
    public static final transient int BIZ_TYPE_SIGN = 0;
    public static final transient int BIZ_TYPE_EM = 1;
    public static final transient int BIZ_TYPE_SEND = 2;

    public static final transient int DATE_TYPE_DATE = 1;
    public static final transient int DATE_TYPE_WEEK = 2;
    public ReqDataQGetStat(String orgCode, String empCode, String startDate, String endDate,int bizbyType,int dateType){
        this.orgCode=orgCode;
        this.empCode=empCode;
        this.startDate=startDate;
        this.endDate=endDate;
        // The constructor parameter bizbyType is the value stored in bizType.
        this.bizType=bizbyType;
        this.dateType=dateType;
    }
}
