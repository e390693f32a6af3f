/*
 * Holds one collection address entry keyed by collectCode: contact name and phone, owning org id
 * and code, province, city and county ids, street, free-text address, and a delete flag exposed
 * through DeleteFlagInf. It is a plain Serializable holder with pass-through getters and setters
 * and three constructors: empty, key-only, and one taking all twelve fields.
 */
package com.uc56.ucexpress.beans.dao;

import com.uc56.ucexpress.beans.dao.base.DeleteFlagInf;

import java.io.Serializable;

public class QCollectArea implements DeleteFlagInf, Serializable {
    //部分字段不需要
    private Long collectCode;           // 取件码
    private Long collectAreaId;         // 取件地址ID
    private String collectName;         // 取件人姓名
    private String collectTel;          // 取件人电话
    /**
     * marryOrg is an Integer id while orgCode below is a String code; the class stores them
     * separately and never derives one from the other.
     */
    private Integer marryOrg;           // 所属机构ID
    private Integer provinceId;         // 省ID
    private Integer cityId;             // 市ID
    private Integer countyId;           // 区ID
    private String street;              // 乡道ID
    private String address;             // 具体地址
    private String orgCode;
    /**
     * Boxed, so the flag is null rather than 0 when it was never set, and getDeleteFlag returns it
     * as is.
     */
    private Integer deleteFlag;               // 删除标志：0未删除 1已删除

    /**
     * Leaves all twelve fields null, since every one is a reference type.
     */
    public QCollectArea() {
    }

    /**
     * Sets only collectCode; every other field stays null.
     */
    public QCollectArea(Long collectCode) {
        this.collectCode = collectCode;
    }

    /**
     * Parameters follow the field declaration order. provinceId, cityId and countyId are adjacent
     * Integers, and collectName and collectTel are adjacent Strings, so swapping two of them
     * compiles without complaint.
     */
    public QCollectArea(Long collectCode, Long collectAreaId, String collectName, String collectTel, Integer marryOrg,
                        Integer provinceId, Integer cityId, Integer countyId, String street, String address,
                        String orgCode, Integer deleteFlag) {
        this.collectCode = collectCode;
        this.collectAreaId = collectAreaId;
        this.collectName = collectName;
        this.collectTel = collectTel;
        this.marryOrg = marryOrg;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.countyId = countyId;
        this.street = street;
        this.address = address;
        this.orgCode = orgCode;
        this.deleteFlag = deleteFlag;
    }

    public Long getCollectCode() {
        return collectCode;
    }

    public void setCollectCode(Long collectCode) {
        this.collectCode = collectCode;
    }

    public Long getCollectAreaId() {
        return collectAreaId;
    }

    public void setCollectAreaId(Long collectAreaId) {
        this.collectAreaId = collectAreaId;
    }

    public String getCollectName() {
        return collectName;
    }

    public void setCollectName(String collectName) {
        this.collectName = collectName;
    }

    public String getCollectTel() {
        return collectTel;
    }

    public void setCollectTel(String collectTel) {
        this.collectTel = collectTel;
    }

    public Integer getMarryOrg() {
        return marryOrg;
    }

    public void setMarryOrg(Integer marryOrg) {
        this.marryOrg = marryOrg;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public Integer getCountyId() {
        return countyId;
    }

    public void setCountyId(Integer countyId) {
        this.countyId = countyId;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    @Override
    public Integer getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(Integer deleteFlag) {
        this.deleteFlag = deleteFlag;
    }
}
