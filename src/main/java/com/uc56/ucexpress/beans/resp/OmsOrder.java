/*
 * Carries one order record: identifiers (OMS order, order, waybill, child waybill, return-receipt
 * and reservation codes), sender and receiver contact and address parts, goods details, fees,
 * pickup site and staff data, and status fields. Each member is a private field with a plain
 * getter and setter, and there is no validation, conversion or cross-field check. Most amounts,
 * weights, counts and times are kept as unparsed strings. The goods, business, product and
 * warehouse types are ints that read 0 until set, and volume reads 0.0. Object fields start as
 * null, so callers must handle missing values themselves.
 */
package com.uc56.ucexpress.beans.resp;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping fields changes it, and copies serialized earlier then fail to deserialize.
 */
public class OmsOrder implements Serializable{
	/**
	 * Kept apart from orderCode; nothing here links the two or copies one into the other.
	 */
	private String	omsOrderCode;//OMS订单号
	private String	orderCode;//订单号
    /**
     * Independent of billCode; setting one never changes the other.
     */
    private String	childBillCode;//子单号
    private String	billCode;//运单号
    private String	remark;//备注
    private String  couponCode;//优惠券码
    private String  insurancesValue;//保险值
    private String  transitionEmpName;//中转员工姓名
    private String  goodsDescription;//货物描述

    //发件人信息
    private String senderPhone;
    /**
     * The sender fields are separate strings; setSenderAddress neither builds nor splits the
     * province, city, county or street parts.
     */
    private String senderMobile;
    private String senderName;
    private String senderProvince;
    private String senderCity;
    private String senderCounty;
    private String senderAddress;
    private String senderStreet;
    private String senderCompany;

    //收件人信息
    private String receiverPhone;
    /**
     * The receiver fields match the sender set one for one and are just as unchecked.
     */
    private String receiverMobile;
    private String receiverName;
    private String receiverProvince;
    private String receiverCity;
    private String receiverCounty;
    private String receiverAddress;
    private String receiverStreet;
    private String receiverCompany;

    //采购订单号
    private String purchaseOrderCode;
    //订单来源
    private String orderSource;

    /**
     * An int rather than a boolean, defaulting to 0; nothing here ties it to whether backBillCode
     * is set.
     */
    private int backBillCodeFlag;//签单返还

    private String	backBillCode;//签单返还单号
    /**
     * Stored as given: the listed codes are not enforced, so any string or null is accepted.
     */
    private String	payType;//付款方式：现金（CS ）， 月结（MS），预付款（AS）到付（CC）
    /**
     * A string count kept apart from qty; the two are never reconciled here.
     */
    private String	goodsQuantity;//货物数量
    private String	goodsAmount;//货物价格
    private String	goodsName;//货物名称
    /**
     * For this and the int business, product and warehouse types, an unset value reads 0, so 0
     * cannot be told apart from missing.
     */
    private int 	goodsType;//货物类型
    /**
     * A float keeps only about seven significant digits, so large or very precise volumes are
     * rounded.
     */
    private float	goodsVolume;//体积
    /**
     * Weight is text while volume is a float, so callers must parse weight themselves before
     * comparing the two.
     */
    private String	goodsWeight;//重量
    private int	businessType;//业务类型
    private int	productType;//产品类型
    private int	warehouseType;//仓库类型
    private String	warehouseCode;//仓库编码
    private String	warehouseName;//仓库名称
    /**
     * Stored apart from isCod: a nonzero amount does not set the flag, and the flag does not set
     * an amount.
     */
    private String	cargoPaymentAmount;//代收货款
    private String	serviceFee;//基础运费
    private String	qty;//件数
    private String	orgCode;//组织编码
    private String	empCode;//工号
    private String	clerkEmpCode;//业务员工号
    private String	clerkEmpName;//业务员姓名
    private String	acceptStatus;//揽货状态
    private String	acceptSite;//揽件网点
    private String	acceptSiteMay;//揽件网点（大网点）
    private String	acceptSiteAcc;//揽件网点(结算部门)
    private String	reserveCode;//预约单号

    private String	customerCode;//客户代码
    private String	customerIntroducer;//客户介绍人
    private String	courierIntroducer;//快递员介绍人
    private String	partnerCode;//合作伙伴
    /**
     * Times are plain strings with no format parsed or checked, so sorting or comparing them is
     * left to callers.
     */
    private String	createTime;//创建时间
    private String	takeBeginTime;//取件时间
    private String	takeEndTime;//结束取件时间
    private String	orderStatus;//订单状态
    private String	arrivalAmount;//到付款

    private boolean isCod;//是否是代收货款
	
    /**
     * Accessor pairs follow no field order; each one only assigns or returns its own field.
     */
    public void setSenderAddress(String senderAddress){
		this.senderAddress = senderAddress;
	}
	public String getSenderAddress(){
		return senderAddress;
	}
    public void setAcceptSiteAcc(String acceptSiteAcc){
        this.acceptSiteAcc = acceptSiteAcc;
    }
    public String getAcceptSiteAcc(){
        return acceptSiteAcc;
    }
    public void setGoodsAmount(String goodsAmount){
        this.goodsAmount = goodsAmount;
    }
    public String getGoodsAmount(){
        return goodsAmount;
    }

    public void setSenderCompany(String senderCompany){
		this.senderCompany = senderCompany;
	}
	public String getSenderCompany(){
		return senderCompany;
	}
	public void setRemark(String remark){
		this.remark = remark;
	}
	public String getRemark(){
		return remark;
	}
	public void setOrderCode(String orderCode){
		this.orderCode = orderCode;
	}
	public String getOrderCode(){
		return orderCode;
	}
	public void setSenderStreet(String senderStreet){
		this.senderStreet = senderStreet;
	}
	public String getSenderStreet(){
		return senderStreet;
	}
	public void setAcceptStatus(String acceptStatus){
		this.acceptStatus = acceptStatus;
	}
	public String getAcceptStatus(){
		return acceptStatus;
	}
	public void setReceiverStreet(String receiverStreet){
		this.receiverStreet = receiverStreet;
	}
	public String getReceiverStreet(){
		return receiverStreet;
	}
	public void setPurchaseOrderCode(String purchaseOrderCode){
		this.purchaseOrderCode = purchaseOrderCode;
	}
	public String getPurchaseOrderCode(){
		return purchaseOrderCode;
	}
	/**
	 * Any int is accepted; no range is checked.
	 */
	public void setProductType(int productType){
		this.productType = productType;
	}
	public int getProductType(){
		return productType;
	}
	public void setEmpCode(String empCode){
		this.empCode = empCode;
	}
	public String getEmpCode(){
		return empCode;
	}
	public void setChildBillCode(String childBillCode){
		this.childBillCode = childBillCode;
	}
	public String getChildBillCode(){
		return childBillCode;
	}
	public void setGoodsQuantity(String goodsQuantity){
		this.goodsQuantity = goodsQuantity;
	}
	public String getGoodsQuantity(){
		return goodsQuantity;
	}
	public void setWarehouseType(int warehouseType){
		this.warehouseType = warehouseType;
	}
	public int getWarehouseType(){
		return warehouseType;
	}
	public void setOrgCode(String orgCode){
		this.orgCode = orgCode;
	}
	public String getOrgCode(){
		return orgCode;
	}
	public void setCustomerCode(String customerCode){
		this.customerCode = customerCode;
	}
	public String getCustomerCode(){
		return customerCode;
	}
	public void setPartnerCode(String partnerCode){
		this.partnerCode = partnerCode;
	}
	public String getPartnerCode(){
		return partnerCode;
	}
	public void setReceiverName(String receiverName){
		this.receiverName = receiverName;
	}
	public String getReceiverName(){
		return receiverName;
	}
	public void setBillCode(String billCode){
		this.billCode = billCode;
	}
	public String getBillCode(){
		return billCode;
	}
	public void setSenderMobile(String senderMobile){
		this.senderMobile = senderMobile;
	}
	public String getSenderMobile(){
		return senderMobile;
	}
	public void setSenderPhone(String senderPhone){
		this.senderPhone = senderPhone;
	}
	public String getSenderPhone(){
		return senderPhone;
	}
	public void setReceiverPhone(String receiverPhone){
		this.receiverPhone = receiverPhone;
	}
	public String getReceiverPhone(){
		return receiverPhone;
	}
	public void setBackBillCode(String backBillCode){
		this.backBillCode = backBillCode;
	}
	public String getBackBillCode(){
		return backBillCode;
	}
	/**
	 * Any float is stored, including negative values and NaN.
	 */
	public void setGoodsVolume(float goodsVolume){
		this.goodsVolume = goodsVolume;
	}
	public float getGoodsVolume(){
		return goodsVolume;
	}
	public void setSenderProvince(String senderProvince){
		this.senderProvince = senderProvince;
	}
	public String getSenderProvince(){
		return senderProvince;
	}
	public void setReceiverMobile(String receiverMobile){
		this.receiverMobile = receiverMobile;
	}
	public String getReceiverMobile(){
		return receiverMobile;
	}
	public void setBusinessType(int businessType){
		this.businessType = businessType;
	}
	public int getBusinessType(){
		return businessType;
	}
	/**
	 * The piece count is text, so "3" and "03" count as different values here.
	 */
	public void setQty(String qty){
		this.qty = qty;
	}
	public String getQty(){
		return qty;
	}
	public void setOmsOrderCode(String omsOrderCode){
		this.omsOrderCode = omsOrderCode;
	}
	public String getOmsOrderCode(){
		return omsOrderCode;
	}
	public void setOrderStatus(String orderStatus){
		this.orderStatus = orderStatus;
	}
	public String getOrderStatus(){
		return orderStatus;
	}
	public void setClerkEmpName(String clerkEmpName){
		this.clerkEmpName = clerkEmpName;
	}
	public String getClerkEmpName(){
		return clerkEmpName;
	}
	public void setTakeBeginTime(String takeBeginTime){
		this.takeBeginTime = takeBeginTime;
	}
	public String getTakeBeginTime(){
		return takeBeginTime;
	}
	public void setPayType(String payType){
		this.payType = payType;
	}
	public String getPayType(){
		return payType;
	}
	public void setGoodsName(String goodsName){
		this.goodsName = goodsName;
	}
	public String getGoodsName(){
		return goodsName;
	}
	public void setAcceptSite(String acceptSite){
		this.acceptSite = acceptSite;
	}
	public String getAcceptSite(){
		return acceptSite;
	}
	public void setCreateTime(String createTime){
		this.createTime = createTime;
	}
	public String getCreateTime(){
		return createTime;
	}
	public void setAcceptSiteMay(String acceptSiteMay){
		this.acceptSiteMay = acceptSiteMay;
	}
	public String getAcceptSiteMay(){
		return acceptSiteMay;
	}
	public void setCargoPaymentAmount(String cargoPaymentAmount){
		this.cargoPaymentAmount = cargoPaymentAmount;
	}
	public String getCargoPaymentAmount(){
		return cargoPaymentAmount;
	}
	public void setReceiverAddress(String receiverAddress){
		this.receiverAddress = receiverAddress;
	}
	public String getReceiverAddress(){
		return receiverAddress;
	}
	/**
	 * The amount is stored exactly as given; no currency or decimal handling happens here.
	 */
	public void setArrivalAmount(String arrivalAmount){
		this.arrivalAmount = arrivalAmount;
	}
	public String getArrivalAmount(){
		return arrivalAmount;
	}
	public void setWarehouseCode(String warehouseCode){
		this.warehouseCode = warehouseCode;
	}
	public String getWarehouseCode(){
		return warehouseCode;
	}
	public void setCustomerIntroducer(String customerIntroducer){
		this.customerIntroducer = customerIntroducer;
	}
	public String getCustomerIntroducer(){
		return customerIntroducer;
	}
	public void setWarehouseName(String warehouseName){
		this.warehouseName = warehouseName;
	}
	public String getWarehouseName(){
		return warehouseName;
	}
	public void setGoodsWeight(String goodsWeight){
		this.goodsWeight = goodsWeight;
	}
	public String getGoodsWeight(){
		return goodsWeight;
	}
	public void setCourierIntroducer(String courierIntroducer){
		this.courierIntroducer = courierIntroducer;
	}
	public String getCourierIntroducer(){
		return courierIntroducer;
	}
	public void setGoodsType(int goodsType){
		this.goodsType = goodsType;
	}
	public int getGoodsType(){
		return goodsType;
	}
	public void setBackBillCodeFlag(int backBillCodeFlag){
		this.backBillCodeFlag = backBillCodeFlag;
	}
	public int getBackBillCodeFlag(){
		return backBillCodeFlag;
	}
	/**
	 * Because the accessors are named getIsCod and setIsCod, JavaBeans introspection sees a
	 * property called isCod, not cod.
	 */
	public void setIsCod(boolean isCod){
		this.isCod = isCod;
	}
	/**
	 * Returns the primitive, so an order whose flag was never set reads false, never null.
	 */
	public boolean getIsCod(){
		return isCod;
	}
	public void setClerkEmpCode(String clerkEmpCode){
		this.clerkEmpCode = clerkEmpCode;
	}
	public String getClerkEmpCode(){
		return clerkEmpCode;
	}
	/**
	 * The base freight fee is kept as text; callers must convert it before doing arithmetic.
	 */
	public void setServiceFee(String serviceFee){
		this.serviceFee = serviceFee;
	}
	public String getServiceFee(){
		return serviceFee;
	}
	public void setTakeEndTime(String takeEndTime){
		this.takeEndTime = takeEndTime;
	}
	public String getTakeEndTime(){
		return takeEndTime;
	}
	/**
	 * reserveCode has no stored link to orderCode or omsOrderCode.
	 */
	public void setReserveCode(String reserveCode){
		this.reserveCode = reserveCode;
	}
	public String getReserveCode(){
		return reserveCode;
	}
	public void setOrderSource(String orderSource){
		this.orderSource = orderSource;
	}
	public String getOrderSource(){
		return orderSource;
	}
	public void setReceiverCounty(String receiverCounty){
		this.receiverCounty = receiverCounty;
	}
	public String getReceiverCounty(){
		return receiverCounty;
	}
	public void setReceiverProvince(String receiverProvince){
		this.receiverProvince = receiverProvince;
	}
	public String getReceiverProvince(){
		return receiverProvince;
	}
	public void setCouponCode(String couponCode){
		this.couponCode = couponCode;
	}
	public String getCouponCode(){
		return couponCode;
	}
	public void setInsurancesValue(String insurancesValue){
		this.insurancesValue = insurancesValue;
	}
	public String getInsurancesValue(){
		return insurancesValue;
	}
	public void setReceiverCompany(String receiverCompany){
		this.receiverCompany = receiverCompany;
	}
	public String getReceiverCompany(){
		return receiverCompany;
	}
	public void setReceiverCity(String receiverCity){
		this.receiverCity = receiverCity;
	}
	public String getReceiverCity(){
		return receiverCity;
	}
	public void setSenderName(String senderName){
		this.senderName = senderName;
	}
	public String getSenderName(){
		return senderName;
	}
	public void setSenderCity(String senderCity){
		this.senderCity = senderCity;
	}
	public String getSenderCity(){
		return senderCity;
	}
	/**
	 * The transit employee is stored only as a free-text name.
	 */
	public void setTransitionEmpName(String transitionEmpName){
		this.transitionEmpName = transitionEmpName;
	}
	public String getTransitionEmpName(){
		return transitionEmpName;
	}
	public void setGoodsDescription(String goodsDescription){
		this.goodsDescription = goodsDescription;
	}
	public String getGoodsDescription(){
		return goodsDescription;
	}
	/**
	 * senderCounty completes the sender address parts together with province, city and street.
	 */
	public void setSenderCounty(String senderCounty){
		this.senderCounty = senderCounty;
	}
	public String getSenderCounty(){
		return senderCounty;
	}


}
