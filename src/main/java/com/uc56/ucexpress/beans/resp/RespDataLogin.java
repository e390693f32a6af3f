/*
 * Holds the session data of a logged-in user: a device id, an encryption key, employee and
 * organization codes, names and ids, and parallel groups of fields with omg, finance, handle
 * person and ucb prefixes. It also holds tokens and several flags kept as Strings. Some fields
 * have both a getter and a setter, so code can patch them after the object is filled; others, such
 * as encryptKey, socketId and the omg group, have getters only. No method checks or derives a
 * value: each getter returns its field as it stands, which is null when the field was never set.
 */
package com.uc56.ucexpress.beans.resp;

import java.io.Serializable;

/**
 * Every field is a String or an Integer, both of which are serializable, so the whole object can
 * be written out as one unit.
 */
public class RespDataLogin implements Serializable {
    /**
     * This is an Integer rather than an int, so a missing device id reads as null, and unboxing it
     * to int without a check throws NullPointerException.
     */
    private Integer deviceId;
    /**
     * encryptKey has only a getter, so code outside this class cannot replace it once the object
     * is filled.
     */
    private String encryptKey;
    private String orgCode;
    private String empCode;
    private String empName;
    private String orgName;
    private String empId;
    private String orgId;
    /**
     * signFlag, empIsRealFlag, isBillChange and businessFlag are Strings, not booleans, so callers
     * compare them as text instead of testing a flag.
     */
    private String signFlag;
    private String empIsRealFlag;
    private String isBillChange;
    /**
     * The omg fields have getters only, so after filling they keep their values unless reflection
     * or code in this class changes them.
     */
    private String omgOrgId;
    private String omgOrgName;
    private String omgEmpId;
    private String omgEmpCode;
    private String omgEmpName;
    private String omgOrgCode;
    private String sendProvince;
    private String sendProvinceCode;
    private String threeSegmentCode;
    private String socketId;
    private String omgOtherOrgIdStr;
    private String comeCode;
    private String omgOrgType;
    private String hrEmpCode;
    private String qkAccOrgCode;
    /**
     * positionFlag is also a boxed Integer, so it has the same null case when unboxed.
     */
    private Integer positionFlag;
    private String ymEmpCode;
    /**
     * Each field from handlePersonCode through financeCenterOrgName has a setter as well as a
     * getter, so these six can be overwritten in place.
     */
    private String handlePersonCode;
    private String handlePersonName;
    private String financeOrgCode;
    private String financeOrgName;
    private String financeCenterOrgCode;
    private String financeCenterOrgName;
    private String orgSource;
    private String orgStatus;
    private String businessFlag;
    /**
     * Each field from token through phone has both a getter and a setter, so code can refresh
     * these values on this object without building a new one.
     */
    private String token;
    private String otherOrgIdStr;
    private String appId;
    private String tokenId;
    private String dataFrom;
    private String sysCode;
    private String ucbToken;
    private String ucbDvcCode;
    private String ucbVersion;
    private String phone;
    /**
     * wxUrl has a getter but no setter.
     */
    private String wxUrl;

    public Integer getDeviceId() {
        return deviceId;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getEmpCode() {
        return empCode;
    }

    public String getEmpName() {
        return empName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getEmpId() {
        return empId;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getSignFlag() {
        return signFlag;
    }

    public String getEmpIsRealFlag() {
        return empIsRealFlag;
    }

    public String getIsBillChange() {
        return isBillChange;
    }

    public String getOmgOrgId() {
        return omgOrgId;
    }

    public String getOmgOrgName() {
        return omgOrgName;
    }

    public String getOmgEmpId() {
        return omgEmpId;
    }

    public String getOmgEmpCode() {
        return omgEmpCode;
    }

    public String getOmgEmpName() {
        return omgEmpName;
    }

    public String getOmgOrgCode() {
        return omgOrgCode;
    }

    public String getSendProvince() {
        return sendProvince;
    }

    public String getSendProvinceCode() {
        return sendProvinceCode;
    }

    public String getThreeSegmentCode() {
        return threeSegmentCode;
    }

    public String getSocketId() {
        return socketId;
    }

    public String getOmgOtherOrgIdStr() {
        return omgOtherOrgIdStr;
    }

    public String getComeCode() {
        return comeCode;
    }

    public String getOmgOrgType() {
        return omgOrgType;
    }

    public String getHrEmpCode() {
        return hrEmpCode;
    }

    public String getQkAccOrgCode() {
        return qkAccOrgCode;
    }

    public Integer getPositionFlag() {
        return positionFlag;
    }

    public String getYmEmpCode() {
        return ymEmpCode;
    }

    public String getHandlePersonCode() {
        return handlePersonCode;
    }

    public String getHandlePersonName() {
        return handlePersonName;
    }

    public String getFinanceOrgCode() {
        return financeOrgCode;
    }

    public String getFinanceOrgName() {
        return financeOrgName;
    }

    public String getFinanceCenterOrgCode() {
        return financeCenterOrgCode;
    }

    public String getFinanceCenterOrgName() {
        return financeCenterOrgName;
    }

    public String getOrgSource() {
        return orgSource;
    }

    public String getOrgStatus() {
        return orgStatus;
    }

    public String getBusinessFlag() {
        return businessFlag;
    }

    public String getWxUrl() {
        return wxUrl;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setOtherOrgIdStr(String otherOrgIdStr) {
        this.otherOrgIdStr = otherOrgIdStr;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setDataFrom(String dataFrom) {
        this.dataFrom = dataFrom;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    /**
     * empCode, orgId, orgCode, empName, orgName and ymEmpCode are the identity fields that can be
     * overwritten; empId, deviceId and the omg fields cannot.
     */
    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setYmEmpCode(String ymEmpCode) {
        this.ymEmpCode = ymEmpCode;
    }

    public void setUcbToken(String ucbToken) {
        this.ucbToken = ucbToken;
    }

    public void setUcbDvcCode(String ucbDvcCode) {
        this.ucbDvcCode = ucbDvcCode;
    }

    public void setUcbVersion(String ucbVersion) {
        this.ucbVersion = ucbVersion;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setHandlePersonCode(String handlePersonCode) {
        this.handlePersonCode = handlePersonCode;
    }

    public void setHandlePersonName(String handlePersonName) {
        this.handlePersonName = handlePersonName;
    }

    public void setFinanceOrgCode(String financeOrgCode) {
        this.financeOrgCode = financeOrgCode;
    }

    public void setFinanceOrgName(String financeOrgName) {
        this.financeOrgName = financeOrgName;
    }

    public void setFinanceCenterOrgCode(String financeCenterOrgCode) {
        this.financeCenterOrgCode = financeCenterOrgCode;
    }

    public void setFinanceCenterOrgName(String financeCenterOrgName) {
        this.financeCenterOrgName = financeCenterOrgName;
    }

    public String getToken() {
        return token;
    }

    public String getOtherOrgIdStr() {
        return otherOrgIdStr;
    }

    public String getAppId() {
        return appId;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getDataFrom() {
        return dataFrom;
    }

    public String getSysCode() {
        return sysCode;
    }

    public String getUcbToken() {
        return ucbToken;
    }

    public String getUcbDvcCode() {
        return ucbDvcCode;
    }

    public String getUcbVersion() {
        return ucbVersion;
    }

    public String getPhone() {
        return phone;
    }
}
