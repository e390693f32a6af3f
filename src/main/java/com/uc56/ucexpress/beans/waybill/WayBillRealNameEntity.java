/*
 * Serializable record of a real-name check on a waybill. It holds the checked person (name,
 * gender, ID card, phones), the address on the identity document, the sender, receiver and
 * package, the device and GPS position, a second address group, and the creating organisation and
 * employee. Values go in through plain setters that store their argument unchanged. userType and
 * notAllNull are the only values read back through methods.
 */
package com.uc56.ucexpress.beans.waybill;

import java.io.Serializable;

public class WayBillRealNameEntity implements Serializable {
    private String billCode;
    private String checkSource;
    /**
     * A primitive long, so a check time that was never set reads as 0 rather than null; this class
     * fixes no unit for it.
     */
    private long checkTime;
    private String name;
    private String gender;
    private String consigneePhone;
    private String papersCity;
    /**
     * The papers* fields describe the address printed on the identity document and are kept apart
     * from the province, city and district group further down.
     */
    private String papersCityCode;
    private String papersCounty;
    private String papersCountyCode;
    private String papersProvince;
    private String papersProvinceCode;
    private String papersStreet;
    private String userCardId;
    private String userCardType;
    private String userId;
    private String userType;
    private String sendCustomer;
    private long createTime;
    /**
     * Latitude and longitude are stored as strings, so no numeric range is enforced here.
     */
    private String gpsLatitude;
    private String gpsLongitude;
    private String mobile;
    private String packageName;
    private String packageNumber;
    private String packageType;
    private String receiverName;
    private String deviceType;
    /**
     * A count held as a string and never parsed in this class.
     */
    private String shardingTotalCount;
    /**
     * In the second address group, district pairs with countyCode rather than a districtCode, so
     * setCountyCode sets the code for this level.
     */
    private String province;
    private String provinceCode;
    private String city;
    private String cityCode;
    private String district;
    private String countyCode;
    private String detailAddress;
    private String checkMethod;

    /**
     * No setter checks that a name field and its matching code field agree.
     */
    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setCheckSource(String checkSource) {
        this.checkSource = checkSource;
    }

    public void setCheckTime(long checkTime) {
        this.checkTime = checkTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public void setPapersCity(String papersCity) {
        this.papersCity = papersCity;
    }

    public void setPapersCityCode(String papersCityCode) {
        this.papersCityCode = papersCityCode;
    }

    public void setPapersCounty(String papersCounty) {
        this.papersCounty = papersCounty;
    }

    public void setPapersCountyCode(String papersCountyCode) {
        this.papersCountyCode = papersCountyCode;
    }

    public void setPapersProvince(String papersProvince) {
        this.papersProvince = papersProvince;
    }

    public void setPapersProvinceCode(String papersProvinceCode) {
        this.papersProvinceCode = papersProvinceCode;
    }

    public void setPapersStreet(String papersStreet) {
        this.papersStreet = papersStreet;
    }

    public void setUserCardId(String userCardId) {
        this.userCardId = userCardId;
    }

    public void setUserCardType(String userCardType) {
        this.userCardType = userCardType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setSendCustomer(String sendCustomer) {
        this.sendCustomer = sendCustomer;
    }

    /**
     * Like checkTime, createTime is a primitive and stays 0 if never set.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setGpsLatitude(String gpsLatitude) {
        this.gpsLatitude = gpsLatitude;
    }

    public void setGpsLongitude(String gpsLongitude) {
        this.gpsLongitude = gpsLongitude;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackageNumber(String packageNumber) {
        this.packageNumber = packageNumber;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setShardingTotalCount(String shardingTotalCount) {
        this.shardingTotalCount = shardingTotalCount;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setCheckMethod(String checkMethod) {
        this.checkMethod = checkMethod;
    }

    /**
     * The creating organisation, employee and employee code are write-only, like most fields
     * above.
     */
    private String createOrg;
    private String createEmp;
    private String empCode;
    /**
     * No method in this class assigns notAllNull, so it holds Java's default false unless set by
     * reflection or deserialization.
     */
    private boolean notAllNull;

    public void setCreateOrg(String createOrg) {
        this.createOrg = createOrg;
    }

    public void setCreateEmp(String createEmp) {
        this.createEmp = createEmp;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    /**
     * userType is the only string field that can be read back through a method.
     */
    public String getUserType() {
        return userType;
    }

    public boolean isNotAllNull() {
        return notAllNull;
    }
}
