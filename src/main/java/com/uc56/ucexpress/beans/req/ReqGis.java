/*
 * A mutable holder for an address split into province, city, district and detail text, plus bill,
 * weight, sender and destination-site values. Four constructors set the address parts, some also a
 * bill code, a weight or a sending organisation code, and then call distinctAddress; every other
 * value is set through setters. isInvalidPlace passes province, city and district to AreaDataUtil,
 * and toString joins the address parts with weight, package number and a flag using '&'.
 */
package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.util.db.AreaDataUtil;

import java.io.Serializable;

public class ReqGis implements Serializable {
	// billCode	是	订单号
	// province	是	职能地址：省
	// city	是	职能地址：市
	// district	是	职能地址：区
	// address	是	职能地址：详细地址
	// weight	是	重量（kg）
	// sendOrg	是	业务名（CGS等）
	// siteCode	是	登录者部门编码
	// source	是	来源报文的路由地址

	private String billCode = "";
	/**
	 * Most string fields start as "", so their getters return "" until set. sendOrgCode,
	 * sendOrgId, goodsCategory, gisLogType, priorOperateCenter and the dest*, twoSegmentCode,
	 * markerName, notice and customerId fields start as null instead.
	 */
	private String province = "";
	private String receiveProvinceName = "";
	private String city = "";
	private String district = "";
	private String districtCode = "";
	private String address = "";
	private String orderCode = "";
	/**
	 * goodsWeight is a string kept apart from the numeric weight field: setting one does not
	 * change the other, and toString prints only weight.
	 */
	private String goodsWeight = "";// 指定重量
	private String packageNumber = "";
	private String sendOrg = "";
	private String siteCode = "";
	private String source = "";
	//始发省份
	private String sendProvince = "";
	//电子面单中的重量
	private double weight = 0.00d;
	//大件标志
	private String reqSpecialChargingArea = "1";
	//署名面单标志
	private String prsCODCheckFlag = "0";
	//发件网点编码
	private String sendOrgCode;
	//发件网点ID
	private String sendOrgId;
	//发件省份
	private String sendProvinceName = "";

	//客户承运方式
	private String goodsCategory;
	private String gisLogType;
	//优先操作中心
	private String priorOperateCenter;


	private String destOrgCode;
	private String destOrgName;
	private String destbaseOrgCode;
	private String twoSegmentCode;
	private String markerName;
	/**
	 * destOrgStatus and destOrgAreaType are Integer wrappers, so they can be null, and unboxing an
	 * unset value into an int throws NullPointerException.
	 */
	private Integer destOrgStatus;
	private Integer destOrgAreaType;
	private String destOrgFirstWeight;
	private String destOrgAdditionalWeight;
	private String notice;
	private String customerId;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getReceiveProvinceName() {
		return receiveProvinceName;
	}

	public void setReceiveProvinceName(String receiveProvinceName) {
		this.receiveProvinceName = receiveProvinceName;
	}

	public String getSendProvinceName() {
		return sendProvinceName;
	}

	public void setSendProvinceName(String sendProvinceName) {
		this.sendProvinceName = sendProvinceName;
	}

	public String getGoodsCategory() {
		return goodsCategory;
	}

	public void setGoodsCategory(String goodsCategory) {
		this.goodsCategory = goodsCategory;
	}

	public String getGisLogType() {
		return gisLogType;
	}

	public void setGisLogType(String gisLogType) {
		this.gisLogType = gisLogType;
	}

	public String getPriorOperateCenter() {
		return priorOperateCenter;
	}

	public void setPriorOperateCenter(String priorOperateCenter) {
		this.priorOperateCenter = priorOperateCenter;
	}



	public String getDestOrgCode() {
		return destOrgCode;
	}

	public void setDestOrgCode(String destOrgCode) {
		this.destOrgCode = destOrgCode;
	}

	public String getDestOrgName() {
		return destOrgName;
	}

	public void setDestOrgName(String destOrgName) {
		this.destOrgName = destOrgName;
	}

	public String getDestbaseOrgCode() {
		return destbaseOrgCode;
	}

	public void setDestbaseOrgCode(String destbaseOrgCode) {
		this.destbaseOrgCode = destbaseOrgCode;
	}

	public String getTwoSegmentCode() {
		return twoSegmentCode;
	}

	public void setTwoSegmentCode(String twoSegmentCode) {
		this.twoSegmentCode = twoSegmentCode;
	}

	public String getMarkerName() {
		return markerName;
	}

	public void setMarkerName(String markerName) {
		this.markerName = markerName;
	}

	public Integer getDestOrgStatus() {
		return destOrgStatus;
	}

	public void setDestOrgStatus(Integer destOrgStatus) {
		this.destOrgStatus = destOrgStatus;
	}

	public Integer getDestOrgAreaType() {
		return destOrgAreaType;
	}

	public void setDestOrgAreaType(Integer destOrgAreaType) {
		this.destOrgAreaType = destOrgAreaType;
	}

	public String getDestOrgFirstWeight() {
		return destOrgFirstWeight;
	}

	public void setDestOrgFirstWeight(String destOrgFirstWeight) {
		this.destOrgFirstWeight = destOrgFirstWeight;
	}

	public String getDestOrgAdditionalWeight() {
		return destOrgAdditionalWeight;
	}

	public void setDestOrgAdditionalWeight(String destOrgAdditionalWeight) {
		this.destOrgAdditionalWeight = destOrgAdditionalWeight;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String getPrsCODCheckFlag() {
		return prsCODCheckFlag;
	}

	public void setPrsCODCheckFlag(String prsCODCheckFlag) {
		this.prsCODCheckFlag = prsCODCheckFlag;
	}

	public String getReqSpecialChargingArea() {
		return reqSpecialChargingArea;
	}

	public void setReqSpecialChargingArea(String reqSpecialChargingArea) {
		this.reqSpecialChargingArea = reqSpecialChargingArea;
	}

	public String getSendOrgCode() {
		return sendOrgCode;
	}

	public void setSendOrgCode(String sendOrgCode) {
		this.sendOrgCode = sendOrgCode;
	}

	/**
	 * The no-argument constructor leaves every field at its initial value and does not call
	 * distinctAddress.
	 */
	public ReqGis() {
	}

	/**
	 * Passing null for an address part replaces its "" default with null, which toString then
	 * prints as "null".
	 */
	public ReqGis(String province, String city, String district,
			String address) {
		this.province = province;
		this.city = city;
		this.district = district;
		this.address = address;
		// Each address-taking constructor calls distinctAddress as its last step, after address
		// has been assigned.
		distinctAddress();
	}

	public ReqGis(String billCode, String province, String city,
			String district, String address) {
		this.billCode = billCode;
		this.province = province;
		this.city = city;
		this.district = district;
		this.address = address;
		distinctAddress();
	}

	/**
	 * This form stores the given double as weight; the other constructors leave weight at 0.00.
	 */
	public ReqGis(String billCode, String province, String city,
			String district, String address, double weight) {
		this.billCode = billCode;
		this.province = province;
		this.city = city;
		this.district = district;
		this.address = address;
		this.weight = weight;
		distinctAddress();
	}


	/**
	 * This form takes sendOrgCode as a sixth String where the weight form takes a double, so the
	 * argument type alone chooses between them: passing 1.5 picks the weight form, and passing a
	 * String picks this one.
	 */
	public ReqGis(String billCode, String province, String city, String district, String address, String sendOrgCode) {
		this.billCode = billCode;
		this.province = province;
		this.city = city;
		this.district = district;
		this.address = address;
		this.sendOrgCode = sendOrgCode;
		distinctAddress();
	}

	public String getBillCode() {
		return billCode;
	}

	public void setBillCode(String billCode) {
		this.billCode = billCode;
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

	public String getAddress() {
		return address;
	}

	public double getWeight() {
		return weight;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}

	public String getSendOrgId() {
		return sendOrgId;
	}

	public void setSendOrgId(String sendOrgId) {
		this.sendOrgId = sendOrgId;
	}

	/**
	 * Leaves address exactly as given by assigning it to itself, as its inner note says not to
	 * filter.
	 */
	private void distinctAddress() {
		//不要过滤
		this.address=this.address;
	}

	public String getDistrictCode() {
		return districtCode;
	}

	public void setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}

	/**
	 * Setting address here does not go through distinctAddress; with that method leaving the value
	 * unchanged, the result is the same.
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public String getGoodsWeight() {
		return goodsWeight;
	}

	public void setGoodsWeight(String goodsWeight) {
		this.goodsWeight = goodsWeight;
	}

	public String getPackageNumber() {
		return packageNumber;
	}

	public void setPackageNumber(String packageNumber) {
		this.packageNumber = packageNumber;
	}

	public String getSendOrg() {
		return sendOrg;
	}

	public void setSendOrg(String sendOrg) {
		this.sendOrg = sendOrg;
	}

	public String getSiteCode() {
		return siteCode;
	}

	public void setSiteCode(String siteCode) {
		this.siteCode = siteCode;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * The result comes entirely from AreaDataUtil.isInvalidPlace for the current province, city
	 * and district; address is not passed.
	 */
	public boolean isInvalidPlace() {
		return AreaDataUtil.isInvalidPlace(province, city, district);
	}

	public String getSendProvince() {
		return sendProvince;
	}

	public void setSendProvince(String sendProvince) {
		this.sendProvince = sendProvince;
	}

	@Override
	public String toString() {
		// Joins seven values with '&'. For example, "P", "C", "D", "X", weight 1.5, packageNumber
		// "" and the default flag "0" give "P&C&D&X&1.5&&0", an unset weight prints as 0.0, and
		// billCode and the sender and destination fields are left out.
		return this.province + "&" + this.city + "&" + this.district + "&" + this.address + "&" + this.weight + "&" + this.packageNumber + "&" + this.prsCODCheckFlag;
	}
}
