/*
 * Holds the values of one record in ninety-six private fields and offers a public getter and
 * setter for each. The class has no logic, validation or derived values of its own. Values arrive
 * in one of three ways: the no-argument constructor followed by setters, the one-argument
 * constructor that fills only cargoNum, or the positional constructor that fills ninety-three
 * fields at once. Every field is a String, Integer or Long, so a getter never hands out a mutable
 * object through which the record could change. No call order is enforced, and any field never
 * assigned stays null.
 */
package com.uc56.ucexpress.beans.dao;

import java.io.Serializable;

/**
 * The class is Serializable but declares no serialVersionUID, so Java serialization computes one
 * from the class structure. Adding, removing or retyping a field or method changes that
 * identifier. Bytes written before such an edit then fail to deserialize with
 * InvalidClassException. equals, hashCode and toString are not overridden, so two instances with
 * identical field values compare unequal and do not match each other as HashMap keys.
 */
public class NoOrderOpenOffLine implements Serializable{
    /**
     * cargoNum is the only field the one-argument constructor sets, and it is also the first
     * positional argument of the full constructor.
     */
    private String cargoNum;
    private String billCode;
    private String backBillCode;
    /**
     * This is Integer rather than int, so an unset checkSource is null, not 0. Unboxing it into an
     * int, in arithmetic or a switch, throws NullPointerException. The same holds for gender,
     * packageNumber, isUpload, userType, partnerId, isRealName, payType, productType,
     * warehouseType, warehouseId and goodsType.
     */
    private Integer checkSource;
    private String userCardType;
    private String userCardId;
    private String papersStreet;
    private Integer gender;
    private String name;
    private String sendUserPhone;
    private String consigneePhone;
    /**
     * The coordinates are kept as text and are neither parsed nor range-checked here. Any string,
     * including one that is not a number, is stored unchanged, so callers that read them must
     * handle parse failures themselves.
     */
    private String gpsLongitude;
    private String gpsLatitude;
    private String orgCode;
    private String empCode;
    private String packageName;
    private String packageType;
    private Integer packageNumber;
    /**
     * Each of the three sender levels is stored twice, as a code and as a name, plus a free-text
     * detail. Each code and name is set independently. For example, setSendCityCode leaves
     * sendCityName as it was, and the two can describe different places until both are updated.
     */
    private String sendProvinceCode;
    private String sendCityCode;
    private String sendCountyCode;
    private String sendProvinceName;
    private String sendCityName;
    private String sendCountyName;
    private String sendDetailAddress;
    /**
     * The receiving side uses the same code-and-name layout as the sender block above. Each
     * receive*Code is set independently of its receive*Name.
     */
    private String receiveProvinceCode;
    private String receiveCityCode;
    private String receiveCountyCode;
    private String receiveProvinceName;
    private String receiveCityName;
    private String receiveCountyName;
    private String receiveDetailAddress;
    private String checkMethod;
    private String qrcode;
    private Integer isUpload;
    private String deviceType;
    private Integer userType;
    private Integer partnerId;
    private String partnerName;
    private String goodsWeight;//重量
    private String orderCode;//订单编号
    private String ucbOrderFlag;
    private Integer isRealName;
    private String receiverName;
    private String partId;
    private String customerId;
    private String orderId;
    private String identityCodeType;
    private String goodsVolume;//体积
    private String carriage;//运费
    /**
     * payType is an Integer, while payment, carriage and invoiceMoney are Strings, and no
     * conversion happens here. Arithmetic on these amounts needs the caller to parse them. For
     * example, new BigDecimal(getCarriage()) turns "12.50" into 12.50, throws
     * NumberFormatException for text such as "abc", and throws NullPointerException when carriage
     * was never set.
     */
    private Integer payType;
    private String payment;
    private Integer productType;
    private Integer warehouseType;
    private String warehouseTypeName;
    private Integer warehouseId;
    private String warehouseName;
    private String warehouseOrderCode;
    private String warehouseDoubleSegmentCode;
    private String warehouseTitle;
    private String warehouseAddress;
    private String warehouseOrgName;
    private String mappingCode;
    private String recOrg;
    private String reserveCode;
    /**
     * reserveTime and reserveEndTime are boxed Longs with no unit or ordering rule enforced here.
     * A record whose reserveEndTime is smaller than its reserveTime is accepted like any other,
     * and either value may be null.
     */
    private Long reserveTime;
    private Long reserveEndTime;
    private String versionNo;
    private String overLengthFlag;
    private String subBillCode;
    private String identityCode;
    private String sendCompany;
    private String recCompany;
    private String isManualCode;
    private String remark;
    private String invoiceMoney;
    private String gpCurrency;
    private Integer goodsType;
    private String goodsTypeName;
    private String distributionCenterCode;

    /**
     * These accessors appear above the declarations of goodsCategory and seasonalProduct. Java
     * allows this because a method body may refer to a field declared anywhere in its class.
     */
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

    /**
     * goodsCategory and seasonalProduct are not parameters of the positional constructor, even
     * though they are declared among its fields. A record built through that constructor keeps
     * both null until setGoodsCategory and setSeasonalProduct are called.
     */
    private String goodsCategory;
    private String seasonalProduct;
    private String distributionCenterName;
    private String orderSource;
    private String bigPenQuery;
    private String courierIntroducer;
    private String customerIntroducer;
    private String appreciationFlag;
    private String appreciationDoor;
    private String appreciationFloor;
    /**
     * payee, bankCardNumber, bankName, subBranch and bankCardType are the last five positional
     * constructor arguments, in this order. All five are Strings, so swapping two of them at a
     * call site still compiles and stores each value in the other's field.
     */
    private String payee;
    private String bankCardNumber;
    private String bankName;
    private String subBranch;
    private String bankCardType;

    /**
     * No constructor assigns checkSendOrgFlag, so it is null on every newly built instance and
     * gets a value only through setCheckSendOrgFlag.
     */
    private  String checkSendOrgFlag;

    public String getCheckSendOrgFlag() {
        return checkSendOrgFlag;
    }

    public void setCheckSendOrgFlag(String checkSendOrgFlag) {
        this.checkSendOrgFlag = checkSendOrgFlag;
    }

    public String getPayee() {
        return payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    /**
     * Returns the String exactly as it was last set. No masking, trimming or formatting is applied
     * when the value goes in or comes out.
     */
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

    public String getBankCardType() {
        return bankCardType;
    }

    public void setBankCardType(String bankCardType) {
        this.bankCardType = bankCardType;
    }

    /**
     * Leaves all ninety-six fields null, so the record holds nothing until its setters run.
     * Libraries that create a bean reflectively and then call setters can use this constructor.
     * Java's own deserialization does not run any constructor of this class: the superclass is
     * Object, and field values are restored directly from the stream.
     */
    public NoOrderOpenOffLine() {
    }

    /**
     * Sets only cargoNum. The other ninety-five fields stay null, including every Integer and
     * Long, so their getters return null rather than zero.
     */
    public NoOrderOpenOffLine(String cargoNum) {
        this.cargoNum = cargoNum;
    }

    /**
     * Assigns ninety-three fields strictly by position, in declaration order, skipping
     * goodsCategory, seasonalProduct and checkSendOrgFlag. Many neighbouring parameters are all
     * Strings, so the compiler cannot catch a call that passes receiveCityName where sendCityName
     * is expected. Adding a parameter changes the signature and breaks every existing caller,
     * whereas a new field reached only through setters leaves those callers compiling.
     */
    public NoOrderOpenOffLine(String cargoNum, String billCode, String backBillCode, Integer checkSource, String userCardType, String userCardId, String papersStreet, Integer gender, String name, String sendUserPhone, String consigneePhone, String gpsLongitude, String gpsLatitude, String orgCode, String empCode, String packageName, String packageType, Integer packageNumber, String sendProvinceCode, String sendCityCode, String sendCountyCode, String sendProvinceName, String sendCityName, String sendCountyName, String sendDetailAddress, String receiveProvinceCode, String receiveCityCode, String receiveCountyCode, String receiveProvinceName, String receiveCityName, String receiveCountyName, String receiveDetailAddress, String checkMethod, String qrcode, Integer isUpload, String deviceType, Integer userType, Integer partnerId, String partnerName, String goodsWeight, String orderCode, String ucbOrderFlag, Integer isRealName, String receiverName, String partId, String customerId, String orderId, String identityCodeType, String goodsVolume, String carriage, Integer payType, String payment, Integer productType, Integer warehouseType, String warehouseTypeName, Integer warehouseId, String warehouseName, String warehouseOrderCode, String warehouseDoubleSegmentCode, String warehouseTitle, String warehouseAddress, String warehouseOrgName, String mappingCode, String recOrg, String reserveCode, Long reserveTime, Long reserveEndTime, String versionNo, String overLengthFlag, String subBillCode, String identityCode, String sendCompany, String recCompany, String isManualCode, String remark, String invoiceMoney, String gpCurrency, Integer goodsType, String goodsTypeName, String distributionCenterCode, String distributionCenterName, String orderSource, String bigPenQuery, String courierIntroducer, String customerIntroducer, String appreciationFlag, String appreciationDoor, String appreciationFloor,String payee, String bankCardNumber, String bankName, String subBranch, String bankCardType) {
        // Each argument is stored as given, with no null check or trimming. Passing null for any
        // parameter is accepted and leaves that field null.
        this.cargoNum = cargoNum;
        this.billCode = billCode;
        this.backBillCode = backBillCode;
        this.checkSource = checkSource;
        this.userCardType = userCardType;
        this.userCardId = userCardId;
        this.papersStreet = papersStreet;
        this.gender = gender;
        this.name = name;
        this.sendUserPhone = sendUserPhone;
        this.consigneePhone = consigneePhone;
        this.gpsLongitude = gpsLongitude;
        this.gpsLatitude = gpsLatitude;
        this.orgCode = orgCode;
        this.empCode = empCode;
        this.packageName = packageName;
        this.packageType = packageType;
        this.packageNumber = packageNumber;
        this.sendProvinceCode = sendProvinceCode;
        this.sendCityCode = sendCityCode;
        this.sendCountyCode = sendCountyCode;
        this.sendProvinceName = sendProvinceName;
        this.sendCityName = sendCityName;
        this.sendCountyName = sendCountyName;
        this.sendDetailAddress = sendDetailAddress;
        this.receiveProvinceCode = receiveProvinceCode;
        this.receiveCityCode = receiveCityCode;
        this.receiveCountyCode = receiveCountyCode;
        this.receiveProvinceName = receiveProvinceName;
        this.receiveCityName = receiveCityName;
        this.receiveCountyName = receiveCountyName;
        this.receiveDetailAddress = receiveDetailAddress;
        this.checkMethod = checkMethod;
        this.qrcode = qrcode;
        this.isUpload = isUpload;
        this.deviceType = deviceType;
        this.userType = userType;
        this.partnerId = partnerId;
        this.partnerName = partnerName;
        this.goodsWeight = goodsWeight;
        this.orderCode = orderCode;
        this.ucbOrderFlag = ucbOrderFlag;
        this.isRealName = isRealName;
        this.receiverName = receiverName;
        this.partId = partId;
        this.customerId = customerId;
        this.orderId = orderId;
        this.identityCodeType = identityCodeType;
        this.goodsVolume = goodsVolume;
        this.carriage = carriage;
        this.payType = payType;
        this.payment = payment;
        this.productType = productType;
        this.warehouseType = warehouseType;
        this.warehouseTypeName = warehouseTypeName;
        this.warehouseId = warehouseId;
        this.warehouseName = warehouseName;
        this.warehouseOrderCode = warehouseOrderCode;
        this.warehouseDoubleSegmentCode = warehouseDoubleSegmentCode;
        this.warehouseTitle = warehouseTitle;
        this.warehouseAddress = warehouseAddress;
        this.warehouseOrgName = warehouseOrgName;
        this.mappingCode = mappingCode;
        this.recOrg = recOrg;
        this.reserveCode = reserveCode;
        this.reserveTime = reserveTime;
        this.reserveEndTime = reserveEndTime;
        this.versionNo = versionNo;
        this.overLengthFlag = overLengthFlag;
        this.subBillCode = subBillCode;
        this.identityCode = identityCode;
        this.sendCompany = sendCompany;
        this.recCompany = recCompany;
        this.isManualCode = isManualCode;
        this.remark = remark;
        this.invoiceMoney = invoiceMoney;
        this.gpCurrency = gpCurrency;
        this.goodsType = goodsType;
        this.goodsTypeName = goodsTypeName;
        this.distributionCenterCode = distributionCenterCode;
        this.distributionCenterName = distributionCenterName;
        this.orderSource = orderSource;
        this.bigPenQuery = bigPenQuery;
        this.courierIntroducer = courierIntroducer;
        this.customerIntroducer = customerIntroducer;
        this.appreciationFlag = appreciationFlag;
        this.appreciationDoor = appreciationDoor;
        this.appreciationFloor = appreciationFloor;
        // These five assignments fill the bank fields, the last part of the positional order.
        // checkSendOrgFlag is declared right after them but is left out.
        this.payee=payee;
        this.bankCardNumber=bankCardNumber;
        this.bankName=bankName;
        this.subBranch = subBranch;
        this.bankCardType=bankCardType;
    }

    /**
     * Like the other accessors, this returns the field directly, and its setter overwrites the
     * field without checks. A later setCargoNum replaces the value given to either constructor.
     */
    public String getCargoNum() {
        return cargoNum;
    }

    public void setCargoNum(String cargoNum) {
        this.cargoNum = cargoNum;
    }

    /**
     * billCode, backBillCode and subBillCode are independent Strings. Nothing here compares them
     * or requires any of them to be present.
     */
    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getBackBillCode() {
        return backBillCode;
    }

    public void setBackBillCode(String backBillCode) {
        this.backBillCode = backBillCode;
    }

    public Integer getCheckSource() {
        return checkSource;
    }

    public void setCheckSource(Integer checkSource) {
        this.checkSource = checkSource;
    }

    public String getUserCardType() {
        return userCardType;
    }

    public void setUserCardType(String userCardType) {
        this.userCardType = userCardType;
    }

    /**
     * userCardId and userCardType are set separately, and nothing ties one to the other. Changing
     * the type leaves the stored id exactly as it was.
     */
    public String getUserCardId() {
        return userCardId;
    }

    public void setUserCardId(String userCardId) {
        this.userCardId = userCardId;
    }

    public String getPapersStreet() {
        return papersStreet;
    }

    public void setPapersStreet(String papersStreet) {
        this.papersStreet = papersStreet;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSendUserPhone() {
        return sendUserPhone;
    }

    public void setSendUserPhone(String sendUserPhone) {
        this.sendUserPhone = sendUserPhone;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public String getGpsLongitude() {
        return gpsLongitude;
    }

    public void setGpsLongitude(String gpsLongitude) {
        this.gpsLongitude = gpsLongitude;
    }

    public String getGpsLatitude() {
        return gpsLatitude;
    }

    public void setGpsLatitude(String gpsLatitude) {
        this.gpsLatitude = gpsLatitude;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    /**
     * setPackageNumber accepts any Integer, including null, zero and negative values. No bound is
     * checked when the value is stored or read.
     */
    public Integer getPackageNumber() {
        return packageNumber;
    }

    public void setPackageNumber(Integer packageNumber) {
        this.packageNumber = packageNumber;
    }

    public String getSendProvinceCode() {
        return sendProvinceCode;
    }

    public void setSendProvinceCode(String sendProvinceCode) {
        this.sendProvinceCode = sendProvinceCode;
    }

    public String getSendCityCode() {
        return sendCityCode;
    }

    public void setSendCityCode(String sendCityCode) {
        this.sendCityCode = sendCityCode;
    }

    public String getSendCountyCode() {
        return sendCountyCode;
    }

    public void setSendCountyCode(String sendCountyCode) {
        this.sendCountyCode = sendCountyCode;
    }

    public String getSendProvinceName() {
        return sendProvinceName;
    }

    public void setSendProvinceName(String sendProvinceName) {
        this.sendProvinceName = sendProvinceName;
    }

    public String getSendCityName() {
        return sendCityName;
    }

    public void setSendCityName(String sendCityName) {
        this.sendCityName = sendCityName;
    }

    public String getSendCountyName() {
        return sendCountyName;
    }

    public void setSendCountyName(String sendCountyName) {
        this.sendCountyName = sendCountyName;
    }

    public String getSendDetailAddress() {
        return sendDetailAddress;
    }

    public void setSendDetailAddress(String sendDetailAddress) {
        this.sendDetailAddress = sendDetailAddress;
    }

    public String getReceiveProvinceCode() {
        return receiveProvinceCode;
    }

    public void setReceiveProvinceCode(String receiveProvinceCode) {
        this.receiveProvinceCode = receiveProvinceCode;
    }

    public String getReceiveCityCode() {
        return receiveCityCode;
    }

    public void setReceiveCityCode(String receiveCityCode) {
        this.receiveCityCode = receiveCityCode;
    }

    public String getReceiveCountyCode() {
        return receiveCountyCode;
    }

    public void setReceiveCountyCode(String receiveCountyCode) {
        this.receiveCountyCode = receiveCountyCode;
    }

    public String getReceiveProvinceName() {
        return receiveProvinceName;
    }

    public void setReceiveProvinceName(String receiveProvinceName) {
        this.receiveProvinceName = receiveProvinceName;
    }

    public String getReceiveCityName() {
        return receiveCityName;
    }

    public void setReceiveCityName(String receiveCityName) {
        this.receiveCityName = receiveCityName;
    }

    public String getReceiveCountyName() {
        return receiveCountyName;
    }

    public void setReceiveCountyName(String receiveCountyName) {
        this.receiveCountyName = receiveCountyName;
    }

    public String getReceiveDetailAddress() {
        return receiveDetailAddress;
    }

    public void setReceiveDetailAddress(String receiveDetailAddress) {
        this.receiveDetailAddress = receiveDetailAddress;
    }

    public String getCheckMethod() {
        return checkMethod;
    }

    public void setCheckMethod(String checkMethod) {
        this.checkMethod = checkMethod;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    /**
     * Checking isUpload and then calling setIsUpload is two separate steps with no synchronization
     * between them. Instances shared between threads therefore need locking outside this class to
     * keep such a sequence consistent.
     */
    public Integer getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(Integer isUpload) {
        this.isUpload = isUpload;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    /**
     * This returns a boxed Integer. Comparing two such results with == compares references: it
     * matches equal values between -128 and 127 because of Integer caching, but can be false for
     * larger equal ids. Use equals, after a null check.
     */
    public Integer getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(Integer partnerId) {
        this.partnerId = partnerId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    /**
     * The weight is returned as raw text. Double.parseDouble turns "1.5" into 1.5 but throws
     * NullPointerException when the field was never set, so callers should check for null first.
     */
    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getUcbOrderFlag() {
        return ucbOrderFlag;
    }

    public void setUcbOrderFlag(String ucbOrderFlag) {
        this.ucbOrderFlag = ucbOrderFlag;
    }

    public Integer getIsRealName() {
        return isRealName;
    }

    public void setIsRealName(Integer isRealName) {
        this.isRealName = isRealName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getPartId() {
        return partId;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * orderId, orderCode and warehouseOrderCode are separate Strings with separate setters.
     * Setting one does not set or clear the others.
     */
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getIdentityCodeType() {
        return identityCodeType;
    }

    public void setIdentityCodeType(String identityCodeType) {
        this.identityCodeType = identityCodeType;
    }

    public String getGoodsVolume() {
        return goodsVolume;
    }

    public void setGoodsVolume(String goodsVolume) {
        this.goodsVolume = goodsVolume;
    }

    public String getCarriage() {
        return carriage;
    }

    public void setCarriage(String carriage) {
        this.carriage = carriage;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public Integer getProductType() {
        return productType;
    }

    public void setProductType(Integer productType) {
        this.productType = productType;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    public String getWarehouseTypeName() {
        return warehouseTypeName;
    }

    public void setWarehouseTypeName(String warehouseTypeName) {
        this.warehouseTypeName = warehouseTypeName;
    }

    /**
     * warehouseId is an Integer, while warehouseName, warehouseTitle and the other warehouse
     * fields are Strings. Each is assigned independently, so a new warehouseId can sit beside an
     * older warehouseName until both are set.
     */
    public Integer getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Integer warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getWarehouseOrderCode() {
        return warehouseOrderCode;
    }

    public void setWarehouseOrderCode(String warehouseOrderCode) {
        this.warehouseOrderCode = warehouseOrderCode;
    }

    public String getWarehouseDoubleSegmentCode() {
        return warehouseDoubleSegmentCode;
    }

    public void setWarehouseDoubleSegmentCode(String warehouseDoubleSegmentCode) {
        this.warehouseDoubleSegmentCode = warehouseDoubleSegmentCode;
    }

    public String getWarehouseTitle() {
        return warehouseTitle;
    }

    public void setWarehouseTitle(String warehouseTitle) {
        this.warehouseTitle = warehouseTitle;
    }

    public String getWarehouseAddress() {
        return warehouseAddress;
    }

    public void setWarehouseAddress(String warehouseAddress) {
        this.warehouseAddress = warehouseAddress;
    }

    public String getWarehouseOrgName() {
        return warehouseOrgName;
    }

    public void setWarehouseOrgName(String warehouseOrgName) {
        this.warehouseOrgName = warehouseOrgName;
    }

    public String getMappingCode() {
        return mappingCode;
    }

    public void setMappingCode(String mappingCode) {
        this.mappingCode = mappingCode;
    }

    public String getRecOrg() {
        return recOrg;
    }

    public void setRecOrg(String recOrg) {
        this.recOrg = recOrg;
    }

    public String getReserveCode() {
        return reserveCode;
    }

    public void setReserveCode(String reserveCode) {
        this.reserveCode = reserveCode;
    }

    /**
     * This returns the boxed Long, which may be null. Writing long t = getReserveTime() on a
     * record where reserveTime was never set throws NullPointerException at the unboxing.
     */
    public Long getReserveTime() {
        return reserveTime;
    }

    public void setReserveTime(Long reserveTime) {
        this.reserveTime = reserveTime;
    }

    public Long getReserveEndTime() {
        return reserveEndTime;
    }

    public void setReserveEndTime(Long reserveEndTime) {
        this.reserveEndTime = reserveEndTime;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    /**
     * overLengthFlag, isManualCode, ucbOrderFlag and appreciationFlag are plain Strings with no
     * allowed set of values enforced. Any text is stored, and comparisons must use equals, because
     * == compares references.
     */
    public String getOverLengthFlag() {
        return overLengthFlag;
    }

    public void setOverLengthFlag(String overLengthFlag) {
        this.overLengthFlag = overLengthFlag;
    }

    public String getSubBillCode() {
        return subBillCode;
    }

    public void setSubBillCode(String subBillCode) {
        this.subBillCode = subBillCode;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }

    public String getSendCompany() {
        return sendCompany;
    }

    public void setSendCompany(String sendCompany) {
        this.sendCompany = sendCompany;
    }

    public String getRecCompany() {
        return recCompany;
    }

    public void setRecCompany(String recCompany) {
        this.recCompany = recCompany;
    }

    public String getIsManualCode() {
        return isManualCode;
    }

    public void setIsManualCode(String isManualCode) {
        this.isManualCode = isManualCode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getInvoiceMoney() {
        return invoiceMoney;
    }

    public void setInvoiceMoney(String invoiceMoney) {
        this.invoiceMoney = invoiceMoney;
    }

    public String getGpCurrency() {
        return gpCurrency;
    }

    public void setGpCurrency(String gpCurrency) {
        this.gpCurrency = gpCurrency;
    }

    /**
     * goodsType and goodsTypeName are set independently. The class does not derive the name from
     * the type, so after setGoodsType the old goodsTypeName remains until it is replaced.
     */
    public Integer getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(Integer goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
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

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getBigPenQuery() {
        return bigPenQuery;
    }

    public void setBigPenQuery(String bigPenQuery) {
        this.bigPenQuery = bigPenQuery;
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

    /**
     * The three appreciation fields come just before the bank fields in the positional
     * constructor. They are Strings set without any check that one depends on another.
     */
    public String getAppreciationFlag() {
        return appreciationFlag;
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

    /**
     * This is the last accessor pair. A new field needs its own getter and setter, and it needs a
     * positional constructor parameter only if it must be filled there, since constructor callers
     * otherwise see it as null.
     */
    public void setAppreciationFloor(String appreciationFloor) {
        this.appreciationFloor = appreciationFloor;
    }
}
