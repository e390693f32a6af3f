/*
 * Holds one express order as a flat record: identifiers, sender and consignee addresses, fees,
 * payment and bank details, warehouse and pickup scheduling, and channel flags. Most fields are
 * public and are read or written directly; a few are private behind accessors. getCustCode derives
 * a customer code from two fields, and getOrderStatus turns the numeric status into text. The
 * class is Serializable, so every non-null object it references is written out with it.
 */
package com.uc56.ucexpress.beans.order;

import com.uc56.ucexpress.beans.collection.OrderUpDate;
import com.uc56.ucexpress.util.StringUtil;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Serializing a populated item also serializes warehouseData, bankCardData and each
 * orderPackageList element. Those types must be serializable too, or writing fails with
 * NotSerializableException.
 */
public class OrderItem implements Serializable {

    /**
     * 主键
     */
    public String orderId;
    /**
     * 订单号
     */
    public String orderNo;
    /**
     * 运单号
     */
    public String waybillNo;

    /**
     * C侧订单号/单据号
     */
    public String purchaseOrderCode;

    /**
     * 回单运单号
     * */
    public String receiptWaybillNo;

    public String compCode;//公司编码
    /**
     * 业务员
     */
    public String salesmanName;//业务员联系姓名
    public String salesmanCode;
    public String salesmanPhone;//业务员联系电话
    /**
     * Boxed Integer, so an absent status is null rather than 0. Compare status codes with equals,
     * not ==.
     */
    public Integer  orderStatus;//订单状态
    /**
     * agencyAmount starts at BigDecimal.ZERO, but this and the other BigDecimal amounts stay null
     * until assigned. Arithmetic on them needs a null check first.
     */
    public BigDecimal paymentAmount;//付款金额
    public BigDecimal totalFreight;//总费用

    public String recordVersion;//记录版本
    public String addressId;
    public String addressRecordVersion;
    public String accountType;// 账户类型
    public String accountTypeCode;// 账户代码
    public String bankType;// 银行种类
    public String bankCardNo;// 银行账号
    public String bankTypeCode;// 银行代码
    public String accountName;// 账户姓名
    public String column1;// 预留字段1
    public String column20;// 预留字段20
    /**
     * 发件人名
     */
    public String sender;// 发件人
    public String senderProvince;// 发货省
    public String senderCity;// 发货城市
    public String senderCounty;// 发货县区
    public String senderAddress;// 发货地址
    public String sendPhone;// 发件电话
    public boolean haveSenderName;
    /**
     * 收件人名
     */
    public String consignee;// 收件人
    /**
     * 省
     */
    public String consigneeProvince;
    /**
     * 市
     */
    public String consigneeCity;
    /**
     * 县/县级市
     */
    public String consigneeArea;
    /**
     * 乡镇
     */
    public String consigneeTown;

    public String consigneeCompName;//收件人公司名称
    public String consigneeAddress;//收件人地址
    public String consigneePhone;//收件人电话
    /**
     * 寄件公司
     */
    public String sendCompName;//寄件公司
    public String warehouseType;//仓库类型
    public String warehouseTypeName;//仓库类型名称
    public String warehouseCode;//仓库代码
    public String warehouseName;//仓库名称
    public String consignCode;//丰巢柜代码
    public String consignName;//丰巢柜名称
    public String userCode;//登录用户(账号)
    public String memo;//备注
    public String createrTime;//创建时间
    public String limite_time;
    public String modifierTime;//修改时间
    public String sendCustCode;
    public String sendCustName;
    /**
     * 客户类型
     * 枚举类AccountTypeEnum
     */
    public String customerType;
    public int customerFlag;
    public String monthlyCustomerNo;

    public String productType;//产品类型编码
    /**
     * 付款方式
     *枚举类FundFlagCodeTypeEnum
     * */
    public int    paymentType;//付款方式
    /**
     * 总费用
     */
    public BigDecimal totalFreighttotalFreight;
    /**
     * 代收货款
     */
    public BigDecimal agencyAmount = BigDecimal.ZERO;//代收货款
    public String destZoneCode;//目的地代码
    public String destZone;//目的地名称
    public String sourceZoneCode;//始发地代码
    public String sourceZone;//始发地名称
    public BigDecimal volume;//体积
    /**
     * Defaults to 1, so an order built without a count still reports one piece.
     */
    public int    quantity = 1;//件数
    public int    waybillType;//运单类型
    /**
     * 重量
     */
    public BigDecimal weight;//货物重量
    public int freshDelivery;//生鲜配送
    public int visitDelivery;//登门服务
    /**
     * 声明价值
     */
    public BigDecimal ct01Fee;
    public String consigneeAddressCode;//收货地址code
    public String sendAddressCode;//地址code
    public String isOrderChannel;//是否是拼多多渠道
    /**
     * 业务渠道来源
     *  枚举类OrderChannelEnum
     */
    public int    orderChannel;//订单渠道
    public int    isMore;

    public String sendSmallAreaName;
    public String sendBigAreaCode;
    public String sendBigAreaName;
    public String sendSmallAreaCode;

    public int isBigGoods;//：1大件，0 不是大件
    public String subBranchAddress;//子网地址
    /**
     * 上门取货
     *  枚举类OutBoxGetTypeEnum
     */
    public int doorDelivery;

    public String consigneeDistrict;//县/区
    public String consigneeTownCode;//乡镇
    public String supplierType;//供件商名称 枚举类SupplierTypeEnum

    public String myOutBoxNumber;// 子网兑换码

    public String deliveryBeginTimeStr;//排班开始时间


    public BigDecimal insuranceValue;//保价金额

    public int bizSource;//业务来源

    public int isInsuranceValue;

    /**
     * 签回类型
     */
    public String signBackType = "";
    /**
     * 是否签回
     */
    public int isSingBack;

    /**
     * Starts as an empty string rather than null, as do signBackType and signBackTypeCode. String
     * checks on these three need no null guard unless something assigns null.
     */
    public String insuranceTypeCode = "";//1快递保价，2快递保险

    public int          isFreshDelivery;// 是否生鲜配送 0 不是 ，1是
    public Integer      pddVerifyStatus;// 拼多多验证状态
    public int          isWarehouse;
    public String       orderTime;// 下单时间
    public String       takeEndTime;// 揽件截至时间
    public int          failTrackStatus;// 失败追踪状态
    public BigDecimal   donationPaymentAmount;// 赠送金额
    public int          isPayment;// 是否支付0：否，1：是
    public int          isDelete;// 是否删除 0 不是，1：是
    /**
     * Elements are OrderUpDate.RuleBean, not the nested RuleBean declared at the end of this
     * class.
     */
    public OrderUpDate.RuleBean[] orderPackageList;//结算包规则
    public String       receiveBranchCode;//收件人所属网点代码
    public String       signBackTypeCode = "";//签收类型
    public int          isForward;//是否转发
    /**
     * 自动接单
     */
    public int    autoAccept;
    public String acceptId;//接单人id
    public String acceptPerson;//接单人姓名
    public String orderDispatchTime;//派单时间
    public String acceptTime;
    public String claimGoodsTime;
    public int    settlementType;//提成结算方式 枚举类AmountTypeEnum
    public int    appointCarStatus;

    /**
     * 寄件源地类型
     * 枚举类ThSendOrderTypeEnum
     */
    public int    serviceType;
    public String deliveryCode;//外部订单号/任务号/取件码
    public String deliveryEndTimeStr;//排班结束时间

    public int deliveryStatus;           //配送状态

    public String recipientVirtualNumber;//虚拟手机号

    public String openSubBranch;//开单网点
    public String reserveCode;//预约单号

    public int businessModel;//业务模式

    public int outBoxIndex;//包序
    public String  outBoxNumber;//包装编号
    public String orderRemark;//订单备注

    private String repaymentAging; //账期

    private String repaymentAgingCode; //账期Key

    /**
     * Selection flag reached only through getChoose and setChoose. It starts false, but setChoose
     * accepts null, and after that getChoose returns null, which throws if unboxed.
     */
    private Boolean IsChoose                = false;
    /**
     * Public primitive starting false; unlike IsChoose, it can never be null.
     */
    public boolean loadPaymentType         = false;
    public int     printStatus;//打印状态
    public int     pddVoucherFlag;//pdd使用面单类型

    public String createrPhone;//下单电话

    /**
     * Private and reached only through its getter and setter, like bankCardData, repaymentAging
     * and repaymentAgingCode.
     */
    private WarehouseData warehouseData;//仓库信息
    private BankCardData  bankCardData;//银行信息

    /**
     * Prefers sendCustCode and falls back to monthlyCustomerNo. It returns null when
     * StringUtil.isNullEmpty flags both, so callers must handle null. For example, an order with
     * only a monthly card number yields that number.
     */
    public String getCustCode() {
        if (!StringUtil.isNullEmpty(sendCustCode))
            return sendCustCode;
        if (!StringUtil.isNullEmpty(monthlyCustomerNo))
            return monthlyCustomerNo;
        return null;
    }

    public Boolean getChoose() {
        return IsChoose;
    }

    public void setChoose(Boolean b) {
        IsChoose = b;
    }

    /**
     * Converts by string concatenation, so status 5 becomes "5" and a null status becomes the text
     * "null", never a null reference. Read the public field directly to get the Integer.
     */
    public String getOrderStatus() {
        return "" + orderStatus;
    }

    public WarehouseData getWarehouseData() {
        return warehouseData;
    }

    public void setWarehouseData(WarehouseData warehouseData) {
        this.warehouseData = warehouseData;
    }

    public BankCardData getBankCardData() {
        return bankCardData;
    }

    public void setBankCardData(BankCardData bankCardData) {
        this.bankCardData = bankCardData;
    }

    public String getRepaymentAging() {
        return repaymentAging;
    }

    public void setRepaymentAging(String repaymentAging) {
        this.repaymentAging = repaymentAging;
    }

    public String getRepaymentAgingCode() {
        return repaymentAgingCode;
    }

    public void setRepaymentAgingCode(String repaymentAgingCode) {
        this.repaymentAgingCode = repaymentAgingCode;
    }

    /**
     * 结算包规则
     */
    public static class RuleBean implements Serializable {
        public String ruleCode;//规则编码
        public String ruleName;//规则名称
    }
}
