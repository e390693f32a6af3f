/*
 * Describes one destination service site. It holds codes and names, integer switches for the
 * services offered, payment-related contacts and limits, address parts, zone strings, a list of
 * ZoneInfos and a GIS switch flag. Everything is a plain getter or setter except isGisVersion,
 * which turns the string flag into a boolean. ZoneInfos is a non-static inner class, so each
 * instance is bound to an enclosing DestinationSiteDetail. Both classes are Serializable so the
 * zone list can travel with the outer object.
 */
package com.uc56.ucexpress.beans.resp;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class DestinationSiteDetail implements Serializable {

    private String orgCode;//服务网点编号
    private String orgName;//网点名称
    /**
     * The int switches default to 0 until set. The code gives meaning to no value, so callers
     * compare the raw ints themselves.
     */
    private int enabledVip;//是否可以发送vip
    private int canBackBill;//是否可发送回单
    private int canRc;// 是否可发【到付】
    private int goodsPayment;//货款代收业务开关
    private int tbDelivery;//淘宝代送业务开关
    private int tbGet;//淘宝代取业务开关
    private int canDelivery;// 是否可派，0 无法派件

    private int gpRefund;//是否可以退件时使用货款
    private String tel;//货款余额赔付电话
    private String principalMobile;//货款余额赔付人电话
    private String principal;//售后负责人
    /**
     * maxGp and maxVipGp are Strings here, while GoodsCategoryBean.GoodsBean keeps its maxGp as a
     * Double.
     */
    private String maxGp;//银行卡笑脸盒子基本笑脸可用最大面额
    private String maxVipGp;//微信笑脸盒子面额（VIP卡可用的笑脸盒子面额）

    private String address;//服务网点地址
    private String appendAddress;//详细地址
    private String incrementService;//增值服务
    private String overpriceZone;//超价区
    private String specialAdditionalZone;//特殊附加区
    /**
     * Null until set. getZoneList returns the stored list itself, not a copy.
     */
    private List<ZoneInfos> zoneList;//可展示的分区

    /**
     * An int like the other switches, so it defaults to 0.
     */
    private int billValidate;//是否可以验证单号

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getPrincipalMobile() {
        return principalMobile;
    }

    public void setPrincipalMobile(String principalMobile) {
        this.principalMobile = principalMobile;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAppendAddress() {
        return appendAddress;
    }

    public void setAppendAddress(String appendAddress) {
        this.appendAddress = appendAddress;
    }

    public String getIncrementService() {
        return incrementService;
    }

    public void setIncrementService(String incrementService) {
        this.incrementService = incrementService;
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

    /**
     * Returns the raw switch. Any mapping to true or false is left to the caller.
     */
    public int getCanRc() {
        return canRc;
    }

    public void setCanRc(int canRc) {
        this.canRc = canRc;
    }

    public int getCanBackBill() {
        return canBackBill;
    }

    public void setCanBackBill(int canBackBill) {
        this.canBackBill = canBackBill;
    }

    public int getEnabledVip() {
        return enabledVip;
    }

    public void setEnabledVip(int enabledVip) {
        this.enabledVip = enabledVip;
    }

    public int getTbGet() {
        return tbGet;
    }

    public void setTbGet(int tbGet) {
        this.tbGet = tbGet;
    }

    public int getTbDelivery() {
        return tbDelivery;
    }

    public void setTbDelivery(int tbDelivery) {
        this.tbDelivery = tbDelivery;
    }

    public int getGoodsPayment() {
        return goodsPayment;
    }

    public void setGoodsPayment(int goodsPayment) {
        this.goodsPayment = goodsPayment;
    }

    /**
     * According to the field comment, 0 means the site cannot deliver. The raw int is returned
     * with no boolean helper.
     */
    public int getCanDelivery() {
        return canDelivery;
    }

    public void setCanDelivery(int canDelivery) {
        this.canDelivery = canDelivery;
    }

    public int getBillValidate() {
        return billValidate;
    }

    public void setBillValidate(int billValidate) {
        this.billValidate = billValidate;
    }

    /**
     * Like the other switches, this returns 0 when the value was never set.
     */
    public int getGpRefund() {
        return gpRefund;
    }

    public void setGpRefund(int gpRefund) {
        this.gpRefund = gpRefund;
    }

    public List<ZoneInfos> getZoneList() {
        return zoneList;
    }

    public void setZoneList(List<ZoneInfos> zoneList) {
        this.zoneList = zoneList;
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

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getMaxGp() {
        return maxGp;
    }

    public void setMaxGp(String maxGp) {
        this.maxGp = maxGp;
    }

    public String getMaxVipGp() {
        return maxVipGp;
    }

    public void setMaxVipGp(String maxVipGp) {
        this.maxVipGp = maxVipGp;
    }

    /**
     * Non-static inner class, so a ZoneInfos can only be created through an instance of
     * DestinationSiteDetail. Both fields are null until set.
     */
    public class ZoneInfos implements Serializable {
        private String zoneName;//可派区名
        private String zoneContent;//可派区内容

        public String getZoneName() {
            return zoneName;
        }

        public void setZoneName(String zoneName) {
            this.zoneName = zoneName;
        }

        public String getZoneContent() {
            return zoneContent;
        }

        public void setZoneContent(String zoneContent) {
            this.zoneContent = zoneContent;
        }
    }

    /**
     * Declared after the inner class but still an ordinary instance field. It stays null until
     * set, and isGisVersion then returns false.
     */
    private String versionSwitchFlag;//0：网点不在GIS版本的切换现场；1：网点在GIS版本的切换现场

    public String getVersionSwitchFlag() {
        return versionSwitchFlag;
    }

    public void setVersionSwitchFlag(String versionSwitchFlag) {
        this.versionSwitchFlag = versionSwitchFlag;
    }

    /**
     * 网点是否在GIS版本的切换现场（versionSwitchFlag 为 "1"）
     */
    public boolean isGisVersion() {
        // Only the exact string "1" gives true. For example, null gives false, "" gives false, "0"
        // gives false and "1" gives true. There is no trimming, so " 1" also gives false.
        return !TextUtils.isEmpty(versionSwitchFlag) && TextUtils.equals("1", versionSwitchFlag);
    }
}
