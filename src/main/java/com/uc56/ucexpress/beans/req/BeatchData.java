/*
 * Mutable holder for one order's status-update data: bill and order identifiers, operator and
 * organization ids, status text, coupon and introducer codes. Every field is a String with a plain
 * getter and setter and no initializer, so each reads null until set. The setters store values as
 * given, with no validation or trimming.
 */
package com.uc56.ucexpress.beans.req;

public class BeatchData {
    /**
     * billCode and BackBillCode are independent fields; setting one never changes the other.
     */
    private String billCode;//运单编码
    private String orderId;                        //运单Id
    private String empId;                            //员工号
    private String operateEmpName;                    //操作人姓名
    private String orderStatus;                        //状态
    private String operateEmpId;                    //操作人Id
    private String orderStatusRemark;                //描述
    private String acceptStatusRemark;
    /**
     * No default is assigned here; the value stays null until setOrderSource is called.
     */
    private String orderSource;                        //默认：传 APP
    private String partnerId;                        //网络Id
    private String operateOrgId;                    //网点Id
    /**
     * couponCode and the two introducer codes are optional text that the class neither checks nor
     * defaults.
     */
    private String couponCode;
    private String customerIntroducer;
    private String courierIntroducer;
    /**
     * Field name starts with a capital letter, unlike every other field, and is reached through
     * getBackBillCode and setBackBillCode.
     */
    private String BackBillCode;//回单码
    /**
     * orderCode is separate from billCode and orderId; nothing here derives one from another.
     */
    private String orderCode;//单码

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOperateEmpId() {
        return operateEmpId;
    }

    public void setOperateEmpId(String operateEmpId) {
        this.operateEmpId = operateEmpId;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getOperateOrgId() {
        return operateOrgId;
    }

    public void setOperateOrgId(String operateOrgId) {
        this.operateOrgId = operateOrgId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getOperateEmpName() {
        return operateEmpName;
    }

    public void setOperateEmpName(String operateEmpName) {
        this.operateEmpName = operateEmpName;
    }

    public String getOrderStatusRemark() {
        return orderStatusRemark;
    }

    public void setOrderStatusRemark(String orderStatusRemark) {
        this.orderStatusRemark = orderStatusRemark;
    }

    public String getAcceptStatusRemark() {
        return acceptStatusRemark;
    }

    public void setAcceptStatusRemark(String acceptStatusRemark) {
        this.acceptStatusRemark = acceptStatusRemark;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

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

    public String getBackBillCode() {
        return BackBillCode;
    }

    /**
     * Assigns without this because the parameter backBillCode differs from the field BackBillCode
     * in case, so nothing is shadowed.
     */
    public void setBackBillCode(String backBillCode) {
        BackBillCode = backBillCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
