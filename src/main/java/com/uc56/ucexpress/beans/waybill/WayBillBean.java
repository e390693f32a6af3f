/*
 * Holds the data of a single waybill as a serializable bean: sender and consignee details, origin
 * and destination zones, goods measures, insurance and collection amounts, bank details for
 * repayment, and an itemised set of fee fields. Most members are plain get/set pairs over private
 * fields, while a group of public fields is read and written directly with no accessor. A few
 * methods derive values instead of returning a field: getServiceFee adds sixteen fee fields with
 * null counted as zero, getTotalFreight turns null into zero, the flag checks read string codes as
 * booleans, and getImages splits a comma-separated string. No method depends on another being
 * called first, and each derived value is worked out afresh from the current fields on every call.
 */
package com.uc56.ucexpress.beans.waybill;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

/**
 * Implements Serializable, and every field holds a String, BigDecimal, boxed number, Boolean or
 * primitive, all of which standard Java serialization can write, so a whole instance can go to an
 * object stream without custom write logic.
 */
public class WayBillBean implements Serializable {
    /**
     * Boxed Long, so an unset waybill number reads back as null rather than 0; callers that unbox
     * it must check for null first.
     */
    private Long waybillNo;
    private Integer waybillType;
    private String paymentType;
    private String paymentTypeName;
    private String productType;
    private String productTypeName;
    private String consignorName;
    private String consignName;
    private String consignCode;
    private String cardNo;
    private String orderNo;
    private String orderCode;
    private String compCode;
    private String sendCompName;
    private String goodsNo;
    private String sendPhone;
    private String sender;
    private String senderAddress;
    private String senderAddressExt;
    /**
     * Kept apart from the fee fields below: getServiceFee does not add it, and getPaymentAmount
     * returns it as stored, possibly null.
     */
    private BigDecimal paymentAmount;
    private String consignorTime;
    private String consignor;
    private String consigneePhone;
    private String consignee;
    private String consigneeAddress;
    /**
     * Public with no getter or setter, so other code reads and assigns it directly; it sits beside
     * consigneeAddress and consigneeAddressCode, but nothing in this class links the three.
     */
    public String consigneeAddressName;
    private String consigneeAddressCode;
    private String consigneeAddressExt;
    private String sendTime;
    private BigDecimal transferWeight;
    private BigDecimal townsAddMoreFee;
    private String destZoneCode;
    private String destZoneName;
    private String sourceZoneCode;
    private String sourceZoneName;
    private String relationWaybillNo;
    private String returnType;
    private String reserveCode;
    private String memo;
    private String warehouseCode;
    private String warehouseType;
    /**
     * Primitive int, so an instance that never had it set reports 0, which cannot be told apart
     * from an explicit 0.
     */
    private int warehouseFlag;
    private String reserveTime;
    private String reserveEndTime;
    private String recipientVirtualNumber;
    private String insureType;
    private String insureTypeName;
    private BigDecimal insuranceAmount;
    /**
     * Distinct from signBackFee further down: this field has its own accessors and is not one of
     * the terms summed by getServiceFee.
     */
    private BigDecimal signedBackFee;
    private String signedModel;
    private String abPageType;
    /**
     * Boxed so it can be null, yet two setters exist, one taking int and one taking Integer; see
     * setBizType(int) for which one a call binds to.
     */
    private Integer bizType;
    private String forwardCode;
    private String forwardName;
    private BigDecimal waybillCost;
    private String idCardNumber;
    private String column2;
    /**
     * Primitive, so it is 0 on a new instance until a value is set.
     */
    private int recordVersion;
    private String toCompCode;
    private String subBranch;
    private String subBranchAddress;
    private String signedBackCopies1;
    private String signedBackCopies2;
    private String paymentTypeExt;
    /**
     * Public counterpart to the private paymentTypeExt, which has accessors; this one is reached
     * only as a field.
     */
    public String paymentTypeNameExt;

    private String column2Name; // 家具返回类型名称
    /**
     * Stored as raw text; isLongerFlag turns it into a boolean, while getLongerFlag returns the
     * text unchanged.
     */
    private String longerFlag; // 大长件标识
    /**
     * Read through isFreshFlag, which accepts only the exact string "1".
     */
    private String freshFlag; // 生鲜取件单
    /**
     * Expected to hold two codes joined by a single hyphen; isAcrossNetWork compares the two
     * halves.
     */
    private String acrossNetWorkStr;// 跨网异网
    /**
     * Public string that haveCt6263Fee checks only for null; its content is not parsed anywhere in
     * this class.
     */
    public String ct63Infee;
    public String contractAreaCode;// 合同专用

    public String customerType;// 客户类型
    /**
     * A non-null value here, even zero, makes haveCt6263Fee return true.
     */
    public BigDecimal countingFee; // 云管仓费用

    private String sendAddressCode;// 当前的运单地址编码
    private int bizSource; // 业务来源
    /**
     * Public primitive, so it is 0 until assigned and is accessed directly rather than through a
     * getter.
     */
    public int returnFlag;// 返回标识
    private Integer businessModel; // 业务模式
    private String dispatchSmallAreaCode; // 服务端传当前派件小区域编码，便于客户端计算运单距离
    /**
     * Two getters, getDonationPaymentAmount and getDetailsDonationPaymentAmount, return this same
     * field unchanged.
     */
    private BigDecimal donationPaymentAmount;// 回单付费金额
    /**
     * Likewise read by both getPaidPaymentAmount and getDetailsPaidPaymentAmount, which return the
     * same reference.
     */
    private BigDecimal paidPaymentAmount; // 代收货款支付费用
    private String settlementType; // 结算方式
    /**
     * Primitive int like sendSmsFlag below, so both SMS flags start at 0 until set.
     */
    private int receiveSmsFlag;// 收件短信通知
    private int sendSmsFlag; // 寄件短信通知
    private String rePrintTime; // 补打时间
    private int serviceType; // 增值服务证照标识
    private Integer waybillStatus; // 运单状态
    private BigDecimal expressFee; // 运费

    /**
     * May be null internally, but getTotalFreight never returns null.
     */
    private BigDecimal totalFreight;//总运费
    /**
     * One of the sixteen terms summed by getServiceFee.
     */
    private BigDecimal dfServiceFee;//代收货款手续费
    private Integer insuranceGoodsType;
    private Integer waybillFlag; // 运单标示
    private Integer isBigGoods;

    /**
     * Boxed Integer, so null means not set, as opposed to a count of 0.
     */
    private Integer chargeableUnit; // 计费重量/计费件数
    private BigDecimal goodsChargeFee;// 货物计费费用

    // 价格信息
    private BigDecimal serviceFee;
    /**
     * Not one of the terms in getServiceFee; it reaches callers only through getInsuranceFee.
     */
    private BigDecimal insuranceFee;
    /**
     * Counted in getServiceFee, unlike the similarly named signedBackFee.
     */
    private BigDecimal signBackFee;//回单返费
    private BigDecimal packageFee;
    private BigDecimal forwardFee;
    private BigDecimal deliverFee;// 送货费
    private BigDecimal deboursWayFee; // 垫付费
    private BigDecimal noticeFee;
    private BigDecimal kickBackFee; // 返款服务费
    private BigDecimal doorFee; // 上门费
    private BigDecimal upstairsFee; // 上楼费
    private BigDecimal loadingFee; // 装车费
    private BigDecimal carFee;// 车辆费
    private BigDecimal voucherFee; // 凭证费
    private BigDecimal insuranceAgentFee;// 保代
    /**
     * Not included in getServiceFee, whereas insuranceAgentFee on the line above is.
     */
    private BigDecimal chargeAgentFee;
    private BigDecimal smsFee; // 短信费
    /**
     * Last term added by getServiceFee; getInvoiceTaxesFee still returns it raw and possibly null.
     */
    private BigDecimal invoiceTaxesFee; // 发票税费

    /**
     * Primitive code, with applyAuditStatusName holding its display text; the class does not
     * derive one from the other, so both must be set together.
     */
    private int applyAuditStatus; // 审核状态
    private String applyAuditStatusName; // 审核状态名称

    private BigDecimal coupon;// 优惠券金额
    private BigDecimal couponFee;
    private String bankName;
    private String bankType;
    private String bankTypeName; // 银行卡类型转成中文名称
    private String bankNo;
    private String creater;
    private int manualFlag;
    private BigDecimal collectAmount; // 代收货款金额
    private BigDecimal collectGoodsFee;// 代收 货款 /保费 收入
    private String bankAccountNature; // 收款银行账户性质
    private String bankCardNo; // 银行账号/支付宝
    private String bankCardHolder; // 银行卡户名
    private String repaymentAging; // 返款时效
    private String repaymentAgingName;
    private String bankUserName; // 银行收款人
    private String storageCode; // 时效仓编码
    private String storageName; // 时效仓名称
    private String timeEfficiency; // 时效
    private String createrTime;
    /**
     * Boxed Boolean, so it has three states; getSingBack can return null, and unboxing that in a
     * condition throws NullPointerException.
     */
    private Boolean singBack;
    private String singBackFs;
    private String singBackZs;
    private String singBackType;
    private int dataSourceType;// 数据来源类型
    private int isForward;

    private String column8;
    private String column9;

    private BigDecimal receiveAmount;// 到付件
    /**
     * Stored independently of realWeight and volume; this class does not derive the chargeable
     * weight from them.
     */
    private BigDecimal chargeableWeight;// 计费重量
    private Integer quantity; // 件数
    private BigDecimal realWeight;// 真实重量
    private String packingSpecification;// 规格
    private String consigneeCompName; // 收件公司名称
    private BigDecimal volume; // 体积

    private String column3;
    private String routeCode; // 代收货款营业点
    private String routeName; // 代收货款营业点
    private String provinceCode;
    private String dispatchAreaCode;
    private String dispatchDeptCode;// 派件单位编码
    private String consigneeIdCardNumber; // 收件人身份证号

    /**
     * Public field that haveCt6263Fee does not check; only countingFee and ct63Infee decide that
     * method's result.
     */
    public BigDecimal intoWarehousingFee; // 云管仓入仓费


    /**
     * Leaves every field at its Java default: null for object fields, 0 for int fields and false
     * for boolean fields, except inRouterLine, whose initializer sets it to true.
     */
    public WayBillBean() {
    }

    /**
     * Public flag, false until assigned; this class only stores it.
     */
    public boolean loadPaymentType;

    /**
     * True on every new instance, so code that never sets it treats the destination as inside the
     * dedicated line.
     */
    public boolean inRouterLine = true; // 目的地址是否在专线内

    /**
     * Returns true as soon as either countingFee or ct63Infee is non-null, checking countingFee
     * first; a countingFee of zero still counts as present, and only with both null is the result
     * false.
     */
    public boolean haveCt6263Fee() { // 是否有云管仓费用
        if (countingFee != null)
            return true;
        if (ct63Infee != null)
            return true;
        return false;
    }

    //是否跨网
    public boolean isAcrossNetWork() {
        // The contains check guards the split: a null string or one without a hyphen has nothing
        // to compare and falls through to false.
        if (acrossNetWorkStr != null && acrossNetWorkStr.contains("-")) {
            // split takes a regular expression, but a lone hyphen has no special meaning there, so
            // it splits on each literal hyphen and drops trailing empty pieces; "A-" therefore
            // yields one piece.
            String[] s = acrossNetWorkStr.split("-");
            // Only exactly two pieces are compared, so "A-B-C" and "A-" both give false.
            if (s.length == 2) {
                // Different halves mean across-network: "A-B" gives true, "A-A" gives false, and
                // "-B" gives true because the empty first piece differs from "B".
                return !s[0].equals(s[1]) ? true : false;
            }
        }
        return false;
    }

    /**
     * Public flag, false on a new instance; this class only stores it.
     */
    public boolean modifyRouterInit; // 修改收件路由过程中的路由初始化标识

    public String vipOnlinePayStatus; // VIP在线支付状态

    /**
     * Comma-separated list of picture entries, turned into a list by getImages.
     */
    public String sendPicture; // 创建订单传图

    /**
     * Returns null, not an empty list, when sendPicture is null, so callers must null-check.
     * Otherwise "a,b" becomes ["a","b"], and "a,b," also gives two entries because split drops
     * trailing empty strings. The list comes from Arrays.asList, so it is fixed-size: add and
     * remove throw UnsupportedOperationException.
     */
    public List<String> getImages() {
        List<String> temp = null;
        if (sendPicture != null) {
            temp = Arrays.asList(sendPicture.split(","));
        }
        return temp;
    }

    /**
     * Public GIS values kept as plain strings; this class neither parses nor checks them.
     */
    public String gisTownShip; // gis乡镇ID
    public String gisCoordinates;// gis坐标


    /**
     * The accessors from here on mostly copy a field in or out with no check, so a null value is
     * stored and returned as given.
     */
    public String getProductTypeName() {
        return productTypeName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }


    public String getRecipientVirtualNumber() {
        return recipientVirtualNumber;
    }

    public String getColumn8() {
        return column8;
    }

    public void setColumn8(String column8) {
        this.column8 = column8;
    }

    public String getConsigneeAddressExt() {
        return consigneeAddressExt;
    }

    public void setConsigneeAddressExt(String consigneeAddressExt) {
        this.consigneeAddressExt = consigneeAddressExt;
    }

    public String getSenderAddressExt() {
        return senderAddressExt;
    }

    public void setSenderAddressExt(String senderAddressExt) {
        this.senderAddressExt = senderAddressExt;
    }

    public String getPaymentTypeName() {
        return paymentTypeName;
    }

    public void setPaymentTypeName(String paymentTypeName) {
        this.paymentTypeName = paymentTypeName;
    }

    /**
     * Like the other plain BigDecimal getters, returns the stored reference, possibly null;
     * BigDecimal is immutable, so callers cannot alter the field through it.
     */
    public BigDecimal getTransferWeight() {
        return transferWeight;
    }

    public void setTransferWeight(BigDecimal transferWeight) {
        this.transferWeight = transferWeight;
    }

    public BigDecimal getTownsAddMoreFee() {
        return townsAddMoreFee;
    }

    public void setTownsAddMoreFee(BigDecimal townsAddMoreFee) {
        this.townsAddMoreFee = townsAddMoreFee;
    }

    public String getColumn2Name() {
        return column2Name;
    }

    public void setColumn2Name(String column2Name) {
        this.column2Name = column2Name;
    }

    public String getBankAccountNature() {
        return bankAccountNature;
    }

    public void setBankAccountNature(String bankAccountNature) {
        this.bankAccountNature = bankAccountNature;
    }

    public String getAbPageType() {
        return abPageType;
    }

    public void setAbPageType(String abPageType) {
        this.abPageType = abPageType;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getReserveCode() {
        return reserveCode;
    }

    public void setReserveCode(String reserveCode) {
        this.reserveCode = reserveCode;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(String warehouseType) {
        this.warehouseType = warehouseType;
    }

    public String getReserveTime() {
        return reserveTime;
    }

    public void setReserveTime(String reserveTime) {
        this.reserveTime = reserveTime;
    }

    public String getReserveEndTime() {
        return reserveEndTime;
    }

    public void setReserveEndTime(String reserveEndTime) {
        this.reserveEndTime = reserveEndTime;
    }

    public int getWarehouseFlag() {
        return warehouseFlag;
    }

    public void setWarehouseFlag(int warehouseFlag) {
        this.warehouseFlag = warehouseFlag;
    }

    public String getPaymentTypeExt() {
        return paymentTypeExt;
    }

    public void setPaymentTypeExt(String paymentTypeExt) {
        this.paymentTypeExt = paymentTypeExt;
    }

    public String getRepaymentAgingName() {
        return repaymentAgingName;
    }

    public void setRepaymentAgingName(String repaymentAgingName) {
        this.repaymentAgingName = repaymentAgingName;
    }

    public int getSendSmsFlag() {
        return sendSmsFlag;
    }

    public void setSendSmsFlag(int sendSmsFlag) {
        this.sendSmsFlag = sendSmsFlag;
    }

    public int getReceiveSmsFlag() {
        return receiveSmsFlag;
    }

    public void setReceiveSmsFlag(int receiveSmsFlag) {
        this.receiveSmsFlag = receiveSmsFlag;
    }


    public String getInsureType() {
        return insureType;
    }

    public void setInsureType(String insureType) {
        this.insureType = insureType;
    }

    public String getInsureTypeName() {
        return insureTypeName;
    }

    public void setInsureTypeName(String insureTypeName) {
        this.insureTypeName = insureTypeName;
    }

    public BigDecimal getInsuranceAmount() {
        return insuranceAmount;
    }

    public void setInsuranceAmount(BigDecimal insuranceAmount) {
        this.insuranceAmount = insuranceAmount;
    }


    public String getSignedBackCopies1() {
        return signedBackCopies1;
    }

    public void setSignedBackCopies1(String signedBackCopies1) {
        this.signedBackCopies1 = signedBackCopies1;
    }

    public String getSignedBackCopies2() {
        return signedBackCopies2;
    }

    public void setSignedBackCopies2(String signedBackCopies2) {
        this.signedBackCopies2 = signedBackCopies2;
    }

    public String getSignedModel() {
        return signedModel;
    }

    public void setSignedModel(String signedModel) {
        this.signedModel = signedModel;
    }

    public BigDecimal getSignedBackFee() {
        return signedBackFee;
    }

    public void setSignedBackFee(BigDecimal signedBackFee) {
        this.signedBackFee = signedBackFee;
    }

    public String getRepaymentAging() {
        return repaymentAging;
    }

    public void setRepaymentAging(String repaymentAging) {
        this.repaymentAging = repaymentAging;
    }

    public String getBankCardHolder() {
        return bankCardHolder;
    }

    public void setBankCardHolder(String bankCardHolder) {
        this.bankCardHolder = bankCardHolder;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getBankTypeName() {
        return bankTypeName;
    }

    public void setBankTypeName(String bankTypeName) {
        this.bankTypeName = bankTypeName;
    }

    public String getSubBranchAddress() {
        return subBranchAddress;
    }

    public void setSubBranchAddress(String subBranchAddress) {
        this.subBranchAddress = subBranchAddress;
    }

    public String getSubBranch() {
        return subBranch;
    }

    public void setSubBranch(String subBranch) {
        this.subBranch = subBranch;
    }

    /**
     * Returned as stored; it is not added into getServiceFee, whereas dfServiceFee is.
     */
    public BigDecimal getCollectAmount() {
        return collectAmount;
    }

    public void setCollectAmount(BigDecimal collectAmount) {
        this.collectAmount = collectAmount;
    }

    public BigDecimal getCollectGoodsFee() {
        return collectGoodsFee;
    }

    public void setCollectGoodsFee(BigDecimal collectGoodsFee) {
        this.collectGoodsFee = collectGoodsFee;
    }

    public int getApplyAuditStatus() {
        return applyAuditStatus;
    }

    public void setApplyAuditStatus(int applyAuditStatus) {
        this.applyAuditStatus = applyAuditStatus;
    }

    public String getApplyAuditStatusName() {
        return applyAuditStatusName;
    }

    public void setApplyAuditStatusName(String applyAuditStatusName) {
        this.applyAuditStatusName = applyAuditStatusName;
    }

    public String getConsignorTime() {
        return consignorTime;
    }

    public void setConsignorTime(String consignorTime) {
        this.consignorTime = consignorTime;
    }

    public String getColumn3() {
        return column3;
    }

    public void setColumn3(String column3) {
        this.column3 = column3;
    }

    public String getColumn2() {
        return column2;
    }

    public void setColumn2(String column2) {
        this.column2 = column2;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public String getConsigneeIdCardNumber() {
        return consigneeIdCardNumber;
    }

    public void setConsigneeIdCardNumber(String consigneeIdCardNumber) {
        this.consigneeIdCardNumber = consigneeIdCardNumber;
    }

    public int getIsForward() {
        return isForward;
    }

    public void setIsForward(int isForward) {
        this.isForward = isForward;
    }


    public int getManualFlag() {
        return manualFlag;
    }

    public void setManualFlag(int manualFlag) {
        this.manualFlag = manualFlag;
    }

    public int getDataSourceType() {
        return dataSourceType;
    }

    public void setDataSourceType(int dataSourceType) {
        this.dataSourceType = dataSourceType;
    }


    public String getColumn9() {
        return column9;
    }

    public void setColumn9(String column9) {
        this.column9 = column9;
    }

    public int getRecordVersion() {
        return recordVersion;
    }

    public void setRecordVersion(int recordVersion) {
        this.recordVersion = recordVersion;
    }

    public BigDecimal getWaybillCost() {
        return waybillCost;
    }

    public void setWaybillCost(BigDecimal waybillCost) {
        this.waybillCost = waybillCost;
    }

    public String getToCompCode() {
        return toCompCode;
    }

    public void setToCompCode(String toCompCode) {
        this.toCompCode = toCompCode;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }


    /**
     * Overload taking a primitive: a call such as setBizType(3) binds here because an exact int
     * match beats boxing, while an Integer argument, null included, binds to the Integer overload
     * further down. Both leave the same boxed value in the field.
     */
    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public int getBizSource() {
        return bizSource;
    }

    public void setBizSource(int bizSource) {
        this.bizSource = bizSource;
    }

    /**
     * Accepts two spellings of yes, "1" or the Chinese word in the condition; any other value,
     * including null and "0", gives false. Putting the literal on the left of equals avoids a
     * NullPointerException when longerFlag is null.
     */
    public boolean isLongerFlag() {
        if ("1".equals(longerFlag) || "是".equals(longerFlag))
            return true;
        else
            return false;
    }

    /**
     * Only the exact string "1" yields true; a null freshFlag is handled for the same reason as in
     * isLongerFlag.
     */
    public boolean isFreshFlag() {
        if ("1".equals(freshFlag))
            return true;
        else
            return false;
    }


    public String getLongerFlag() {
        return longerFlag;
    }

    public void setLongerFlag(String longerFlag) {
        this.longerFlag = longerFlag;
    }


    public String getAcrossNetWorkStr() {
        return acrossNetWorkStr;
    }

    public void setAcrossNetWorkStr(String acrossNetWorkStr) {
        this.acrossNetWorkStr = acrossNetWorkStr;
    }


    public String getConsignCode() {
        return consignCode;
    }

    public void setConsignCode(String consignCode) {
        this.consignCode = consignCode;
    }

    public void setSourceZoneName(String sourceZoneName) {
        this.sourceZoneName = sourceZoneName;
    }

    public String getSendAddressCode() {
        return sendAddressCode;
    }

    public void setSendAddressCode(String sendAddressCode) {
        this.sendAddressCode = sendAddressCode;
    }

    /**
     * Returns the same field as getDetailsDonationPaymentAmount; both may return null.
     */
    public BigDecimal getDonationPaymentAmount() {
        return donationPaymentAmount;
    }


    public String getConsignor() {
        return consignor;
    }

    public void setConsignor(String consignor) {
        this.consignor = consignor;
    }

    public String getDispatchDeptCode() {
        return dispatchDeptCode;
    }

    public void setDispatchDeptCode(String dispatchDeptCode) {
        this.dispatchDeptCode = dispatchDeptCode;
    }


    /**
     * Same field as getDetailsPaidPaymentAmount, returned as stored and possibly null.
     */
    public BigDecimal getPaidPaymentAmount() {
        return paidPaymentAmount;
    }

    public String getSourceZoneName() {
        return sourceZoneName;
    }

    public String getConsignorName() {
        return consignorName;
    }

    public void setConsignorName(String consignorName) {
        this.consignorName = consignorName;
    }

    public String getRelationWaybillNo() {
        return relationWaybillNo;
    }

    public void setRelationWaybillNo(String relationWaybillNo) {
        this.relationWaybillNo = relationWaybillNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getSendCompName() {
        return sendCompName;
    }

    public void setSendCompName(String sendCompName) {
        this.sendCompName = sendCompName;
    }

    public String getConsigneeCompName() {
        return consigneeCompName;
    }

    public void setConsigneeCompName(String consigneeCompName) {
        this.consigneeCompName = consigneeCompName;
    }

    public BigDecimal getDfServiceFee() {
        return dfServiceFee;
    }

    public void setDfServiceFee(BigDecimal dfServiceFee) {
        this.dfServiceFee = dfServiceFee;
    }

    public Integer getInsuranceGoodsType() {
        return insuranceGoodsType;
    }

    public void setInsuranceGoodsType(Integer insuranceGoodsType) {
        this.insuranceGoodsType = insuranceGoodsType;
    }

    public String getRePrintTime() {
        return rePrintTime;
    }

    public void setRePrintTime(String rePrintTime) {
        this.rePrintTime = rePrintTime;
    }

    public String getCompCode() {
        return compCode;
    }

    public void setCompCode(String compCode) {
        this.compCode = compCode;
    }

    public Integer getBusinessModel() {
        return businessModel;
    }

    public void setBusinessModel(Integer businessModel) {
        this.businessModel = businessModel;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public String getDispatchSmallAreaCode() {
        return dispatchSmallAreaCode;
    }

    public void setDispatchSmallAreaCode(String dispatchSmallAreaCode) {
        this.dispatchSmallAreaCode = dispatchSmallAreaCode;
    }

    public String getSettlementType() {
        return settlementType;
    }

    public void setSettlementType(String settlementType) {
        this.settlementType = settlementType;
    }

    /**
     * A null result means the waybill number was never set.
     */
    public Long getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(Long waybillNo) {
        this.waybillNo = waybillNo;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    /**
     * Can return null; a caller testing it should compare with Boolean.TRUE rather than unbox it.
     */
    public Boolean getSingBack() {
        return singBack;
    }

    public void setSingBack(Boolean singBack) {
        this.singBack = singBack;
    }

    public Integer getWaybillType() {
        return waybillType;
    }

    public void setWaybillType(Integer waybillType) {
        this.waybillType = waybillType;
    }

    /**
     * Returns null when neither setter was called, even though one setter takes a primitive.
     */
    public Integer getBizType() {
        return bizType;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getCreaterTime() {
        return createrTime;
    }

    public void setCreaterTime(String createrTime) {
        this.createrTime = createrTime;
    }

    public String getSingBackFs() {
        return singBackFs;
    }

    public void setSingBackFs(String singBackFs) {
        this.singBackFs = singBackFs;
    }

    public String getSingBackZs() {
        return singBackZs;
    }

    public void setSingBackZs(String singBackZs) {
        this.singBackZs = singBackZs;
    }

    public String getSingBackType() {
        return singBackType;
    }

    public void setSingBackType(String singBackType) {
        this.singBackType = singBackType;
    }

    public String getForwardCode() {
        return forwardCode;
    }

    public void setForwardCode(String forwardCode) {
        this.forwardCode = forwardCode;
    }

    public String getForwardName() {
        return forwardName;
    }

    public void setForwardName(String forwardName) {
        this.forwardName = forwardName;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    /**
     * Second getter for paidPaymentAmount; it neither recomputes nor defaults anything.
     */
    public BigDecimal getDetailsPaidPaymentAmount() {
        return paidPaymentAmount;
    }

    public void setPaidPaymentAmount(BigDecimal paidPaymentAmount) {
        this.paidPaymentAmount = paidPaymentAmount;
    }

    public Integer getChargeableUnit() {
        return chargeableUnit;
    }

    public void setChargeableUnit(Integer chargeableUnit) {
        this.chargeableUnit = chargeableUnit;
    }

    public String getBankUserName() {
        return bankUserName;
    }

    public void setBankUserName(String bankUserName) {
        this.bankUserName = bankUserName;
    }

    public String getStorageCode() {
        return storageCode;
    }

    public void setStorageCode(String storageCode) {
        this.storageCode = storageCode;
    }

    public String getTimeEfficiency() {
        return timeEfficiency;
    }

    public void setTimeEfficiency(String timeEfficiency) {
        this.timeEfficiency = timeEfficiency;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getDestZoneCode() {
        return destZoneCode;
    }

    public void setDestZoneCode(String destZoneCode) {
        this.destZoneCode = destZoneCode;
    }

    public String getDestZoneName() {
        return destZoneName;
    }

    public void setDestZoneName(String destZoneName) {
        this.destZoneName = destZoneName;
    }

    public String getSourceZoneCode() {
        return sourceZoneCode;
    }

    public void setSourceZoneCode(String sourceZoneCode) {
        this.sourceZoneCode = sourceZoneCode;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSendPhone() {
        return sendPhone;
    }

    public void setSendPhone(String sendPhone) {
        this.sendPhone = sendPhone;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getConsignName() {
        return consignName;
    }

    public void setConsignName(String consignName) {
        this.consignName = consignName;
    }

    /**
     * Boxed, so null signals an unset count rather than zero pieces.
     */
    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public BigDecimal getRealWeight() {
        return realWeight;
    }

    public void setRealWeight(BigDecimal realWeight) {
        this.realWeight = realWeight;
    }

    public String getPackingSpecification() {
        return packingSpecification;
    }

    public void setPackingSpecification(String packingSpecification) {
        this.packingSpecification = packingSpecification;
    }

    public BigDecimal getChargeableWeight() {
        return chargeableWeight;
    }

    public void setChargeableWeight(BigDecimal chargeableWeight) {
        this.chargeableWeight = chargeableWeight;
    }

    public BigDecimal getVolume() {
        return volume;
    }

    public void setVolume(BigDecimal volume) {
        this.volume = volume;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Substitutes BigDecimal.ZERO for a null field, so callers can add or compare without a null
     * check; the field itself keeps its null, and setting null later brings back this zero.
     */
    public BigDecimal getTotalFreight() {
        return totalFreight == null ? BigDecimal.ZERO : totalFreight;
    }

    public void setTotalFreight(BigDecimal totalFreight) {
        this.totalFreight = totalFreight;
    }

    /**
     * Not part of getServiceFee and not combined into totalFreight by this class.
     */
    public BigDecimal getGoodsChargeFee() {
        return goodsChargeFee;
    }

    public void setGoodsChargeFee(BigDecimal goodsChargeFee) {
        this.goodsChargeFee = goodsChargeFee;
    }

    public BigDecimal getInsuranceFee() {
        return insuranceFee;
    }

    public void setInsuranceFee(BigDecimal insuranceFee) {
        this.insuranceFee = insuranceFee;
    }

    public BigDecimal getSignBackFee() {
        return signBackFee;
    }

    public void setSignBackFee(BigDecimal signBackFee) {
        this.signBackFee = signBackFee;
    }

    public BigDecimal getPackageFee() {
        return packageFee;
    }

    public void setPackageFee(BigDecimal packageFee) {
        this.packageFee = packageFee;
    }

    public BigDecimal getForwardFee() {
        return forwardFee;
    }

    public void setForwardFee(BigDecimal forwardFee) {
        this.forwardFee = forwardFee;
    }

    public BigDecimal getNoticeFee() {
        return noticeFee;
    }

    public void setNoticeFee(BigDecimal noticeFee) {
        this.noticeFee = noticeFee;
    }

    public BigDecimal getDeboursWayFee() {
        return deboursWayFee;
    }

    public void setDeboursWayFee(BigDecimal deboursWayFee) {
        this.deboursWayFee = deboursWayFee;
    }

    public BigDecimal getKickBackFee() {
        return kickBackFee;
    }

    public void setKickBackFee(BigDecimal kickBackFee) {
        this.kickBackFee = kickBackFee;
    }

    public BigDecimal getDoorFee() {
        return doorFee;
    }

    public void setDoorFee(BigDecimal doorFee) {
        this.doorFee = doorFee;
    }

    public BigDecimal getUpstairsFee() {
        return upstairsFee;
    }

    public void setUpstairsFee(BigDecimal upstairsFee) {
        this.upstairsFee = upstairsFee;
    }

    public BigDecimal getLoadingFee() {
        return loadingFee;
    }

    public void setLoadingFee(BigDecimal loadingFee) {
        this.loadingFee = loadingFee;
    }

    public BigDecimal getCarFee() {
        return carFee;
    }

    public void setCarFee(BigDecimal carFee) {
        this.carFee = carFee;
    }

    public BigDecimal getVoucherFee() {
        return voucherFee;
    }

    public void setVoucherFee(BigDecimal voucherFee) {
        this.voucherFee = voucherFee;
    }

    public BigDecimal getSmsFee() {
        return smsFee;
    }

    public void setSmsFee(BigDecimal smsFee) {
        this.smsFee = smsFee;
    }

    public String getDispatchAreaCode() {
        return dispatchAreaCode;
    }

    public void setDispatchAreaCode(String dispatchAreaCode) {
        this.dispatchAreaCode = dispatchAreaCode;
    }

    public String getReturnType() {
        return returnType;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    /**
     * Computes the fee on every call instead of returning the serviceFee field, so a value passed
     * to setServiceFee is not what this method returns. Example: insuranceAgentFee 2.00, doorFee
     * 5.5 and all other terms null give 7.50, the scale following the larger input scale.
     */
    public BigDecimal getServiceFee() {
        // Sixteen terms are added in a fixed order, each passed through getBigDecimalServiceFee so
        // a null fee adds zero instead of making add throw. insuranceFee, chargeAgentFee,
        // townsAddMoreFee, signedBackFee, couponFee and the payment amounts are not among them.
        // BigDecimal addition is exact, so the order does not change the total.
        BigDecimal bd = getBigDecimalServiceFee(insuranceAgentFee)
                .add(getBigDecimalServiceFee(signBackFee))
                .add(getBigDecimalServiceFee(forwardFee))
                .add(getBigDecimalServiceFee(deliverFee))
                .add(getBigDecimalServiceFee(packageFee))
                .add(getBigDecimalServiceFee(deboursWayFee))
                .add(getBigDecimalServiceFee(noticeFee))
                .add(getBigDecimalServiceFee(carFee))
                .add(getBigDecimalServiceFee(kickBackFee))
                .add(getBigDecimalServiceFee(doorFee))
                .add(getBigDecimalServiceFee(voucherFee))
                .add(getBigDecimalServiceFee(loadingFee))
                .add(getBigDecimalServiceFee(upstairsFee))
                .add(getBigDecimalServiceFee(smsFee))
                .add(getBigDecimalServiceFee(dfServiceFee))
                .add(getBigDecimalServiceFee(invoiceTaxesFee));

        // With every term null the result is BigDecimal.ZERO, never null.
        return bd;
    }

    /**
     * Maps null to BigDecimal.ZERO and returns any other value as is; because BigDecimal is
     * immutable, the sum cannot change the field through the shared reference.
     */
    private BigDecimal getBigDecimalServiceFee(BigDecimal fee) {
        return fee == null ? BigDecimal.ZERO : fee;
    }

    /**
     * Stores into serviceFee, which getServiceFee does not read; the value stays only in the
     * field.
     */
    public void setServiceFee(BigDecimal serviceFee) {
        this.serviceFee = serviceFee;
    }

    public BigDecimal getCoupon() {
        return coupon;
    }

    public void setCoupon(BigDecimal coupon) {
        this.coupon = coupon;
    }

    public BigDecimal getCouponFee() {
        return couponFee;
    }

    public void setCouponFee(BigDecimal couponFee) {
        this.couponFee = couponFee;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankType() {
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    /**
     * Returned raw; this fee is left out of the getServiceFee total.
     */
    public BigDecimal getChargeAgentFee() {
        return chargeAgentFee;
    }

    public void setChargeAgentFee(BigDecimal chargeAgentFee) {
        this.chargeAgentFee = chargeAgentFee;
    }

    public BigDecimal getInsuranceAgentFee() {
        return insuranceAgentFee;
    }

    public void setInsuranceAgentFee(BigDecimal insuranceAgentFee) {
        this.insuranceAgentFee = insuranceAgentFee;
    }

    public BigDecimal getDeliverFee() {
        return deliverFee;
    }

    public void setDeliverFee(BigDecimal deliverFee) {
        this.deliverFee = deliverFee;
    }

    public String getStorageName() {
        return storageName;
    }

    public void setStorageName(String storageName) {
        this.storageName = storageName;
    }

    public BigDecimal getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(BigDecimal paymentAmount) {
        this.paymentAmount = paymentAmount;
    }


    /**
     * Second getter for donationPaymentAmount, returning it as stored.
     */
    public BigDecimal getDetailsDonationPaymentAmount() {
        return donationPaymentAmount;
    }

    public void setDonationPaymentAmount(BigDecimal donationPaymentAmount) {
        this.donationPaymentAmount = donationPaymentAmount;
    }

    public BigDecimal getReceiveAmount() {
        return receiveAmount;
    }

    public void setReceiveAmount(BigDecimal receiveAmount) {
        this.receiveAmount = receiveAmount;
    }

    /**
     * Kept apart from totalFreight; neither getter derives one from the other.
     */
    public BigDecimal getExpressFee() {
        return expressFee;
    }

    public void setExpressFee(BigDecimal expressFee) {
        this.expressFee = expressFee;
    }

    public Integer getWaybillStatus() {
        return waybillStatus;
    }

    public void setWaybillStatus(Integer waybillStatus) {
        this.waybillStatus = waybillStatus;
    }

    public Integer getWaybillFlag() {
        return waybillFlag;
    }

    public void setWaybillFlag(Integer waybillFlag) {
        this.waybillFlag = waybillFlag;
    }

    public Integer getIsBigGoods() {
        return isBigGoods;
    }

    public void setIsBigGoods(Integer isBigGoods) {
        this.isBigGoods = isBigGoods;
    }

    public String getConsigneeAddressCode() {
        return consigneeAddressCode;
    }

    public void setConsigneeAddressCode(String consigneeAddressCode) {
        this.consigneeAddressCode = consigneeAddressCode;
    }

    /**
     * Returns the raw field, which may be null, even though getServiceFee counts a null here as
     * zero.
     */
    public BigDecimal getInvoiceTaxesFee() {
        return invoiceTaxesFee;
    }

    public void setInvoiceTaxesFee(BigDecimal invoiceTaxesFee) {
        this.invoiceTaxesFee = invoiceTaxesFee;
    }
}
