/*
 * Holds one customer (partner) record: its identity, owning org, pay type, real-name sender
 * details, bank account data and product settings. Private fields are reached through getters and
 * setters, while the product and address fields are public. Gson maps the JSON keys customerName,
 * deptCode and custmerCompany onto partnerName, orgCode and companyName through @SerializedName;
 * the other fields use their own names. getDeleteFlag satisfies DeleteFlagInf, and getBankAccountA
 * is the only accessor that changes its value instead of passing it through.
 */
package com.uc56.ucexpress.beans.dao;

import com.google.gson.annotations.SerializedName;
import com.uc56.ucexpress.beans.dao.base.DeleteFlagInf;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class PartnerVo implements DeleteFlagInf, Serializable {
    private String partnerId;               // 客户代码
    /**
     * Renaming this Java field leaves the JSON key unchanged, and only editing the annotation
     * changes it; the same holds for orgCode and companyName below.
     */
    @SerializedName("customerName")
    private String partnerName;             // 客户名称
    @SerializedName("deptCode")
    private String orgCode;                 // 所属机构代码
    /**
     * Boxed Integer, so a flag that was never set stays null rather than 0, and getDeleteFlag
     * returns that null unchanged.
     */
    private Integer deleteFlag;             // 0未删除 1已删除
    private String realNameFlag;            // 寄件人信息是否刷新。需要刷新时返回1，不需要刷新时返回0或无此字段
    private String payType;                 // 支付类型（1-寄付 2-到付）
    @SerializedName("custmerCompany")
    private String companyName;             // 客户公司名称
    private String idcardNumber;           //身份证号码
    private String realSenderName;         //寄件人
    private String realPhoneNumber;       //联系方式
    /**
     * Primitive int, so a value that is missing reads as 0 rather than null; the same holds for
     * customerType, upstairSwitch and realType.
     */
    private int realCardType;             //证件类别
    private String realDetailAddress;     //详细街道地址
    private String realCountyCode;        //区编码
    private String realTownCode;            //乡镇街道编码 内多个以,隔开
    /**
     * No setter or constructor assigns discount, phoneNumber or customerType. They keep their
     * defaults (null or 0) unless they are filled reflectively, as Gson deserialization does.
     */
    private BigDecimal discount;          //折扣率
    private String phoneNumber;           //电话
    /**
     * customerAddress and detailedAddress have getters but no setters, so writers assign these
     * public fields directly.
     */
    public String customerAddress;        //收货地址
    public String detailedAddress;        //详细地址
    /**
     * Holds the code exactly as it was set; the 0/1 swap happens only in getBankAccountA, so code
     * that reads this field directly sees the unswapped value.
     */
    private String bankAccountA;          //客户对公账号2个必控制一个 0对公账户 1个人账号
    private String bankAccount;          //客户账1号
    private String bankNameA;            //客户对公银行名称
    private String bankNumberA;           //客户对公银行账号
    private String bankTypeA;            //客户对公银行开户行类型
    private String bankType;             //客户个人银行开户行类型 必填项
    private String bankSubBranchA;       //客户对公银行开户支行
    private String bankCustomerAddressA; //客户对公银行所在地址
    private String quidcoAging;          //优速对公银行时效
    private String quidcoAgingText;      //优速对公银行时效文字说明
    private String code;                 //代收员编码
    private int customerType;       //客户类型（1：寄件人 2：收件人）
    private int upstairSwitch;
    private int realType;           //收件人类型:1-个人;2-公司;3-政府

    /**
     * These public product fields have no accessors and are read and written directly; the two
     * lists stay null until something assigns them.
     */
    public String vipProductType;       //default产品类型
    public String vipProductTypeName;   //default 产品类型名称
    public List<String> productTypeList; //产品类型
    public List<String> suppliers;      //承运商
    public String productType;         //产品
    /**
     * Has no accessor, so it is assigned and read directly, like the product fields above.
     */
    public String addressDeptCode;

    /**
     * Gson uses this no-argument constructor when it is present, so every field starts at its
     * default and takes its value from the JSON alone.
     */
    public PartnerVo() {
    }

    /**
     * Builds an instance that carries only partnerId; every other field keeps its default.
     */
    public PartnerVo(String partnerId) {
        this.partnerId = partnerId;
    }

    /**
     * Fills the seven header fields, and the bank, real-name, product and address fields keep
     * their defaults. Arguments are positional and six are Strings, so swapping two of them
     * compiles without error.
     */
    public PartnerVo(String partnerId, String partnerName, String orgCode, Integer deleteFlag, String realNameFlag, String payType, String companyName) {
        this.partnerId = partnerId;
        this.partnerName = partnerName;
        this.orgCode = orgCode;
        this.deleteFlag = deleteFlag;
        this.realNameFlag = realNameFlag;
        this.payType = payType;
        this.companyName = companyName;
    }

    public String getIdcardNumber() {
        return idcardNumber;
    }

    public void setIdcardNumber(String idcardNumber) {
        this.idcardNumber = idcardNumber;
    }

    public String getRealSenderName() {
        return realSenderName;
    }

    public void setRealSenderName(String realSenderName) {
        this.realSenderName = realSenderName;
    }

    public String getRealPhoneNumber() {
        return realPhoneNumber;
    }

    public void setRealPhoneNumber(String realPhoneNumber) {
        this.realPhoneNumber = realPhoneNumber;
    }

    public int getRealCardType() {
        return realCardType;
    }

    public void setRealCardType(int realCardType) {
        this.realCardType = realCardType;
    }

    public String getRealDetailAddress() {
        return realDetailAddress;
    }

    public void setRealDetailAddress(String realDetailAddress) {
        this.realDetailAddress = realDetailAddress;
    }

    public String getRealCountyCode() {
        return realCountyCode;
    }

    public void setRealCountyCode(String realCountyCode) {
        this.realCountyCode = realCountyCode;
    }

    public String getRealTownCode() {
        return realTownCode;
    }

    public void setRealTownCode(String realTownCode) {
        this.realTownCode = realTownCode;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public String getBankNumberA() {
        return bankNumberA;
    }

    public void setBankNumberA(String bankNumberA) {
        this.bankNumberA = bankNumberA;
    }

    public String getBankNameA() {
        return bankNameA;
    }

    public void setBankNameA(String bankNameA) {
        this.bankNameA = bankNameA;
    }

    public String getBankTypeA() {
        return bankTypeA;
    }

    public void setBankTypeA(String bankTypeA) {
        this.bankTypeA = bankTypeA;
    }

    public String getBankType() {
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public String getBankCustomerAddressA() {
        return bankCustomerAddressA;
    }

    public void setBankCustomerAddressA(String bankCustomerAddressA) {
        this.bankCustomerAddressA = bankCustomerAddressA;
    }

    public String getBankSubBranchA() {
        return bankSubBranchA;
    }

    public void setBankSubBranchA(String bankSubBranchA) {
        this.bankSubBranchA = bankSubBranchA;
    }

    /**
     * Swaps the two codes on read: a stored 0 is returned as 1 and a stored 1 as 0, while null, an
     * empty string or any other code such as 2 comes back unchanged. Gson writes the field itself
     * rather than calling this getter, so serialized JSON keeps the stored code.
     */
    public String getBankAccountA() {
        if ("0".equals(bankAccountA)) {
            return "1";
        } else if ("1".equals(bankAccountA)) {
            return "0";
        } else {
            return bankAccountA;
        }
    }

    public void setBankAccountA(String bankAccountA) {
        this.bankAccountA = bankAccountA;
    }

    public String getQuidcoAging() {
        return quidcoAging;
    }

    public void setQuidcoAging(String quidcoAging) {
        this.quidcoAging = quidcoAging;
    }

    public String getQuidcoAgingText() {
        return quidcoAgingText;
    }

    public void setQuidcoAgingText(String quidcoAgingText) {
        this.quidcoAgingText = quidcoAgingText;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getCustomerType() {
        return customerType;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    /**
     * Satisfies DeleteFlagInf and returns null when the flag was never set.
     */
    @Override
    public Integer getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(Integer deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getRealNameFlag() {
        return realNameFlag;
    }

    public void setRealNameFlag(String realNameFlag) {
        this.realNameFlag = realNameFlag;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getUpstairSwitch() {
        return upstairSwitch;
    }

    public void setUpstairSwitch(int upstairSwitch) {
        this.upstairSwitch = upstairSwitch;
    }

    public int getRealType() {
        return realType;
    }

    public void setRealType(int realType) {
        this.realType = realType;
    }
}
