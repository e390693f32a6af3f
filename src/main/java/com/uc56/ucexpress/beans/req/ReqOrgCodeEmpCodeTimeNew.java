/*
 * Holds organisation and employee codes, a date range and paging values, optionally with a bill
 * code; the two constructors differ only in that trailing billCode.
 */
package com.uc56.ucexpress.beans.req;

public class  ReqOrgCodeEmpCodeTimeNew {
    private  String orgCode, empCode, startDate, endDate ;
    private  int  pageSize;
    private int pageIndex;
    private String billCode;

    /**
     * This form leaves billCode null. pageSize and pageIndex are stored unchecked, so zero or
     * negative values pass through as given.
     */
    public ReqOrgCodeEmpCodeTimeNew(String orgCode,String empCode,String startDate,String endDate,int pageSize,int pageIndex){
        this.orgCode=orgCode;
        this.empCode=empCode;
        this.startDate=startDate;
        this.endDate=endDate;
        this.pageSize=pageSize;
        this.pageIndex=pageIndex;
    }

    public ReqOrgCodeEmpCodeTimeNew(String orgCode,String empCode,String startDate,String endDate,int pageSize,int pageIndex, String billCode){
        this.orgCode=orgCode;
        this.empCode=empCode;
        this.startDate=startDate;
        this.endDate=endDate;
        this.pageSize=pageSize;
        this.pageIndex=pageIndex;
        this.billCode = billCode;
    }


}
