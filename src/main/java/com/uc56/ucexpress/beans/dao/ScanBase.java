/*
 * Holds one scan record as a serializable bean that is filled either field by field through
 * setters or in one step through a 53-argument constructor. Most accessors read or write their
 * field directly. The exception is getScanQuantity, which derives a count from remark when no
 * explicit quantity is stored. That ties the remark format to the reported quantity. The fields
 * carry package, party, address and site details. No method checks them against each other, so
 * consistency is left to whoever fills the bean.
 */
package com.uc56.ucexpress.beans.dao;

import java.io.Serializable;

/**
 * Mutable and unsynchronized: a bean shared between threads needs outside coordination. Its nested
 * values are all Strings, boxed numbers or one boolean.
 */
public class ScanBase implements Serializable {

    /**
     * Boxed Long, so it stays null after the no-argument constructor until set.
     */
    private Long id;
    /**
     * Three separate String codes. No method requires any of them to be present or relates one to
     * another.
     */
    private String scanCode;
    private String orderCode;
    private String billCode;
    /**
     * Boxed Integer: an unset value reads back as null, and unboxing it into an int would throw
     * NullPointerException.
     */
    private Integer checkSource;
    private String userCardType;
    private String userCardId;
    private String checkMethod;
    private String papersStreet;
    /**
     * Boxed Integer with no enforced range, so any number or null is accepted.
     */
    private Integer gender;
    private String name;
    /**
     * Boxed Integer and, like the other numeric codes here, never validated.
     */
    private Integer userType;
    private String partnerId;
    private String partnerName;
    private String sendUserPhone;
    private String consigneePhone;
    /**
     * Both coordinates are kept as text, so no parsing or range check happens here. A caller
     * needing numbers must parse them and handle null or malformed text.
     */
    private String gpsLongitude;
    private String gpsLatitude;
    private String orgCode;
    private String empCode;
    private String packageName;
    private String packageType;
    /**
     * Not consulted by getScanQuantity, so the stored package count and the derived scan quantity
     * can differ.
     */
    private Integer packageNumber;
    /**
     * The sender's address is split into three codes plus free text, and the receive fields below
     * follow the same layout. No code here checks that the parts agree.
     */
    private String sendProvinceCode;
    private String sendCityCode;
    private String sendCountyCode;
    private String sendDetailAddress;
    private String receiveProvinceCode;
    private String receiveCityCode;
    private String receiveCountyCode;
    private String receiveDetailAddress;
    /**
     * Length, width and height are Strings, unlike the Integer weight below, so none of them is
     * parsed or range-checked here.
     */
    private String length;
    private String width;
    private String height;
    private String scanType;
    /**
     * Kept as text alongside the Long time field further down. The bean never converts between the
     * two or keeps them in step.
     */
    private String scanDate;
    private String transType;
    private String nextSite;
    private String recArea;
    /**
     * Boxed Integer, so only whole values fit, and null means unset.
     */
    private Integer weight;
    private String crtSite;
    private String crtEmp;
    /**
     * Stored as text like scanDate. No format is enforced.
     */
    private String crtTime;
    /**
     * Read by getScanQuantity, which counts its comma-separated parts. Changing how this text is
     * written changes the derived quantity.
     */
    private String remark;
    private String dataCode;
    private String scanPic;
    /**
     * Boxed Integer with no enforced range, so any number or null is accepted.
     */
    private Integer state;
    private String collectCode;
    private String signMan;
    /**
     * Boxed Long, so it can be null. It is independent of the String scanDate and crtTime.
     */
    private Long time;
    private String identityCodeType;
    private String identityCode;
    private String gpAddress;
    /**
     * Public field with no accessor and no constructor argument. It starts false and is read and
     * written directly.
     */
    public boolean risk_status;
    /**
     * Not among the constructor arguments and has no setter here. While it is null,
     * getScanQuantity derives its value from remark.
     */
    private String scanQuantity;

    public ScanBase() {
    }

    /**
     * Fills every field except risk_status and scanQuantity, in declared order. Those two keep
     * false and null. Most arguments are adjacent Strings, so a swapped pair compiles and silently
     * lands in the wrong fields.
     */
    public ScanBase(Long id, String scanCode, String orderCode, String billCode, Integer checkSource, String userCardType, String userCardId, String checkMethod, String papersStreet, Integer gender, String name, Integer userType, String partnerId, String partnerName, String sendUserPhone, String consigneePhone, String gpsLongitude, String gpsLatitude, String orgCode, String empCode, String packageName, String packageType, Integer packageNumber, String sendProvinceCode, String sendCityCode, String sendCountyCode, String sendDetailAddress, String receiveProvinceCode, String receiveCityCode, String receiveCountyCode, String receiveDetailAddress, String length, String width, String height, String scanType, String scanDate, String transType, String nextSite, String recArea, Integer weight, String crtSite, String crtEmp, String crtTime, String remark, String dataCode, String scanPic, Integer state, String collectCode, String signMan, Long time, String identityCodeType, String identityCode, String gpAddress) {
        this.id = id;
        this.scanCode = scanCode;
        this.orderCode = orderCode;
        this.billCode = billCode;
        this.checkSource = checkSource;
        this.userCardType = userCardType;
        this.userCardId = userCardId;
        this.checkMethod = checkMethod;
        this.papersStreet = papersStreet;
        this.gender = gender;
        this.name = name;
        this.userType = userType;
        this.partnerId = partnerId;
        this.partnerName = partnerName;
        this.sendUserPhone = sendUserPhone;
        this.consigneePhone = consigneePhone;
        this.gpsLongitude = gpsLongitude;
        this.gpsLatitude = gpsLatitude;
        this.orgCode = orgCode;
        this.empCode = empCode;
        this.packageName = packageName;
        this.packageType = packageType;
        this.packageNumber = packageNumber;
        this.sendProvinceCode = sendProvinceCode;
        this.sendCityCode = sendCityCode;
        this.sendCountyCode = sendCountyCode;
        this.sendDetailAddress = sendDetailAddress;
        this.receiveProvinceCode = receiveProvinceCode;
        this.receiveCityCode = receiveCityCode;
        this.receiveCountyCode = receiveCountyCode;
        this.receiveDetailAddress = receiveDetailAddress;
        this.length = length;
        this.width = width;
        this.height = height;
        this.scanType = scanType;
        this.scanDate = scanDate;
        this.transType = transType;
        this.nextSite = nextSite;
        this.recArea = recArea;
        this.weight = weight;
        this.crtSite = crtSite;
        this.crtEmp = crtEmp;
        this.crtTime = crtTime;
        this.remark = remark;
        this.dataCode = dataCode;
        this.scanPic = scanPic;
        this.state = state;
        this.collectCode = collectCode;
        this.signMan = signMan;
        this.time = time;
        this.identityCodeType = identityCodeType;
        this.identityCode = identityCode;
        this.gpAddress = gpAddress;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getScanCode() {
        return scanCode;
    }

    public void setScanCode(String scanCode) {
        this.scanCode = scanCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public Integer getCheckSource() {
        return checkSource;
    }

    public void setCheckSource(Integer checkSource) {
        this.checkSource = checkSource;
    }

    public String getUserCardType() {
        return userCardType;
    }

    public void setUserCardType(String userCardType) {
        this.userCardType = userCardType;
    }

    public String getUserCardId() {
        return userCardId;
    }

    public void setUserCardId(String userCardId) {
        this.userCardId = userCardId;
    }

    public String getCheckMethod() {
        return checkMethod;
    }

    public void setCheckMethod(String checkMethod) {
        this.checkMethod = checkMethod;
    }

    public String getPapersStreet() {
        return papersStreet;
    }

    public void setPapersStreet(String papersStreet) {
        this.papersStreet = papersStreet;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public String getSendUserPhone() {
        return sendUserPhone;
    }

    public void setSendUserPhone(String sendUserPhone) {
        this.sendUserPhone = sendUserPhone;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public String getGpsLongitude() {
        return gpsLongitude;
    }

    public void setGpsLongitude(String gpsLongitude) {
        this.gpsLongitude = gpsLongitude;
    }

    public String getGpsLatitude() {
        return gpsLatitude;
    }

    public void setGpsLatitude(String gpsLatitude) {
        this.gpsLatitude = gpsLatitude;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public Integer getPackageNumber() {
        return packageNumber;
    }

    public void setPackageNumber(Integer packageNumber) {
        this.packageNumber = packageNumber;
    }

    public String getSendProvinceCode() {
        return sendProvinceCode;
    }

    public void setSendProvinceCode(String sendProvinceCode) {
        this.sendProvinceCode = sendProvinceCode;
    }

    public String getSendCityCode() {
        return sendCityCode;
    }

    public void setSendCityCode(String sendCityCode) {
        this.sendCityCode = sendCityCode;
    }

    public String getSendCountyCode() {
        return sendCountyCode;
    }

    public void setSendCountyCode(String sendCountyCode) {
        this.sendCountyCode = sendCountyCode;
    }

    public String getSendDetailAddress() {
        return sendDetailAddress;
    }

    public void setSendDetailAddress(String sendDetailAddress) {
        this.sendDetailAddress = sendDetailAddress;
    }

    public String getReceiveProvinceCode() {
        return receiveProvinceCode;
    }

    public void setReceiveProvinceCode(String receiveProvinceCode) {
        this.receiveProvinceCode = receiveProvinceCode;
    }

    public String getReceiveCityCode() {
        return receiveCityCode;
    }

    public void setReceiveCityCode(String receiveCityCode) {
        this.receiveCityCode = receiveCityCode;
    }

    public String getReceiveCountyCode() {
        return receiveCountyCode;
    }

    public void setReceiveCountyCode(String receiveCountyCode) {
        this.receiveCountyCode = receiveCountyCode;
    }

    public String getReceiveDetailAddress() {
        return receiveDetailAddress;
    }

    public void setReceiveDetailAddress(String receiveDetailAddress) {
        this.receiveDetailAddress = receiveDetailAddress;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getScanType() {
        return scanType;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }

    public String getScanDate() {
        return scanDate;
    }

    public void setScanDate(String scanDate) {
        this.scanDate = scanDate;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getNextSite() {
        return nextSite;
    }

    public void setNextSite(String nextSite) {
        this.nextSite = nextSite;
    }

    public String getRecArea() {
        return recArea;
    }

    public void setRecArea(String recArea) {
        this.recArea = recArea;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public String getCrtSite() {
        return crtSite;
    }

    public void setCrtSite(String crtSite) {
        this.crtSite = crtSite;
    }

    public String getCrtEmp() {
        return crtEmp;
    }

    public void setCrtEmp(String crtEmp) {
        this.crtEmp = crtEmp;
    }

    public String getCrtTime() {
        return crtTime;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDataCode() {
        return dataCode;
    }

    public void setDataCode(String dataCode) {
        this.dataCode = dataCode;
    }

    public String getScanPic() {
        return scanPic;
    }

    public void setScanPic(String scanPic) {
        this.scanPic = scanPic;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getCollectCode() {
        return collectCode;
    }

    public void setCollectCode(String collectCode) {
        this.collectCode = collectCode;
    }

    public String getSignMan() {
        return signMan;
    }

    public void setSignMan(String signMan) {
        this.signMan = signMan;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getIdentityCodeType() {
        return identityCodeType;
    }

    public void setIdentityCodeType(String identityCodeType) {
        this.identityCodeType = identityCodeType;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }

    public String getGpAddress() {
        return gpAddress;
    }

    public void setGpAddress(String gpAddress) {
        this.gpAddress = gpAddress;
    }

    /** The pieces scanned: one for each piece suffix in the remark ("001,003" is two), one when none is kept. */
    public String getScanQuantity() {
        // String.split drops trailing empty parts, so "001,003,005" gives "3", "" gives "1",
        // "001," gives "1" and "," gives "0". A null remark gives "1" without splitting. A stored
        // scanQuantity is returned as is, even if it is not numeric.
        return scanQuantity != null ? scanQuantity : String.valueOf(remark == null ? 1 : remark.split(",").length);
    }
}
