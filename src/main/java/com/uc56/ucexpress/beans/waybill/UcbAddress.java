/*
 * Serializable address record holding the free-text address, province, city, district and area
 * names with their codes, plus phone, type, user, company, partner and waybill details. Every
 * field has a setter and none has a getter, so values set here can only be read back through
 * serialization or reflection.
 */
package com.uc56.ucexpress.beans.waybill;

import java.io.Serializable;

public class UcbAddress implements Serializable {
    private String address;
    private String province;
    private String provinceCode;
    private String city;
    private String cityCode;
    private String district;
    private String districtCode;
    /**
     * areaCode and area form a pair separate from districtCode and district, and nothing links a
     * code to its name, so setting one never updates the other.
     */
    private String areaCode;
    private String area;
    private String phone;
    /**
     * type and userType are plain strings, and no allowed values are checked.
     */
    private String type;
    private String userType;
    private String userName;
    private String company;
    private String version;
    private String companyId;
    private String partnerName;
    private String waybillNo;

    /**
     * Each setter stores its argument unchanged, null and empty strings included, with no trimming
     * or validation.
     */
    public void setAddress(String address) {
        this.address = address;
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

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    /**
     * These two fields are declared after the setters but behave like the rest: they are private,
     * write-only and stored as given.
     */
    private String baseOrgCode;
    private String ymEmpCode;

    public void setBaseOrgCode(String baseOrgCode) {
        this.baseOrgCode = baseOrgCode;
    }

    public void setYmEmpCode(String ymEmpCode) {
        this.ymEmpCode = ymEmpCode;
    }
}
