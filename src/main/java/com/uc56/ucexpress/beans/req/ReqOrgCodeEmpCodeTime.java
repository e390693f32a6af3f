/*
 * Holds an organisation code, an employee code and a start and end date as strings, set once in
 * that order by the constructor, which checks none of them.
 */
package com.uc56.ucexpress.beans.req;

public class  ReqOrgCodeEmpCodeTime {
    private  String orgCode, empCode, startDate, endDate;

    public ReqOrgCodeEmpCodeTime(String orgCode,String empCode,String startDate,String endDate){
        this.orgCode=orgCode;
        this.empCode=empCode;
        this.startDate=startDate;
        this.endDate=endDate;
    }
}
