/*
 * Wraps the result of a location lookup: the BaseResp fields plus a GisData payload. The payload
 * holds the matched administrative division (province, city, district, street, each with its
 * code), the pin's name and coordinates, the organisations picked for pickup, and a set of zone
 * tags. GisData is a plain holder with one getter and setter per field and no logic, so nothing is
 * validated or derived here. Every value is whatever was put in, and any field never set stays
 * null, or 0.0 for the two floats.
 */
package com.uc56.ucexpress.beans.base.okgo;

/**
 * 地址得到的那个
 */

public class GisDataBean extends BaseResp{
    /**
     * Payload of this response; it stays null until setData is called, so readers must check
     * getData() before calling any GisData getter.
     */
    private GisData data;

    public GisData getData() {
        return data;
    }

    public void setData(GisData data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer GisDataBean instance; every field is
     * private and reachable only through the accessors below.
     */
    public static class GisData{
        /**
         * poiOrg and realOrg are separate fields, so a caller choosing the pickup organisation can
         * see which of the two logics produced a value; either may be null while the other is set.
         */
        private String poiOrg; //0	POI兜底逻辑产生的机构，收件中用
        private String realOrg; //0	非POI兜底逻辑产生的机构，收件中用
        private String markerName; //	0	大头针地点名字
        /**
         * Each division comes as a code and name pair in two fields; nothing here keeps a code
         * consistent with its name, so code that sets one should set the other too.
         */
        private String provinceCode; //	0	匹配出来的省code
        private String province; //	0	匹配出来的省name
        private String cityCode; //	0	匹配出来的市code
        private String city; //	0	匹配出来的市name
        private String districtCode; //	0	匹配出来的区县code
        private String district; //	0	匹配出来的区县name
        private String street; //	0	匹配出来的乡镇街道name
        private String policy; //	0	匹配出来的政策mod
        /**
         * Coordinates are float, and at a longitude near 113 the step between floats is 2^-17,
         * about 7.6e-6 degrees, so digits past the fifth decimal are not kept exactly; a missing
         * coordinate reads as 0.0, not null, so 0.0 cannot be told apart from a value never set.
         */
        private float lat; //纬度
        private float lng; //经度

        /**
         * These three fields are independent of poiOrg and realOrg; nothing in this class copies
         * one set into the other, so a caller must read the set it needs.
         */
        private String type; // 区域类型
        private String deptCode; // 机构编码
        private String deptName; // 机构名称


        private String keywordsOrg; //	0	关键字机构
        private String twoSegmentCode;
        private String priorOperateCenter; // 优先操作营运总部

        private String deptBizSource; // 派件网点计算的网点来源

        /**
         * The zone tags are plain strings with no values defined in this class; null means the
         * value was never set, and what the content means is decided by the code that reads it.
         */
        private String overtimeZone; // 逾期区
        private String specialOverdaysZone; // 特殊超天数区
        private String overpriceZone; // 超价区
        private String specialAdditionalZone; // 特殊加价区
        private String storageCostZone; // 仓储计费区
        private String undeliveryAreaZone; // 禁送区

        /**
         * desDistCenter and desDistCenterCode form a name and code pair, kept in step only by
         * whoever sets them.
         */
        private String desDistCenter;// 目的地集散中心
        private String desDistCenterCode;//目的地集散中心编号

        private String rangeType;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getDistrictCode() {
            return districtCode;
        }

        public void setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
        }

        public String getKeywordsOrg() {
            return keywordsOrg;
        }

        public void setKeywordsOrg(String keywordsOrg) {
            this.keywordsOrg = keywordsOrg;
        }

        public float getLat() {
            return lat;
        }

        public void setLat(float lat) {
            this.lat = lat;
        }

        public float getLng() {
            return lng;
        }

        public void setLng(float lng) {
            this.lng = lng;
        }

        public String getMarkerName() {
            return markerName;
        }

        public void setMarkerName(String markerName) {
            this.markerName = markerName;
        }

        public String getPoiOrg() {
            return poiOrg;
        }

        public void setPoiOrg(String poiOrg) {
            this.poiOrg = poiOrg;
        }

        public String getPolicy() {
            return policy;
        }

        public void setPolicy(String policy) {
            this.policy = policy;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getRangeType() {
            return rangeType;
        }

        public void setRangeType(String rangeType) {
            this.rangeType = rangeType;
        }

        public String getRealOrg() {
            return realOrg;
        }

        public void setRealOrg(String realOrg) {
            this.realOrg = realOrg;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDeptCode() {
            return deptCode;
        }

        public void setDeptCode(String deptCode) {
            this.deptCode = deptCode;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getTwoSegmentCode() {
            return twoSegmentCode;
        }

        public void setTwoSegmentCode(String twoSegmentCode) {
            this.twoSegmentCode = twoSegmentCode;
        }

        public String getPriorOperateCenter() {
            return priorOperateCenter;
        }

        public void setPriorOperateCenter(String priorOperateCenter) {
            this.priorOperateCenter = priorOperateCenter;
        }

        /**
         * This getter and setter pair, like every other pair in GisData, is plain field access
         * with no copying, conversion or null check.
         */
        public String getDeptBizSource() {
            return deptBizSource;
        }

        public void setDeptBizSource(String deptBizSource) {
            this.deptBizSource = deptBizSource;
        }

        public String getOvertimeZone() {
            return overtimeZone;
        }

        public void setOvertimeZone(String overtimeZone) {
            this.overtimeZone = overtimeZone;
        }

        public String getSpecialOverdaysZone() {
            return specialOverdaysZone;
        }

        public void setSpecialOverdaysZone(String specialOverdaysZone) {
            this.specialOverdaysZone = specialOverdaysZone;
        }

        public String getOverpriceZone() {
            return overpriceZone;
        }

        public void setOverpriceZone(String overpriceZone) {
            this.overpriceZone = overpriceZone;
        }

        public String getSpecialAdditionalZone() {
            return specialAdditionalZone;
        }

        public void setSpecialAdditionalZone(String specialAdditionalZone) {
            this.specialAdditionalZone = specialAdditionalZone;
        }

        public String getStorageCostZone() {
            return storageCostZone;
        }

        public void setStorageCostZone(String storageCostZone) {
            this.storageCostZone = storageCostZone;
        }

        public String getUndeliveryAreaZone() {
            return undeliveryAreaZone;
        }

        public void setUndeliveryAreaZone(String undeliveryAreaZone) {
            this.undeliveryAreaZone = undeliveryAreaZone;
        }

        public String getDesDistCenter() {
            return desDistCenter;
        }

        public void setDesDistCenter(String desDistCenter) {
            this.desDistCenter = desDistCenter;
        }

        public String getDesDistCenterCode() {
            return desDistCenterCode;
        }

        public void setDesDistCenterCode(String desDistCenterCode) {
            this.desDistCenterCode = desDistCenterCode;
        }
    }
}
