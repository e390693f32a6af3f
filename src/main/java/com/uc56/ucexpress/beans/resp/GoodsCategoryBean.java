/*
 * Response that lists route and product entries in data, each one a GoodsBean with pricing, route,
 * destination, area and flag fields. Two helpers turn fields into booleans: isLimitTime is true
 * when limitTime equals 1, and isAreaBill is true when areaBillFlag equals "1". All other fields
 * are stored and returned unchanged, so callers interpret the string codes described in the field
 * comments. GoodsBean is a non-static inner class, so each entry is bound to an enclosing
 * GoodsCategoryBean.
 */
package com.uc56.ucexpress.beans.resp;

import android.text.TextUtils;

import com.uc56.ucexpress.beans.base.RespBase;

import java.util.List;

public class GoodsCategoryBean extends RespBase {

    /**
     * Null until set. getData returns the stored list reference, so an empty response and an unset
     * one can be told apart only by checking for null.
     */
    private List<GoodsBean> data;

    public List<GoodsBean> getData() {
        return data;
    }

    public void setData(List<GoodsBean> data) {
        this.data = data;
    }

    /**
     * Most fields here are string codes that the class never interprets. Only limitTime and
     * areaBillFlag have boolean helpers.
     */
    public class GoodsBean {

        /**
         * 途径区间
         */
        private String wayRoute;

        /**
         * 首重单价
         */
        private String firstWeight;

        /**
         * 续重单价
         */
        private String additionalWeight;

        /**
         * 路由编码
         */
        private String routeCode;

        /**
         * 路由 名称
         */
        private String routeName;

        /**
         *是否告警营业部（1：提示客户，并等待客户确认 0：不提示）
         */
        private String isWarnOrg = "";

        /**
         *是否超廓区（0：直接放弃揽件 1：提示客户，等待客户确认 2：不提示）
         */
        private String isChangesOrg;

        /**
         * Has no doc comment and no helper, and is passed through as a raw string.
         */
        private String orgStatus;

        /**
         * 1:大件路由产品，0:普通路由产品
         */
        private int limitTime;
        /**
         * A raw string with no helper, null until set.
         */
        private String requestType;

        /**
         * The accessors come before the field declaration, which Java allows for instance fields.
         */
        public int getReceiverEncryptionFlag() {
            return receiverEncryptionFlag;
        }

        public void setReceiverEncryptionFlag(int receiverEncryptionFlag) {
            this.receiverEncryptionFlag = receiverEncryptionFlag;
        }

        /**
         * The explicit 0 matches the int default, so the value stays 0 unless a setter or
         * deserialization changes it.
         */
        private int receiverEncryptionFlag = 0;

        /**
         *             目标结点网点编码（目的结点位置）
         */
        private String destinationOrg;

        /**
         *    当目标结点为四级时，siteCode返回网点编码（目的结点）
         *
         */
        private String siteCode;

        /**
         * 四级目的网点
         */
        private String desinationCity;
        /**
         * 四级目的省
         */
        private String province;

        /**
         * 市-当四级目的网点时返回。
         *
         */
        private String city;

        /**
         * 县-当四级目的网点时返回。
         */
        private String district;

        /**
         * 路由产品编码
         */
        private String productCode;

        /**
         * 路由产品名称
         */
        private String productName;

        /**
         * 备注（计费备注返回）
         */
        private String remark;

        /**
         *  当目标结点为国家结点时，country返回国家名称（目的结点
         */
        private String country;

        /**
         * 是否是特殊区（0 是普通区,1 是偏远区,2是海南3是新疆,4西藏阿里）
         */
        private String areaType;

        /**
         *  减重方式（0 无减重,　1.按照比例减重，如系数为80，表示为80%，即按照80%结算）
         */
        private String goodsCategory;

        /**
         * Read by isAreaBill, where only the exact value "1" counts as true.
         */
        private String areaBillFlag;

        /**
         * 计费方式类型
         */
        private String goodsPaymentFlag;

        /**
         * A raw string with no helper, null until set.
         */
        private String published;

        /**
         * 双重编码
         */
        private String doubleSegmentCode;

        /**
         *    是否可回单 0：不可回单，1为可回单 2为可验证回单
         */
        private String canBackBillFlag;

        /**
         *   是否可以周达 1是可以，0是不可以
         */
        private String canArrivalFlag;

        /**
         * 寄件地址解析方式：
         * 1双地址库反向解析 2 原有逻辑解析
         */
        private String addressParseType;

        /**
         * 是否允许选择指定的特殊区 0：不允许 1：允许
         */
        private String specialChargingAreaFlag;

        /**
         *  格式【{“code”:老的特殊区编码,“name”:老的特殊区名字},..】 返回上游公司包含区域的老的特殊区数据
         */
        private String specialChargingAreaStr;

        /**
         * A boxed Double, so it is null when absent. Unboxing a null result into a primitive
         * double throws NullPointerException.
         */
        private Double maxGp;

        /**
         * Null until set. The class never relates it to routeCode or productCode.
         */
        private String billCode;

        public String getWayRoute() {
            return wayRoute;
        }

        public void setWayRoute(String wayRoute) {
            this.wayRoute = wayRoute;
        }

        public String getRouteCode() {
            return routeCode;
        }

        public void setRouteCode(String routeCode) {
            this.routeCode = routeCode;
        }

        public String getRouteName() {
            return routeName;
        }

        public void setRouteName(String routeName) {
            this.routeName = routeName;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        /**
         * Returns the raw int. isLimitTime gives the boolean form used for the large-item check.
         */
        public int getLimitTime() {
            return limitTime;
        }

        public void setLimitTime(int limitTime) {
            this.limitTime = limitTime;
        }

        public String getRequestType() {
            return requestType;
        }

        public void setRequestType(String requestType) {
            this.requestType = requestType;
        }


        public boolean isLimitTime() {
            // Only exactly 1 gives true. For example, 1 gives true, 0 gives false and 2 gives
            // false. The field comment calls 1 a large-item route product and 0 an ordinary one.
            return limitTime==1?true:false;
        }

        public String getSiteCode() {
            return siteCode;
        }

        public void setSiteCode(String siteCode) {
            this.siteCode = siteCode;
        }

        public String getDestinationOrg() {
            return destinationOrg;
        }

        public void setDestinationOrg(String destinationOrg) {
            this.destinationOrg = destinationOrg;
        }

        public String getPublished() {
            return published;
        }

        public void setPublished(String published) {
            this.published = published;
        }

        public String getOrgStatus() {
            return orgStatus;
        }

        public void setOrgStatus(String orgStatus) {
            this.orgStatus = orgStatus;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getDesinationCity() {
            return desinationCity;
        }

        public void setDesinationCity(String desinationCity) {
            this.desinationCity = desinationCity;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getBillCode() {
            return billCode;
        }

        public void setBillCode(String billCode) {
            this.billCode = billCode;
        }

        public String getDoubleSegmentCode() {
            return doubleSegmentCode;
        }

        public void setDoubleSegmentCode(String doubleSegmentCode) {
            this.doubleSegmentCode = doubleSegmentCode;
        }

        /**
         * According to its field comment, this returns one of the string codes "0" to "4" for the
         * area kind. No enum mapping is done here.
         */
        public String getAreaType() {
            return areaType;
        }

        public void setAreaType(String areaType) {
            this.areaType = areaType;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }


        public String getAreaBillFlag() {
            return areaBillFlag;
        }

        public void setAreaBillFlag(String areaBillFlag) {
            this.areaBillFlag = areaBillFlag;
        }

        /**
         * The first-weight and additional-weight unit prices stay as Strings, so any price
         * calculation must parse them.
         */
        public String getFirstWeight() {
            return firstWeight;
        }

        public void setFirstWeight(String firstWeight) {
            this.firstWeight = firstWeight;
        }

        public String getAdditionalWeight() {
            return additionalWeight;
        }

        public void setAdditionalWeight(String additionalWeight) {
            this.additionalWeight = additionalWeight;
        }

        public String getIsWarnOrg() {
            return isWarnOrg;
        }

        /**
         * isWarnOrg starts as "", not null, so an unset value reads as empty. setIsWarnOrg(null)
         * replaces that default with null.
         */
        public void setIsWarnOrg(String isWarnOrg) {
            this.isWarnOrg = isWarnOrg;
        }

        /**
         * May return null, as explained on the field.
         */
        public Double getMaxGp() {
            return maxGp;
        }

        public void setMaxGp(Double maxGp) {
            this.maxGp = maxGp;
        }

        /**
         * Returns the raw string. The class does not parse the list of code and name pairs
         * described on the field.
         */
        public String getSpecialChargingAreaStr() {
            return specialChargingAreaStr;
        }

        public void setSpecialChargingAreaStr(String specialChargingAreaStr) {
            this.specialChargingAreaStr = specialChargingAreaStr;
        }

        public String getAddressParseType() {
            return addressParseType;
        }

        public void setAddressParseType(String addressParseType) {
            this.addressParseType = addressParseType;
        }

        public String getSpecialChargingAreaFlag() {
            return specialChargingAreaFlag;
        }

        public void setSpecialChargingAreaFlag(String specialChargingAreaFlag) {
            this.specialChargingAreaFlag = specialChargingAreaFlag;
        }

        /**
         * A three-valued string code, "0", "1" or "2" according to its field comment. It has no
         * default, so it is null when absent, unlike isWarnOrg.
         */
        public String getIsChangesOrg() {
            return isChangesOrg;
        }

        public void setIsChangesOrg(String isChangesOrg) {
            this.isChangesOrg = isChangesOrg;
        }

        public String getGoodsPaymentFlag() {
            return goodsPaymentFlag;
        }

        public void setGoodsPaymentFlag(String goodsPaymentFlag) {
            this.goodsPaymentFlag = goodsPaymentFlag;
        }

        /**
         * Returns the raw code, "0", "1" or "2" according to the field comment, and the caller
         * compares it.
         */
        public String getCanBackBillFlag() {
            return canBackBillFlag;
        }

        public void setCanBackBillFlag(String canBackBillFlag) {
            this.canBackBillFlag = canBackBillFlag;
        }

        public String getCanArrivalFlag() {
            return canArrivalFlag;
        }

        public void setCanArrivalFlag(String canArrivalFlag) {
            this.canArrivalFlag = canArrivalFlag;
        }

        public boolean isAreaBill() {
            // null or "" gives false through the isEmpty check. Any other value except "1", such
            // as "0" or "true", also gives false. Only "1" gives true.
            return TextUtils.isEmpty(areaBillFlag)||!TextUtils.equals(areaBillFlag,"1")?false:true;
        }

        /**
         * According to its field comment this is a weight-reduction setting, where for example 80
         * means settling at 80%. It is kept as a String and no conversion happens here.
         */
        public String getGoodsCategory() {
            return goodsCategory;
        }

        public void setGoodsCategory(String goodsCategory) {
            this.goodsCategory = goodsCategory;
        }
    }
}
