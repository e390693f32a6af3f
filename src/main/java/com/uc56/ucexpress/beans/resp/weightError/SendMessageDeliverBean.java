/*
 * Delivery-notice message request: it adds sign-for details, an order code and a flag to the
 * waybill-and-phone pair, each with a plain getter and setter.
 */
package com.uc56.ucexpress.beans.resp.weightError;

public class SendMessageDeliverBean {
    private String billCode;
    private String toPhone;
    /**
     * Integer wrapper, so an unset value stays null rather than 0. Unboxing it into an int before
     * it is set throws NullPointerException.
     */
    private Integer signType;//签收类型
    private String signMan;//签收人
    private String orderCode;
    /**
     * Also an Integer wrapper that is null until set.
     */
    private Integer taoBaoFalg;

    public Integer getSignType() {
        return signType;
    }

    public void setSignType(Integer signType) {
        this.signType = signType;
    }

    public String getSignMan() {
        return signMan;
    }

    public void setSignMan(String signMan) {
        this.signMan = signMan;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public Integer getTaoBaoFalg() {
        return taoBaoFalg;
    }

    public void setTaoBaoFalg(Integer taoBaoFalg) {
        this.taoBaoFalg = taoBaoFalg;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getToPhone() {
        return toPhone;
    }

    public void setToPhone(String toPhone) {
        this.toPhone = toPhone;
    }
}
