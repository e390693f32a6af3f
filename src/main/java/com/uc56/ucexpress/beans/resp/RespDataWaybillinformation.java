/*
 * Extends the stay-item response bean with the piece's status text and status code, the arrival
 * organization and the operator's name. It overrides the inherited province, city and county
 * getters to return the sender's address fields, so code that reads location through the parent
 * type gets the sender location for this bean.
 */
package com.uc56.ucexpress.beans.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class RespDataWaybillinformation extends RespDataQStayGet implements Serializable {
    private String accpetStatusFlag; // 件状态
    /**
     * Boxed Integer, so an absent status code stays null rather than 0, and unboxing it without a
     * check throws.
     */
    private Integer accpetStatusCode; // 件状态码
    private String recOrg; // 到达机构名称
    private String operateEmpName; // 操作人姓名
    public String getAccpetStatusFlag() {
        return accpetStatusFlag;
    }
    public void setAccpetStatusFlag(String accpetStatusFlag) {
        this.accpetStatusFlag = accpetStatusFlag;
    }
    public Integer getAccpetStatusCode() {
        return accpetStatusCode;
    }
    public void setAccpetStatusCode(Integer accpetStatusCode) {
        this.accpetStatusCode = accpetStatusCode;
    }
    public String getRecOrg() {
        return recOrg;
    }
    public void setRecOrg(String recOrg) {
        this.recOrg = recOrg;
    }
    public String getOperateEmpName() {
        return operateEmpName;
    }
    public void setOperateEmpName(String operateEmpName) {
        this.operateEmpName = operateEmpName;
    }
    @Override
    public String getProvince() {
        return this.getSenderProvince();
    }
    @Override
    public String getCity() {
        return this.getSenderCity();
    }
    @Override
    public String getCounty() {
        return this.getSenderCounty();
    }
    @Override
    public ArrayList getString() {
        // Returns the inherited string field as a raw ArrayList, unchanged.
        return this.string;
    }

}
