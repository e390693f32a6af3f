/*
 * Plain holder of customer data: key, name, an integer type code, contact phone and address
 * strings. It also carries a group of real-sender fields for name, organisation, ID card, phone,
 * region codes and detailed address.
 */
package com.uc56.ucexpress.beans.crm;

public class CustomerBean {

    //客户主键
    public String code;
    //客户名称
    public String customerName;
    //客户类别
    //1,-1：运营组1,-2：运营组2,2：散客,3：运营组3,4:大客户组,5:特货组,6:拼邮组,7:电销组,8:委外网点组,9:仓储组,10:找柜组
    public int customerType;
    //联系人手机
    public String phoneNumber;
    public String detailedAddress;
    public String custmerCompany;
    public String customerAddress;
    /**
     * 寄件派送
     */
    public String realSenderName;
    public String realOrgName;
    public String realCardType;
    public String realCardNumber;
    public String realPhoneNumber;
    public String realCountyCode;
    public String realTownCode;
    public String realDetailAddress;
}
