/*
 * Per-user login mapping of department codes, business sources, mapping codes and contractor
 * details, read and written through plain accessors. Contractor status is not kept as a boolean
 * for callers: isAppContractorUser works it out from the isContractor string on every call.
 */
package com.uc56.ucexpress.beans.login;

public class LoginInfoUserMap {
    private boolean appContractorUser;

    // 是否是承包商用户
    public boolean isAppContractorUser() {
        // Null-safe: an isContractor of "1" gives true, while "0", null or any other text gives
        // false.
        return "1".equals(isContractor);
    }

    public String getPlatformRelationship() {
        return platformRelationship;
    }

    public void setPlatformRelationship(String platformRelationship) {
        this.platformRelationship = platformRelationship;
    }

    private String platformRelationship;


    private String belongCompBizSource;

    private String opBizSource;

    private String ucCodeMapping;


    private String ymWorkNum;


    private String deptType;

    private String deptCode;
    private String deptName;

    // 承包商组织名称
    private String contractorOrgName;

    // 承包商组织编码
    private String contractorOrgCode = "";


    // 是否是承包商组织，1表示是
    private String isContractor;

    public String getContractorOrgName() {
        return contractorOrgName;
    }

    public void setContractorOrgName(String contractorOrgName) {
        this.contractorOrgName = contractorOrgName;
    }

    /**
     * Returns "" rather than null until a setter assigns another value, because the field starts
     * as an empty string.
     */
    public String getContractorOrgCode() {
        return contractorOrgCode;
    }

    /**
     * Passing null here replaces the "" default, so later reads return null.
     */
    public void setContractorOrgCode(String contractorOrgCode) {
        this.contractorOrgCode = contractorOrgCode;
    }

    /**
     * Returns the raw flag text; isAppContractorUser is the reading that treats only "1" as a
     * contractor.
     */
    public String getIsContractor() {
        return isContractor;
    }

    /**
     * Any change here changes what isAppContractorUser reports on its next call.
     */
    public void setIsContractor(String isContractor) {
        this.isContractor = isContractor;
    }

    public String getBelongCompBizSource() {
        return belongCompBizSource;
    }

    public void setBelongCompBizSource(String belongCompBizSource) {
        this.belongCompBizSource = belongCompBizSource;
    }

    public String getOpBizSource() {
        return opBizSource;
    }

    public void setOpBizSource(String opBizSource) {
        this.opBizSource = opBizSource;
    }

    public String getUcCodeMapping() {
        return ucCodeMapping;
    }

    public void setUcCodeMapping(String ucCodeMapping) {
        this.ucCodeMapping = ucCodeMapping;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getYmWorkNum() {
        return ymWorkNum;
    }

    public void setYmWorkNum(String ymWorkNum) {
        this.ymWorkNum = ymWorkNum;
    }

    public String getDeptType() {
        return deptType;
    }

    public void setDeptType(String deptType) {
        this.deptType = deptType;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }
}
