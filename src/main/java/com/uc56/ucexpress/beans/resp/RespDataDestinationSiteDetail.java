/*
 * Serializable description of a destination outlet: contact details, cash-on-delivery limits,
 * service options, and the areas where certain service levels are unavailable. Every value,
 * including the money limits and the Y/N switches, is kept as a string as received; the class adds
 * no parsing and no defaults, so callers do all interpretation. The fields are package-private, so
 * classes in the same package can read and write them directly, bypassing the accessors.
 */
package com.uc56.ucexpress.beans.resp;

import java.io.Serializable;

public class RespDataDestinationSiteDetail implements Serializable {

	/**
	 * 网点名称
	 */
	String orgName;

	/**
	 * 网点电话
	 */
	String tel;

	/**
	 * 网点地址
	 */
	String address;

	/**
	 * 网点负责人
	 */
	String principal;

	/**
	 * 网点负责电话
	 */
	String principalMobile;

	/**
	 * 支持商品代收货款的最大金额（元）
	 */
	String maxGp;

	/**
	 * 支持商品代收货款的vip最大金额（元）
	 */
	String maxVipGp;

	/**
	 * 是否支持自动生成回单（Y/N）
	 */
	String canRc;

	/**
	 * 是否支持自动生成退件单（Y/N）
	 */
	String canBackBill;

	/**
	 * 是否支持到达后送货上门
	 */
	String tbDelivery;

	/**
	 * 是否支持到达后网点自取
	 */
	String tbGet;

	/**
	 * 是否支持商品代收货款
	 */
	String goodsPayment;

	/**
	 * 是否支持VIP用户
	 */
	String enabledVip;

	/**
	 * 服务范围
	 */
	String svcRange;

	/**
	 * 域外服务范围
	 */
	String outSvcRange;

	/**
	 * 不可使用特惠件的区域
	 */
	String specialChargingAreaStr;

	/**
	 * 不可使用紧急件的区域
	 */
	String specialAgingAreaStr;

	/**
	 * Returned as one unsplit string; any separator inside it is for the caller to handle.
	 */
	public String getSpecialChargingAreaStr() {
		return specialChargingAreaStr;
	}

	public void setSpecialChargingAreaStr(String specialChargingAreaStr) {
		this.specialChargingAreaStr = specialChargingAreaStr;
	}

	/**
	 * Same raw handling as getSpecialChargingAreaStr.
	 */
	public String getSpecialAgingAreaStr() {
		return specialAgingAreaStr;
	}

	public void setSpecialAgingAreaStr(String specialAgingAreaStr) {
		this.specialAgingAreaStr = specialAgingAreaStr;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPrincipal() {
		return principal;
	}

	public void setPrincipal(String principal) {
		this.principal = principal;
	}

	public String getPrincipalMobile() {
		return principalMobile;
	}

	public void setPrincipalMobile(String principalMobile) {
		this.principalMobile = principalMobile;
	}

	/**
	 * Amount in yuan as text; parse it before comparing, since string order differs from numeric
	 * order ("900" sorts after "1000").
	 */
	public String getMaxGp() {
		return maxGp;
	}

	public void setMaxGp(String maxGp) {
		this.maxGp = maxGp;
	}

	/**
	 * Same text form as getMaxGp but kept separately; there is no fallback to the ordinary limit
	 * when this is null.
	 */
	public String getMaxVipGp() {
		return maxVipGp;
	}

	public void setMaxVipGp(String maxVipGp) {
		this.maxVipGp = maxVipGp;
	}

	/**
	 * Y or N as text with no boolean helper; null when the field was absent.
	 */
	public String getCanRc() {
		return canRc;
	}

	public void setCanRc(String canRc) {
		this.canRc = canRc;
	}

	public String getCanBackBill() {
		return canBackBill;
	}

	public void setCanBackBill(String canBackBill) {
		this.canBackBill = canBackBill;
	}

	public String getTbDelivery() {
		return tbDelivery;
	}

	public void setTbDelivery(String tbDelivery) {
		this.tbDelivery = tbDelivery;
	}

	public String getTbGet() {
		return tbGet;
	}

	public void setTbGet(String tbGet) {
		this.tbGet = tbGet;
	}

	public String getGoodsPayment() {
		return goodsPayment;
	}

	public void setGoodsPayment(String goodsPayment) {
		this.goodsPayment = goodsPayment;
	}

	public String getEnabledVip() {
		return enabledVip;
	}

	public void setEnabledVip(String enabledVip) {
		this.enabledVip = enabledVip;
	}

	public String getSvcRange() {
		return svcRange;
	}

	public void setSvcRange(String svcRange) {
		this.svcRange = svcRange;
	}

	public String getOutSvcRange() {
		return outSvcRange;
	}

	public void setOutSvcRange(String outSvcRange) {
		this.outSvcRange = outSvcRange;
	}

}
