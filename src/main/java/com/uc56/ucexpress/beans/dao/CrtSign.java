/*
 * Holds one sign-off for a bill: who signed, where and when, the signature picture, cash
 * collected, merchant contact details, payment type, verification-code fields and return-bill
 * picture ids. It is Serializable, so it can pass through Java serialization, and on that path the
 * transient id, time and state are dropped and come back null. MorePieceCrtSign extends it and
 * copies each field through its setters, so a field added here needs a matching line there.
 */
package com.uc56.ucexpress.beans.dao;

import java.io.Serializable;

/**
 * Getters and setters pass references straight through, and equals and hashCode are not
 * overridden, so two records for the same bill are still distinct objects.
 */
public class CrtSign implements Serializable {
    /**
     * 主键ID
     */
    private transient Long id;

    /**
     * 运单号
     */
    private String billCode;
    /**
     * 签收类型：客户签收，退回
     */
    private String signType;

    /**
     * The sign date is kept as text, and no format is enforced here.
     */
    private String signDate;

    private String signSite;

    private String deliveryEmp;

    private String signMan;

    private String signPic;

    /**
     * time and state are transient like id; as boxed types they read null when unset or after
     * deserialization, and unboxing a null throws.
     */
    private transient Long time;

    private transient Integer state;
    /**
     * 代收货款
     */
    private String money;
    /**
     * 上头地址
     */
    private String gpAddress;

    /**
     * 是否强制妥投,仅针对揽件
     */
    private Integer forcedDelivery;

    /**
     * 失败签收明细
     */
    private String signTypeDetail;

    /**
     * 商家电话
     */
    private String collectTel;
    /**
     * 商家备注
     */
    private String collectRemark;


    /**
     * Payment type is free text; this class defines no accepted values.
     */
    private String payType; //付款类型

    private String remark; // 网上营业厅备注
    //签收方式 1：站内直接签收  2：发送验证码签收
    private String signWay = null;
    /**
     * Holds the code for the verification-code sign-off route (signWay 2); nothing here ties the
     * two together, so callers must set both.
     */
    private String signCode = null;
    //发验证码
    private String operTimes = null;

    /**
     * Held as one string, which the class never splits or parses.
     */
    private String backBillPicIds;

    /**
     * 签收图片类型
     */
    private String signPicType;
    /**
     * 签收图片ID，没有后缀
     */
    private String signPicIdNew;

    public String getSignPicType() {
        return signPicType;
    }

    public void setSignPicType(String signPicType) {
        this.signPicType = signPicType;
    }

    public String getSignPicIdNew() {
        return signPicIdNew;
    }

    public void setSignPicIdNew(String signPicIdNew) {
        this.signPicIdNew = signPicIdNew;
    }

    /**
     * Leaves every field null; signWay, signCode and operTimes are also initialised to null
     * explicitly, which changes nothing.
     */
    public CrtSign() {
    }

    public CrtSign(Long id) {
        this.id = id;
    }

    /**
     * Sets the sixteen fields it lists; payType, remark, signWay, signCode, operTimes,
     * backBillPicIds, signPicType and signPicIdNew stay null until their setters are called.
     */
    public CrtSign(Long id, String billCode, String signType, String signDate,
                   String signSite, String deliveryEmp, String signMan,
                   String signPic, Long time, Integer state, String money,
                   String gpAddress, Integer forcedDelivery, String signTypeDetail,
                   String collectTel, String collectRemark) {
        this.id = id;
        this.billCode = billCode;
        this.signType = signType;
        this.signDate = signDate;
        this.signSite = signSite;
        this.deliveryEmp = deliveryEmp;
        this.signMan = signMan;
        this.signPic = signPic;
        this.time = time;
        this.state = state;
        this.money = money;
        this.gpAddress = gpAddress;
        this.forcedDelivery = forcedDelivery;
        this.signTypeDetail = signTypeDetail;
        this.collectTel = collectTel;
        this.collectRemark = collectRemark;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public String getSignSite() {
        return signSite;
    }

    public void setSignSite(String signSite) {
        this.signSite = signSite;
    }

    public String getDeliveryEmp() {
        return deliveryEmp;
    }

    public void setDeliveryEmp(String deliveryEmp) {
        this.deliveryEmp = deliveryEmp;
    }

    public String getSignMan() {
        return signMan;
    }

    public void setSignMan(String signMan) {
        this.signMan = signMan;
    }

    public String getSignPic() {
        return signPic;
    }

    public void setSignPic(String signPic) {
        this.signPic = signPic;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    /**
     * The collected amount is text, so convert it before doing arithmetic, since nothing here
     * parses or checks it.
     */
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getGpAddress() {
        return gpAddress;
    }

    public void setGpAddress(String gpAddress) {
        this.gpAddress = gpAddress;
    }

    /**
     * An Integer rather than a boolean, so it can be null as well as any number; the class does
     * not restrict the values.
     */
    public Integer getForcedDelivery() {
        return forcedDelivery;
    }

    public void setForcedDelivery(Integer forcedDelivery) {
        this.forcedDelivery = forcedDelivery;
    }

    public String getSignTypeDetail() {
        return signTypeDetail;
    }

    public void setSignTypeDetail(String signTypeDetail) {
        this.signTypeDetail = signTypeDetail;
    }

    public String getCollectTel() {
        return collectTel;
    }

    public void setCollectTel(String collectTel) {
        this.collectTel = collectTel;
    }

    public String getCollectRemark() {
        return collectRemark;
    }

    public void setCollectRemark(String collectRemark) {
        this.collectRemark = collectRemark;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSignWay() {
        return signWay;
    }

    public void setSignWay(String signWay) {
        this.signWay = signWay;
    }

    public String getSignCode() {
        return signCode;
    }

    public void setSignCode(String signCode) {
        this.signCode = signCode;
    }

    public String getOperTimes() {
        return operTimes;
    }

    public void setOperTimes(String operTimes) {
        this.operTimes = operTimes;
    }

    public String getBackBillPicIds() {
        return backBillPicIds;
    }

    public void setBackBillPicIds(String backBillPicIds) {
        this.backBillPicIds = backBillPicIds;
    }
}
