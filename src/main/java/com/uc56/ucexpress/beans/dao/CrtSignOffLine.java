/*
 * Holds a bill sign-off with the same first sixteen fields as CrtSign plus a choose flag for
 * on-screen selection. It is a separate class rather than a subclass, and it has no payType,
 * remark, verification-code or picture-id fields, so converting to or from CrtSign means copying
 * field by field. Being Serializable, it drops the transient id, time and state under Java
 * serialization, while choose is kept.
 */
package com.uc56.ucexpress.beans.dao;

import java.io.Serializable;

/**
 * Adds no equals or hashCode, so two records with the same bill code are still distinct objects in
 * collections.
 */
public class CrtSignOffLine implements Serializable{
    /**
     * 界面选中的标志位
     */
    private boolean choose;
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
     * The sign date stays text, and no format is checked here.
     */
    private String signDate;

    private String signSite;

    private String deliveryEmp;

    private String signMan;

    private String signPic;

    /**
     * time and state, like id, are transient and boxed, so they are null when unset or after
     * deserialization, and unboxing them then throws.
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
     * A primitive boolean, so a new record starts unchosen (false) and can never be null.
     */
    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    /**
     * Leaves choose false and every object field null.
     */
    public CrtSignOffLine() {
    }

    public CrtSignOffLine(Long id) {
        this.id = id;
    }

    /**
     * Takes the same sixteen values in the same order as CrtSign's full constructor, so one
     * argument list can build either; choose is not among them and stays false.
     */
    public CrtSignOffLine(Long id, String billCode, String signType, String signDate, String signSite,
                          String deliveryEmp, String signMan, String signPic, Long time,
                          Integer state, String money, String gpAddress,
                          Integer forcedDelivery, String signTypeDetail, String collectTel, String collectRemark) {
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
     * The collected amount stays text, unparsed and unchecked.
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
     * An Integer, so it may be null as well as any number, and no range is enforced.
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
}
