/*
 * Plain mutable holder built either empty and filled through setters, or in one call with every
 * value. No method checks, converts or derives anything: each setter stores its argument exactly
 * as given, null included, and each getter returns it unchanged.
 */
package com.uc56.ucexpress.beans.dao;

import java.io.Serializable;

/**
 * A distribution centre and the province, city and district it serves, with its one-segment code and marker.
 */
public class BmsDistribution implements Serializable {

    /**
     * Boxed Long, so it reads null after the no-argument constructor until setId runs; nothing
     * here generates it.
     */
    private Long id;
    private String distributionCenterCode;
    private String distributionCenterName;
    /**
     * Both are free Strings here; no format, length or uniqueness is checked.
     */
    private String oneSegmentCode;
    private String marker;
    /**
     * Province and city are each kept as a code plus a name, while the district has only a name
     * and no code field; nothing keeps a code and its name in step.
     */
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String districtName;

    /**
     * Leaves every field null for filling through the setters.
     */
    public BmsDistribution() {
    }

    /**
     * Assigns arguments in field declaration order; since nine of the ten are Strings, swapping
     * two neighbours still compiles but stores values in the wrong fields.
     */
    public BmsDistribution(Long id, String distributionCenterCode, String distributionCenterName, String oneSegmentCode, String marker, String provinceCode, String provinceName, String cityCode, String cityName, String districtName) {
        this.id = id;
        this.distributionCenterCode = distributionCenterCode;
        this.distributionCenterName = distributionCenterName;
        this.oneSegmentCode = oneSegmentCode;
        this.marker = marker;
        this.provinceCode = provinceCode;
        this.provinceName = provinceName;
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.districtName = districtName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDistributionCenterCode() {
        return distributionCenterCode;
    }

    public void setDistributionCenterCode(String distributionCenterCode) {
        this.distributionCenterCode = distributionCenterCode;
    }

    public String getDistributionCenterName() {
        return distributionCenterName;
    }

    public void setDistributionCenterName(String distributionCenterName) {
        this.distributionCenterName = distributionCenterName;
    }

    public String getOneSegmentCode() {
        return oneSegmentCode;
    }

    public void setOneSegmentCode(String oneSegmentCode) {
        this.oneSegmentCode = oneSegmentCode;
    }

    public String getMarker() {
        return marker;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
