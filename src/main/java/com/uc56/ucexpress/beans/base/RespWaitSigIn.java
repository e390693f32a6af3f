/*
 * Holds the shared data of one entry in a pending sign-in list as an abstract, Serializable bean.
 * Subclasses supply the core order values, such as bill code, province, city and receiver details,
 * through the abstract getters. This class stores everything else: sender and receiver region
 * names and codes, destination outlet, warehouse and reservation data, coupons, refund bank
 * details and coordinates. The derived checks mix both sources: isSendPlaceValid calls subclass
 * getters, while isOmsOrder and isAppreciationFlag read fields held here. Every field is a
 * primitive, a String, an Integer or a Long, so the whole instance can go through Java
 * serialization.
 */
package com.uc56.ucexpress.beans.base;

import android.text.TextUtils;

import com.uc56.ucexpress.util.StringUtil;

import java.io.Serializable;

/**
 * @describe: 待签收列表Bean基类
 */

public abstract class RespWaitSigIn implements Serializable {
    public static final int TYPE_ADR = 0;
    public static final int TYPE_SHOW = 1;

    //0:表示地理编码 1:表示逆地理编码
    public static final int GEO_CODE = 0;
    public static final int REVERSE_GEO_CODE = 1;

    //批量派件距离设置无限大，进而放到数组尾部
    public static final int DISTANCE = 2147483647;
    /**
     * This field is public and setAddress and setCity write to it, but getAddress and getCity are
     * abstract. What the getters return therefore depends on the subclass, and may differ from
     * what the setters stored. toString prints these fields, not the getters.
     */
    public String address;
    public String city;
    public String distanceShow;
    public int typeDistance;
    /**
     * State starts at 1 for objects built by the no-argument constructor. The (lat, lng)
     * constructor sets it to 0, so unless setState is called later, the value shows which
     * constructor made the instance.
     */
    private int mState = 1;
    /**
     * The coordinates are stored as doubles and read through getLatitude and getLongitude. They
     * are separate from the String fields latitude, longitude, recLatitude and recLongitude, and
     * nothing here copies values between them.
     */
    private double mLatitude;
    private double mLongitude;
    /**
     * The value is 0 until setErroId changes it, because no constructor touches it.
     */
    private int mErroId;
    /**
     * A float cannot hold 2147483647 exactly, so this default becomes 2147483648.0f. Comparing it
     * with the int constant DISTANCE still gives equality, because Java widens the int to that
     * same float before comparing. So an entry whose distance was never set matches DISTANCE.
     */
    private float distance = Integer.MAX_VALUE;
    private String customerId;
    /**
     * This is protected, so subclasses may assign it directly as well as through setBackBillCode.
     */
    protected String backBillCode;
    public String backBillCodeFlag;
    //是否修改了预约时间标志
    public String editReplyTakeTimeFlag = "";

    public String getGoodsCategory() {
        return goodsCategory;
    }

    public void setGoodsCategory(String goodsCategory) {
        this.goodsCategory = goodsCategory;
    }

    public String getSeasonalProduct() {
        return seasonalProduct;
    }

    public void setSeasonalProduct(String seasonalProduct) {
        this.seasonalProduct = seasonalProduct;
    }


    protected String goodsCategory;
    protected String seasonalProduct;

    /**
     * backBillCodeFlag is public and has accessors, but toString does not print it. The same is
     * true of goodsCategory, seasonalProduct, priorOperateCenter, the suspected receiver fields
     * and inputCollectflag.
     */
    public String getBackBillCodeFlag() {
        return backBillCodeFlag;
    }

    public void setBackBillCodeFlag(String backBillCodeFlag) {
        this.backBillCodeFlag = backBillCodeFlag;
    }

    /*优先操作中心(的CODE)*/
    private String priorOperateCenter;

    public String getPriorOperateCenter() {
        return priorOperateCenter;
    }

    public void setPriorOperateCenter(String priorOperateCenter) {
        this.priorOperateCenter = priorOperateCenter;
    }

    /*疑似收件人手机号*/
    private String suspectedReceiverMobile;
    /*疑似收件人姓名*/
    private String suspectedReceiverName;

    public String getSuspectedReceiverMobile() {
        return suspectedReceiverMobile;
    }

    public void setSuspectedReceiverMobile(String suspectedReceiverMobile) {
        this.suspectedReceiverMobile = suspectedReceiverMobile;
    }

    public String getSuspectedReceiverName() {
        return suspectedReceiverName;
    }

    public void setSuspectedReceiverName(String suspectedReceiverName) {
        this.suspectedReceiverName = suspectedReceiverName;
    }

    /*判断当前运单是否需要采集金融信息：0：不需要,1：需要*/
    protected int inputCollectflag;

    /**
     * This is a plain int, so an instance whose flag was never set reads 0, which the comment
     * above defines as no collection needed.
     */
    public int getInputCollectflag() {
        return inputCollectflag;
    }

    public void setInputCollectflag(int inputCollectflag) {
        this.inputCollectflag = inputCollectflag;
    }


/*    金融信息服务中心里采集的客户手机号：（0：不重要；1：重要）*/
    protected String finUserMobile;
    /*金融信息服务中心里采集的客户邮箱：（0：不重要；1：重要）*/
    protected String finUserMail;

    /**
     * These are held as Strings rather than ints, so an unset value reads null, not 0. The 0/1
     * meaning in the comments above is not checked on set.
     */
    public String getFinUserMobile() {
        return finUserMobile;
    }

    public void setFinUserMobile(String finUserMobile) {
        this.finUserMobile = finUserMobile;
    }

    public String getFinUserMail() {
        return finUserMail;
    }

    public void setFinUserMail(String finUserMail) {
        this.finUserMail = finUserMail;
    }

    /**
     * Region codes are stored apart from region names, and setting one never updates the other.
     * The receiver province, city and county names come from the abstract getReceiverProvince,
     * getReceiverCity and getReceiverCounty instead of fields here.
     */
    public String getReceiverProvinceCode() {
        return receiverProvinceCode;
    }

    public void setReceiverProvinceCode(String receiverProvinceCode) {
        this.receiverProvinceCode = receiverProvinceCode;
    }

    public String getReceiverCityCode() {
        return receiverCityCode;
    }

    public void setReceiverCityCode(String receiverCityCode) {
        this.receiverCityCode = receiverCityCode;
    }

    public String getReceiverCountyCode() {
        return receiverCountyCode;
    }

    public void setReceiverCountyCode(String receiverCountyCode) {
        this.receiverCountyCode = receiverCountyCode;
    }

    public String getReceiverStreet() {
        return receiverStreet;
    }

    public void setReceiverStreet(String receiverStreet) {
        this.receiverStreet = receiverStreet;
    }

    public String getReceiverStreetCode() {
        return receiverStreetCode;
    }

    public void setReceiverStreetCode(String receiverStreetCode) {
        this.receiverStreetCode = receiverStreetCode;
    }

    public String getSenderProvinceCode() {
        return senderProvinceCode;
    }

    public void setSenderProvinceCode(String senderProvinceCode) {
        this.senderProvinceCode = senderProvinceCode;
    }

    public String getSenderCityCode() {
        return senderCityCode;
    }

    public void setSenderCityCode(String senderCityCode) {
        this.senderCityCode = senderCityCode;
    }

    public String getSenderCountyCode() {
        return senderCountyCode;
    }

    public void setSenderCountyCode(String senderCountyCode) {
        this.senderCountyCode = senderCountyCode;
    }

    public String getSenderStreet() {
        return senderStreet;
    }

    public void setSenderStreet(String senderStreet) {
        this.senderStreet = senderStreet;
    }

    public String getSenderStreetCode() {
        return senderStreetCode;
    }

    public void setSenderStreetCode(String senderStreetCode) {
        this.senderStreetCode = senderStreetCode;
    }

    public String getSenderProvince() {
        return senderProvince;
    }

    public void setSenderProvince(String senderProvince) {
        this.senderProvince = senderProvince;
    }

    public String getSenderCity() {
        return senderCity;
    }

    public void setSenderCity(String senderCity) {
        this.senderCity = senderCity;
    }

    public String getSenderCounty() {
        return senderCounty;
    }

    public void setSenderCounty(String senderCounty) {
        this.senderCounty = senderCounty;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    /**
     * Receiver coordinates are kept as raw Strings with no parsing. getLatitude and getLongitude
     * never reflect them.
     */
    public String getRecLatitude() {
        return recLatitude;
    }

    public void setRecLatitude(String recLatitude) {
        this.recLatitude = recLatitude;
    }

    public String getRecLongitude() {
        return recLongitude;
    }

    public void setRecLongitude(String recLongitude) {
        this.recLongitude = recLongitude;
    }

    protected String senderProvince;
    protected String senderCity;
    protected String senderCounty;
    protected String senderAddress;
    protected String recLatitude;
    protected String recLongitude;
    protected String senderProvinceCode;
    protected String senderCityCode;
    protected String senderCountyCode;
    protected String senderStreet;
    protected String senderStreetCode;
    protected String receiverProvinceCode;
    protected String receiverCityCode;
    protected String receiverCountyCode;
    protected String receiverStreet;
    protected String receiverStreetCode;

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

    /**
     * The accessor names spell "Destbase" while the field is destBaseOrgCode. Reflection that
     * works from getter names sees the property destbaseOrgCode, while tools that work from field
     * names see destBaseOrgCode.
     */
    public String getDestbaseOrgCode() {
        return destBaseOrgCode;
    }

    public void setDestbaseOrgCode(String destBaseOrgCode) {
        this.destBaseOrgCode = destBaseOrgCode;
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

    /**
     * This is a boxed Integer that stays null until set. Assigning the result to an int unboxes it
     * and throws NullPointerException when null.
     */
    public Integer getDestOrgStatus() {
        return destOrgStatus;
    }

    public void setDestOrgStatus(Integer destOrgStatus) {
        this.destOrgStatus = destOrgStatus;
    }

    /**
     * This is boxed like destOrgStatus, and the setter does not check the area codes listed for
     * the field. Any Integer, including null, is stored as given.
     */
    public Integer getDestOrgAreaType() {
        return destOrgAreaType;
    }

    public void setDestOrgAreaType(Integer destOrgAreaType) {
        this.destOrgAreaType = destOrgAreaType;
    }

    /**
     * Fees are kept as Strings, so any arithmetic on them must parse them first. An unset fee is
     * null.
     */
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

    //到达人员的编号/code
    private String destOrgCode;
    //到达人员的名称
    private String destOrgName;
    //网点编码
    private String destBaseOrgCode;//网点编号，路区的code
    private String twoSegmentCode;
    //目的地网点名称，也就是派送人员名称，而不是网点名称
    private String markerName;
    //网点状态
    private Integer destOrgStatus;
    //地区属性，0市区，1航空，2偏远区域，3远郊区域
    private Integer destOrgAreaType;
    //首重费用
    private String destOrgFirstWeight;
    //续重费用
    private String destOrgAdditionalWeight;
    //注意事项
    private String notice;

    /**
     * This writes only the public field. The abstract getAddress is not bound to it, so a caller
     * may not read this value back through the getter.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getTypeDistance() {
        return typeDistance;
    }

    public void setTypeDistance(int typeDistance) {
        this.typeDistance = typeDistance;
    }

    public String getDistanceShow() {
        return distanceShow;
    }

    public void setDistanceShow(String distanceShow) {
        this.distanceShow = distanceShow;
    }

    /**
     * Until setDistance runs, this returns the float default of 2147483648.0f.
     */
    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public double getLatitude() {
        return mLatitude;
    }

    /**
     * This changes only the stored double and leaves mState as it is. The (lat, lng) constructor,
     * by contrast, also sets the state to 0.
     */
    public void setLatitude(double mLatitude) {
        this.mLatitude = mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double mLongitude) {
        this.mLongitude = mLongitude;
    }

    public int getErroId() {
        return mErroId;
    }

    public void setErroId(int mErroId) {
        this.mErroId = mErroId;
    }

    public int getState() {
        return mState;
    }

    /**
     * Any int is accepted here, while the constructors only ever set 1 or 0.
     */
    public void setState(int mState) {
        this.mState = mState;
    }

    /**
     * This keeps every field initializer: state 1, distance at its float maximum, goodsType -1,
     * invoiceMoney 0, and empty strings for orderSource, orderCode, openId, registerTime and
     * editReplyTakeTimeFlag. The coordinates start at 0.0.
     */
    public RespWaitSigIn() {

    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getBackBillCode() {
        return backBillCode;
    }

    public void setBackBillCode(String backBillCode) {
        this.backBillCode = backBillCode;
    }

    /**
     * Field initializers run before this body, so distance, goodsType and the empty-string
     * defaults still apply. Only the state (now 0) and the two coordinate doubles differ from the
     * no-argument form.
     */
    public RespWaitSigIn(double lat, double lng) {
        mState = 0;
        mLatitude = lat;
        mLongitude = lng;
    }

    /**
     * These getters have no body here, so every concrete subclass decides their values.
     * isSendPlaceValid calls getProvince and getCity, so the subclass also decides what that check
     * sees.
     */
    public abstract String getOrderId();

    public abstract String getCode();

    public abstract String getAcceptStatusRemark();

    public abstract String getCreateBillFlags();

    public abstract String getGoodsName();

    public abstract String getPartId();

    public abstract String getOrderCode();

    public abstract String getName();

    public abstract String getBillCode();

    public abstract String getProvince();

    public abstract String getReceiverProvince();

    public abstract String getCreateTime();

    public abstract String getProderCodF();

    public abstract String getPhone();

    public abstract String getCounty();

    public abstract String getOrderStatusRemark();

    public abstract String getAddress();

    public abstract String getCost();

    public abstract String getReceiverCity();

    public abstract String getReceiverAddress();

    public abstract String getMoblie();

    public abstract String getOrderStatus();

    public abstract String getReceiverCounty();

    public abstract String getCity();

    public abstract String getGoodsWeight();

    public abstract String getReceiverName();

    public abstract String getReceiverMobile();

    public abstract String getReceiverPhone();

    public abstract String getSendAddress();

    /**
     * getType and getReceiverEncryptionFlag return primitive ints, so a subclass must produce a
     * value and cannot signal absence with null.
     */
    public abstract int getType();

    public abstract int getReceiverEncryptionFlag();

    /**
     * This is the only abstract setter. The bill code lives in the subclass, which must keep
     * getBillCode and setBillCode consistent.
     */
    public abstract void setBillCode(String code);


    private String partnerIdentification;

    public String getPartnerIdentification() {
        return partnerIdentification;
    }

    public void setPartnerIdentification(String partnerIdentification) {
        this.partnerIdentification = partnerIdentification;
    }

    private String qty;

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    /**
     * It starts at 0 and is public, so code may write it directly or through setInvoiceMoney with
     * the same effect.
     */
    public double invoiceMoney = 0;
    protected String remark;

    public double getInvoiceMoney() {
        return invoiceMoney;
    }

    public void setInvoiceMoney(double invoiceMoney) {
        this.invoiceMoney = invoiceMoney;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The result is true only when orderCode is neither null nor empty and orderSource equals
     * "OMS" ignoring case. For example, orderCode "A1" with source "oms" gives true, while source
     * null gives false, because equalsIgnoreCase returns false for null. The check reads the
     * orderCode field directly, not the abstract getOrderCode().
     */
    public boolean isOmsOrder() {
        return !TextUtils.isEmpty(orderCode) && "OMS".equalsIgnoreCase(orderSource);
    }

    /**
     * This starts as an empty string, so isOmsOrder returns false until a source is set.
     */
    public String orderSource = "";

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String operateEmpId;

    public String getOperateEmpId() {
        return operateEmpId;
    }

    public void setOperateEmpId(String operateEmpId) {
        this.operateEmpId = operateEmpId;
    }

    /**
     * 体积
     */
    public String goodsVolume;

    public String getGoodsVolume() {
        return goodsVolume;
    }

    public void setGoodsVolume(String goodsVolume) {
        this.goodsVolume = goodsVolume;
    }

    public String recPayCarriage;

    public String getRecPayCarriage() {
        return recPayCarriage;
    }

    public void setRecPayCarriage(String recPayCarriage) {
        this.recPayCarriage = recPayCarriage;
    }

    public String partnerId;

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    /**
     * This is a plain int, so it reads 0 until setProductType is called.
     */
    protected int productType;

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    protected String reserveTime;

    public String getReserveTime() {
        return reserveTime;
    }

    public void setReserveTime(String reserveTime) {
        this.reserveTime = reserveTime;
    }

    /**
     * The delivery window is kept twice: as Strings here and as the Long timestamps further down.
     * Setting one form never fills in the other.
     */
    private String deliveryBeginTime;

    public String getDeliveryBeginTime() {
        return deliveryBeginTime;
    }

    public void setDeliveryBeginTime(String deliveryBeginTime) {
        this.deliveryBeginTime = deliveryBeginTime;
    }

    private String deliveryEndTime;

    public String getDeliveryEndTime() {
        return deliveryEndTime;
    }

    public void setDeliveryEndTime(String deliveryEndTime) {
        this.deliveryEndTime = deliveryEndTime;
    }

    /**
     * warehouseType (an int, default 0) and warehouseTypeName (a String) are independent fields,
     * and neither setter derives the other.
     */
    private int warehouseType;
    protected String warehouseName;
    private String warehouseCode;
    protected String reserveCode;

    public int getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(int warehouseType) {
        this.warehouseType = warehouseType;
    }

    public String getWarehouseTypeName() {
        return warehouseTypeName;
    }

    public void setWarehouseTypeName(String warehouseTypeName) {
        this.warehouseTypeName = warehouseTypeName;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getReserveCode() {
        return reserveCode;
    }

    public void setReserveCode(String reserveCode) {
        this.reserveCode = reserveCode;
    }

    /**
     * These timestamps are boxed Longs that stay null until set, so unboxing them to long without
     * a null check throws NullPointerException.
     */
    public Long getDeliveryBeginTimestamp() {
        return deliveryBeginTimestamp;
    }

    public void setDeliveryBeginTimestamp(Long deliveryBeginTimestamp) {
        this.deliveryBeginTimestamp = deliveryBeginTimestamp;
    }

    public Long getDeliveryEndTimestamp() {
        return deliveryEndTimestamp;
    }

    public void setDeliveryEndTimestamp(Long deliveryEndTimestamp) {
        this.deliveryEndTimestamp = deliveryEndTimestamp;
    }

    private Long deliveryBeginTimestamp;
    private Long deliveryEndTimestamp;
    //常温 保鲜 冷冻
    protected String warehouseTypeName;

    public String getWarehouseDoubleSegmentCode() {
        return warehouseDoubleSegmentCode;
    }

    public void setWarehouseDoubleSegmentCode(String warehouseDoubleSegmentCode) {
        this.warehouseDoubleSegmentCode = warehouseDoubleSegmentCode;
    }

    public String getWarehouseOrgName() {
        return warehouseOrgName;
    }

    public void setWarehouseOrgName(String warehouseOrgName) {
        this.warehouseOrgName = warehouseOrgName;
    }

    public String getWarehouseTitle() {
        return warehouseTitle;
    }

    public void setWarehouseTitle(String warehouseTitle) {
        this.warehouseTitle = warehouseTitle;
    }

    public String getMappingCode() {
        return mappingCode;
    }

    public void setMappingCode(String mappingCode) {
        this.mappingCode = mappingCode;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getWarehouseAccOrg() {
        return warehouseAccOrg;
    }

    public void setWarehouseAccOrg(String warehouseAccOrg) {
        this.warehouseAccOrg = warehouseAccOrg;
    }

    public String getWarehouseOrderCode() {
        return warehouseOrderCode;
    }

    public void setWarehouseOrderCode(String warehouseOrderCode) {
        this.warehouseOrderCode = warehouseOrderCode;
    }

    public String getWarehouseAddress() {
        return warehouseAddress;
    }

    public void setWarehouseAddress(String warehouseAddress) {
        this.warehouseAddress = warehouseAddress;
    }

    /**
     * 双段码
     */
    protected String warehouseDoubleSegmentCode;
    /**
     * 仓库名称
     */
    protected String warehouseOrgName;
    /**
     * 仓库地址
     */
    protected String warehouseAddress;
    /**
     * 仓库标题信息(仓库地址／配送区域／配送网点)合并
     */
    protected String warehouseTitle;

    /**
     * 预约单分拣码
     */
    protected String mappingCode;

    /**
     * 仓库id
     */
    private String warehouseId;
    /**
     * 仓库所属机构标识 1:推进中心 2:易速递
     */
    private String warehouseAccOrg;

    /**
     * 预约单号
     */
    protected String warehouseOrderCode;

    /**
     * This returns the raw string. Nothing here splits the semicolon-separated codes described for
     * the field.
     */
    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCourierIntroducer() {
        return courierIntroducer;
    }

    public void setCourierIntroducer(String courierIntroducer) {
        this.courierIntroducer = courierIntroducer;
    }

    public String getCustomerIntroducer() {
        return customerIntroducer;
    }

    public void setCustomerIntroducer(String customerIntroducer) {
        this.customerIntroducer = customerIntroducer;
    }

    public String getCourierIntroducerCode() {
        return courierIntroducerCode;
    }

    public void setCourierIntroducerCode(String courierIntroducerCode) {
        this.courierIntroducerCode = courierIntroducerCode;
    }

    /**
     * 优惠券编号，多个以;分隔
     */
    private String couponCode;
    /**
     * 揽件快递员推荐人
     */
    private String courierIntroducer;
    /**
     * 发件人推荐人
     */
    private String customerIntroducer;
    /**
     * 揽件快递员推荐人编码
     */
    private String courierIntroducerCode;
    /**
     * 泔水油类型 1 泔水油 2 猪油渣
     */
    private int goodsType = -1;

    /**
     * This returns -1 until set, a value that lies outside the 1 and 2 listed for the field, so
     * callers can tell "not set" apart from a real type.
     */
    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * 优先操作的订单号
     */
    public String orderCode = "";

    /**
     * Like orderCode, orderSource, registerTime and editReplyTakeTimeFlag, openId starts as an
     * empty string rather than null.
     */
    private String openId = "";

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * 注册时间
     */
    private String registerTime = "";

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getEditReplyTakeTimeFlag() {
        return editReplyTakeTimeFlag;
    }

    public void setEditReplyTakeTimeFlag(String editReplyTakeTimeFlag) {
        this.editReplyTakeTimeFlag = editReplyTakeTimeFlag;
    }

    /**
     * This passes each subclass value through StringUtil.getValueEmpty and requires both results
     * to be non-empty. A province with an empty city, or the reverse, gives false. The county and
     * address are not checked.
     */
    public boolean isSendPlaceValid() {
        return !TextUtils.isEmpty(StringUtil.getValueEmpty(getProvince()))
                && !TextUtils.isEmpty(StringUtil.getValueEmpty(getCity()));
    }



    public String getAppreciationFlag() {
        return appreciationFlag;
    }

    /**
     * The result is true only for the exact text "1". Values such as null, "", "0" and " 1" all
     * give false. TextUtils.equals handles null, so the check does not throw.
     */
    public boolean isAppreciationFlag() {
        return !TextUtils.isEmpty(appreciationFlag) && TextUtils.equals("1", appreciationFlag);
    }

    public void setAppreciationFlag(String appreciationFlag) {
        this.appreciationFlag = appreciationFlag;
    }

    public String getAppreciationDoor() {
        return appreciationDoor;
    }

    public void setAppreciationDoor(String appreciationDoor) {
        this.appreciationDoor = appreciationDoor;
    }

    public String getAppreciationFloor() {
        return appreciationFloor;
    }

    public void setAppreciationFloor(String appreciationFloor) {
        this.appreciationFloor = appreciationFloor;
    }

    /**
     * This is protected, so subclasses may set it directly. isAppreciationFlag reads this field
     * rather than getAppreciationFlag().
     */
    protected String appreciationFlag;
    private String appreciationFloor;
    private String appreciationDoor;

    /**
     * The refund bank details are stored as plain Strings. No format, length or card-number check
     * happens on set.
     */
    private String payee;

    private String bankCardType;

    private String bankCardNumber;

    private String bankName;

    private String subBranch;

    private String refundTime;

    public String getPayee() {
        return payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public String getBankCardType() {
        return bankCardType;
    }

    public void setBankCardType(String bankCardType) {
        this.bankCardType = bankCardType;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getSubBranch() {
        return subBranch;
    }

    public void setSubBranch(String subBranch) {
        this.subBranch = subBranch;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    /**
     * This reads only fields held in this class and calls none of the abstract getters, so it
     * works even before a subclass fills its own data. The output includes the payee, bank card
     * number and customer identifiers exactly as stored.
     */
    @Override
    public String toString() {
        return "RespWaitSigIn{" +
                "address='" + address + '\'' +
                ", city='" + city + '\'' +
                ", distanceShow='" + distanceShow + '\'' +
                ", typeDistance=" + typeDistance +
                ", mState=" + mState +
                ", mLatitude=" + mLatitude +
                ", mLongitude=" + mLongitude +
                ", mErroId=" + mErroId +
                ", distance=" + distance +
                ", customerId='" + customerId + '\'' +
                ", partnerIdentification='" + partnerIdentification + '\'' +
                ", qty='" + qty + '\'' +
                ", invoiceMoney=" + invoiceMoney +
                ", remark='" + remark + '\'' +
                ", partnerId='" + partnerId + '\'' +
                ", orderSource='" + orderSource + '\'' +
                ", operateEmpId='" + operateEmpId + '\'' +
                ", goodsVolume='" + goodsVolume + '\'' +
                ", recPayCarriage='" + recPayCarriage + '\'' +
                ", backBillCode='" + backBillCode + '\'' +
                ", productType=" + productType +
                ", deliveryBeginTime='" + deliveryBeginTime + '\'' +
                ", deliveryEndTime='" + deliveryEndTime + '\'' +
                ", deliveryBeginTimestamp=" + deliveryBeginTimestamp +
                ", deliveryEndTimestamp=" + deliveryEndTimestamp +
                ", reserveTime='" + reserveTime + '\'' +
                ", warehouseDoubleSegmentCode='" + warehouseDoubleSegmentCode + '\'' +
                ", warehouseOrgName='" + warehouseOrgName + '\'' +
                ", warehouseTitle='" + warehouseTitle + '\'' +
                ", mappingCode='" + mappingCode + '\'' +
                ", warehouseAddress='" + warehouseAddress + '\'' +
                ", warehouseId='" + warehouseId + '\'' +
                ", warehouseAccOrg='" + warehouseAccOrg + '\'' +
                ", warehouseType=" + warehouseType +
                ", warehouseTypeName='" + warehouseTypeName + '\'' +
                ", warehouseName='" + warehouseName + '\'' +
                ", warehouseCode='" + warehouseCode + '\'' +
                ", reserveCode='" + reserveCode + '\'' +
                ", warehouseOrderCode='" + warehouseOrderCode + '\'' +
                ", couponCode='" + couponCode + '\'' +
                ", courierIntroducer='" + courierIntroducer + '\'' +
                ", customerIntroducer='" + customerIntroducer + '\'' +
                ", courierIntroducerCode='" + courierIntroducerCode + '\'' +
                ", goodsType=" + goodsType +
                ", orderCode='" + orderCode + '\'' +
                ", openId='" + openId + '\'' +
                ", registerTime='" + registerTime + '\'' +
                ", editReplyTakeTimeFlag='" + editReplyTakeTimeFlag + '\'' +
                ", appreciationFlag='" + appreciationFlag + '\'' +
                ", appreciationDoor='" + appreciationDoor + '\'' +
                ", appreciationFloor='" + appreciationFloor + '\'' +
                ", payee='" + payee + '\'' +
                ", bankCardType='" + bankCardType + '\'' +
                ", bankCardNumber='" + bankCardNumber + '\'' +
                ", bankName='" + bankName + '\'' +
                ", subBranch='" + subBranch + '\'' +
                ", refundTime='" + refundTime + '\'' +
                ", destOrgCode='" + destOrgCode + '\'' +
                ", destOrgName='" + destOrgName + '\'' +
                ", destBaseOrgCode='" + destBaseOrgCode + '\'' +
                ", twoSegmentCode='" + twoSegmentCode + '\'' +
                ", markerName='" + markerName + '\'' +
                ", destOrgStatus=" + destOrgStatus +
                ", destOrgAreaType=" + destOrgAreaType +
                ", destOrgFirstWeight='" + destOrgFirstWeight + '\'' +
                ", destOrgAdditionalWeight='" + destOrgAdditionalWeight + '\'' +
                ", notice='" + notice + '\'' +
                ", senderProvince='" + senderProvince + '\'' +
                ", senderCity='" + senderCity + '\'' +
                ", senderCounty='" + senderCounty + '\'' +
                ", senderAddress='" + senderAddress + '\'' +
                ", senderProvinceCode='" + senderProvinceCode + '\'' +
                ", senderCityCode='" + senderCityCode + '\'' +
                ", senderCountyCode='" + senderCountyCode + '\'' +
                ", senderStreet='" + senderStreet + '\'' +
                ", senderStreetCode='" + senderStreetCode + '\'' +
                ", receiverProvinceCode='" + receiverProvinceCode + '\'' +
                ", receiverCityCode='" + receiverCityCode + '\'' +
                ", receiverCountyCode='" + receiverCountyCode + '\'' +
                ", receiverStreet='" + receiverStreet + '\'' +
                ", receiverStreetCode='" + receiverStreetCode + '\'' +
                ", finUserMobile='" + finUserMobile + '\'' +
                ", finUserMail='" + finUserMail + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", recLatitude='" + recLatitude + '\'' +
                ", recLongitude='" + recLongitude + '\'' +
                '}';
    }

    /**
     * These are String coordinates with no accessors here, separate from the double values behind
     * getLatitude and getLongitude. They appear in toString as quoted text.
     */
    public String latitude;
    public String longitude;
}
