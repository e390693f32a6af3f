/*
 * Flat, mutable record of one user's phone, password and employee and organization identifiers,
 * several omg-prefixed copies of those identifiers, finance organizations and assorted flags.
 * Values enter through the 44-argument constructor or one setter per field and leave through
 * matching getters; no method validates, derives or cross-checks anything, so related fields such
 * as orgCode and omgOrgCode can disagree freely. Apart from the Long id, only deviceId and
 * positionFlag (Integer) and isSavePassword (Boolean) are not Strings, and all four are wrapper
 * types that read null when unset.
 */
package com.uc56.ucexpress.beans.dao;

import java.io.Serializable;

public class DaoInfo implements Serializable {

    /**
     * Boxed Long that stays null until assigned; nothing in this class generates it.
     */
    private Long id;
    private String phone;
    private String password;
    private String empCode;
    private String orgCode;
    private String orgName;
    private String empName;
    /**
     * Held as a String; this class neither creates it nor applies it to any data.
     */
    private String encryptKey;
    /**
     * Integer rather than int, so an unset value is null rather than 0, and unboxing it to int
     * then throws NullPointerException.
     */
    private Integer deviceId;
    /**
     * A Boolean with null as a third state besides true and false; code written as if
     * (info.getIsSavePassword()) throws NullPointerException when it was never set.
     */
    private Boolean isSavePassword;
    /**
     * empId and orgId are Strings separate from the Long id above, and nothing keeps them in step
     * with empCode or orgCode.
     */
    private String empId;
    private String orgId;
    private String wxUrl;
    /**
     * Holds a flag as text, so tests compare strings, and null or unexpected values pass through
     * unchecked.
     */
    private String signFlag;
    private String wxQrcodeUrl;
    private String wxQrcodeContent;
    /**
     * empIsRealFlag and isBillChange are also text flags despite their names; neither getter
     * returns a boolean.
     */
    private String empIsRealFlag;
    private String isBillChange;
    /**
     * The omg-prefixed fields form a second set of org and employee ids, codes and names alongside
     * the unprefixed ones above; nothing copies between the two sets, so each must be set on its
     * own.
     */
    private String omgOrgId;
    private String omgOrgName;
    private String omgEmpId;
    private String omgEmpCode;
    private String omgEmpName;
    private String omgOrgCode;
    /**
     * sendProvince and sendProvinceCode are separate Strings; setting one leaves the other as it
     * was.
     */
    private String sendProvince;
    private String sendProvinceCode;
    /**
     * Stored as text; no segment format or length is checked.
     */
    private String threeSegmentCode;
    private String socketId;
    /**
     * Kept as one String; this class does no splitting or parsing of it.
     */
    private String omgOtherOrgIdStr;
    private String omgOrgType;
    /**
     * hrEmpCode, like ymEmpCode below, is one more employee code kept apart from empCode and
     * omgEmpCode; nothing here maps one to another.
     */
    private String hrEmpCode;
    private String comeCode;
    private String qkAccOrgCode;
    /**
     * The other Integer besides deviceId; null when unset, so compare with equals or check for
     * null before unboxing.
     */
    private Integer positionFlag;
    private String ymEmpCode;
    /**
     * Code and name are stored independently, so changing one does not update the other.
     */
    private String handlePersonCode;
    private String handlePersonName;
    /**
     * The four finance fields form two code-and-name pairs, with no link enforced between a code
     * and its name.
     */
    private String financeOrgCode;
    private String financeOrgName;
    private String financeCenterOrgCode;
    private String financeCenterOrgName;
    /**
     * orgSource, orgStatus and businessFlag are free text with no allowed values defined in this
     * class.
     */
    private String orgSource;
    private String orgStatus;
    private String businessFlag;

    /**
     * Leaves every field null, including the wrapper fields isSavePassword, deviceId and
     * positionFlag.
     */
    public DaoInfo() {
    }

    /**
     * Assigns the 44 arguments to the same-named fields in declaration order; long runs of
     * neighbouring String parameters mean transposed arguments compile and silently land in the
     * wrong fields, and null arguments, including for the wrapper types, are stored as null.
     */
    public DaoInfo(Long id, String phone, String password, String empCode, String orgCode, String orgName, String empName, String encryptKey, Integer deviceId, Boolean isSavePassword, String empId, String orgId, String wxUrl, String signFlag, String wxQrcodeUrl, String wxQrcodeContent, String empIsRealFlag, String isBillChange, String omgOrgId, String omgOrgName, String omgEmpId, String omgEmpCode, String omgEmpName, String omgOrgCode, String sendProvince, String sendProvinceCode, String threeSegmentCode, String socketId, String omgOtherOrgIdStr, String omgOrgType, String hrEmpCode, String comeCode, String qkAccOrgCode, Integer positionFlag, String ymEmpCode, String handlePersonCode, String handlePersonName, String financeOrgCode, String financeOrgName, String financeCenterOrgCode, String financeCenterOrgName, String orgSource, String orgStatus, String businessFlag) {
        this.id = id;
        this.phone = phone;
        this.password = password;
        this.empCode = empCode;
        this.orgCode = orgCode;
        this.orgName = orgName;
        this.empName = empName;
        this.encryptKey = encryptKey;
        this.deviceId = deviceId;
        this.isSavePassword = isSavePassword;
        this.empId = empId;
        this.orgId = orgId;
        this.wxUrl = wxUrl;
        this.signFlag = signFlag;
        this.wxQrcodeUrl = wxQrcodeUrl;
        this.wxQrcodeContent = wxQrcodeContent;
        this.empIsRealFlag = empIsRealFlag;
        this.isBillChange = isBillChange;
        this.omgOrgId = omgOrgId;
        this.omgOrgName = omgOrgName;
        this.omgEmpId = omgEmpId;
        this.omgEmpCode = omgEmpCode;
        this.omgEmpName = omgEmpName;
        this.omgOrgCode = omgOrgCode;
        this.sendProvince = sendProvince;
        this.sendProvinceCode = sendProvinceCode;
        this.threeSegmentCode = threeSegmentCode;
        this.socketId = socketId;
        this.omgOtherOrgIdStr = omgOtherOrgIdStr;
        this.omgOrgType = omgOrgType;
        this.hrEmpCode = hrEmpCode;
        this.comeCode = comeCode;
        this.qkAccOrgCode = qkAccOrgCode;
        this.positionFlag = positionFlag;
        this.ymEmpCode = ymEmpCode;
        this.handlePersonCode = handlePersonCode;
        this.handlePersonName = handlePersonName;
        this.financeOrgCode = financeOrgCode;
        this.financeOrgName = financeOrgName;
        this.financeCenterOrgCode = financeCenterOrgCode;
        this.financeCenterOrgName = financeCenterOrgName;
        this.orgSource = orgSource;
        this.orgStatus = orgStatus;
        this.businessFlag = businessFlag;
    }

    public Long getId() {
        return id;
    }

    /**
     * Like every setter here, it stores the argument as passed, null included, with no trimming,
     * validation or effect on other fields.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    /**
     * Returns null, not 0, when no device id was set.
     */
    public Integer getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Integer deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Returns the wrapper Boolean, possibly null; a null-tolerant test is
     * Boolean.TRUE.equals(getIsSavePassword()).
     */
    public Boolean getIsSavePassword() {
        return isSavePassword;
    }

    /**
     * Accepts null, which returns the field to its unset state.
     */
    public void setIsSavePassword(Boolean isSavePassword) {
        this.isSavePassword = isSavePassword;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getWxUrl() {
        return wxUrl;
    }

    public void setWxUrl(String wxUrl) {
        this.wxUrl = wxUrl;
    }

    public String getSignFlag() {
        return signFlag;
    }

    public void setSignFlag(String signFlag) {
        this.signFlag = signFlag;
    }

    public String getWxQrcodeUrl() {
        return wxQrcodeUrl;
    }

    public void setWxQrcodeUrl(String wxQrcodeUrl) {
        this.wxQrcodeUrl = wxQrcodeUrl;
    }

    public String getWxQrcodeContent() {
        return wxQrcodeContent;
    }

    public void setWxQrcodeContent(String wxQrcodeContent) {
        this.wxQrcodeContent = wxQrcodeContent;
    }

    public String getEmpIsRealFlag() {
        return empIsRealFlag;
    }

    public void setEmpIsRealFlag(String empIsRealFlag) {
        this.empIsRealFlag = empIsRealFlag;
    }

    /**
     * Returns the stored text unchanged; despite the is in its name this is a String, not a
     * boolean.
     */
    public String getIsBillChange() {
        return isBillChange;
    }

    public void setIsBillChange(String isBillChange) {
        this.isBillChange = isBillChange;
    }

    /**
     * Independent of getOrgId; the two may differ, and either may be null.
     */
    public String getOmgOrgId() {
        return omgOrgId;
    }

    public void setOmgOrgId(String omgOrgId) {
        this.omgOrgId = omgOrgId;
    }

    public String getOmgOrgName() {
        return omgOrgName;
    }

    public void setOmgOrgName(String omgOrgName) {
        this.omgOrgName = omgOrgName;
    }

    public String getOmgEmpId() {
        return omgEmpId;
    }

    public void setOmgEmpId(String omgEmpId) {
        this.omgEmpId = omgEmpId;
    }

    public String getOmgEmpCode() {
        return omgEmpCode;
    }

    public void setOmgEmpCode(String omgEmpCode) {
        this.omgEmpCode = omgEmpCode;
    }

    public String getOmgEmpName() {
        return omgEmpName;
    }

    public void setOmgEmpName(String omgEmpName) {
        this.omgEmpName = omgEmpName;
    }

    public String getOmgOrgCode() {
        return omgOrgCode;
    }

    public void setOmgOrgCode(String omgOrgCode) {
        this.omgOrgCode = omgOrgCode;
    }

    public String getSendProvince() {
        return sendProvince;
    }

    public void setSendProvince(String sendProvince) {
        this.sendProvince = sendProvince;
    }

    /**
     * Independent of getSendProvince; nothing checks that the code matches the name.
     */
    public String getSendProvinceCode() {
        return sendProvinceCode;
    }

    public void setSendProvinceCode(String sendProvinceCode) {
        this.sendProvinceCode = sendProvinceCode;
    }

    public String getThreeSegmentCode() {
        return threeSegmentCode;
    }

    public void setThreeSegmentCode(String threeSegmentCode) {
        this.threeSegmentCode = threeSegmentCode;
    }

    public String getSocketId() {
        return socketId;
    }

    public void setSocketId(String socketId) {
        this.socketId = socketId;
    }

    /**
     * Returns the raw string unparsed.
     */
    public String getOmgOtherOrgIdStr() {
        return omgOtherOrgIdStr;
    }

    public void setOmgOtherOrgIdStr(String omgOtherOrgIdStr) {
        this.omgOtherOrgIdStr = omgOtherOrgIdStr;
    }

    public String getOmgOrgType() {
        return omgOrgType;
    }

    public void setOmgOrgType(String omgOrgType) {
        this.omgOrgType = omgOrgType;
    }

    public String getHrEmpCode() {
        return hrEmpCode;
    }

    public void setHrEmpCode(String hrEmpCode) {
        this.hrEmpCode = hrEmpCode;
    }

    public String getComeCode() {
        return comeCode;
    }

    public void setComeCode(String comeCode) {
        this.comeCode = comeCode;
    }

    public String getQkAccOrgCode() {
        return qkAccOrgCode;
    }

    public void setQkAccOrgCode(String qkAccOrgCode) {
        this.qkAccOrgCode = qkAccOrgCode;
    }

    /**
     * Returns null when unset; auto-unboxing that into an int throws NullPointerException.
     */
    public Integer getPositionFlag() {
        return positionFlag;
    }

    public void setPositionFlag(Integer positionFlag) {
        this.positionFlag = positionFlag;
    }

    public String getYmEmpCode() {
        return ymEmpCode;
    }

    public void setYmEmpCode(String ymEmpCode) {
        this.ymEmpCode = ymEmpCode;
    }

    public String getHandlePersonCode() {
        return handlePersonCode;
    }

    public void setHandlePersonCode(String handlePersonCode) {
        this.handlePersonCode = handlePersonCode;
    }

    public String getHandlePersonName() {
        return handlePersonName;
    }

    public void setHandlePersonName(String handlePersonName) {
        this.handlePersonName = handlePersonName;
    }

    public String getFinanceOrgCode() {
        return financeOrgCode;
    }

    public void setFinanceOrgCode(String financeOrgCode) {
        this.financeOrgCode = financeOrgCode;
    }

    public String getFinanceOrgName() {
        return financeOrgName;
    }

    public void setFinanceOrgName(String financeOrgName) {
        this.financeOrgName = financeOrgName;
    }

    /**
     * Paired with getFinanceCenterOrgName only by convention; nothing here ties the two.
     */
    public String getFinanceCenterOrgCode() {
        return financeCenterOrgCode;
    }

    public void setFinanceCenterOrgCode(String financeCenterOrgCode) {
        this.financeCenterOrgCode = financeCenterOrgCode;
    }

    public String getFinanceCenterOrgName() {
        return financeCenterOrgName;
    }

    public void setFinanceCenterOrgName(String financeCenterOrgName) {
        this.financeCenterOrgName = financeCenterOrgName;
    }

    public String getOrgSource() {
        return orgSource;
    }

    public void setOrgSource(String orgSource) {
        this.orgSource = orgSource;
    }

    public String getOrgStatus() {
        return orgStatus;
    }

    public void setOrgStatus(String orgStatus) {
        this.orgStatus = orgStatus;
    }

    public String getBusinessFlag() {
        return businessFlag;
    }

    /**
     * Stores the value as given; no set of accepted values is enforced.
     */
    public void setBusinessFlag(String businessFlag) {
        this.businessFlag = businessFlag;
    }
}
