/*
 * Extends CrtSign with a picId and a setCrtSign that copies all twenty-four CrtSign fields from
 * another instance through the setters, leaving picId unchanged.
 */
package com.uc56.ucexpress.beans.dao;

/**
 * 多件-临时存储的url地址加picId
 */

public class MorePieceCrtSign extends CrtSign {
    private String picId;

    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    /**
     * A null argument returns at once and keeps the current values; otherwise each field,
     * including the transient id, time and state, is overwritten even with null, and references
     * are shared rather than cloned.
     */
    public void setCrtSign(CrtSign crtSign) {
        if (crtSign == null) {
            return;
        }
        // A field added to CrtSign is not copied until a matching line is added here.
        setId(crtSign.getId());
        setBillCode(crtSign.getBillCode());
        setSignType(crtSign.getSignType());
        setSignDate(crtSign.getSignDate());
        setSignSite(crtSign.getSignSite());
        setDeliveryEmp(crtSign.getDeliveryEmp());
        setSignMan(crtSign.getSignMan());
        setSignPic(crtSign.getSignPic());
        setTime(crtSign.getTime());
        setState(crtSign.getState());
        setMoney(crtSign.getMoney());
        setGpAddress(crtSign.getGpAddress());
        setForcedDelivery(crtSign.getForcedDelivery());
        setSignTypeDetail(crtSign.getSignTypeDetail());
        setCollectTel(crtSign.getCollectTel());
        setCollectRemark(crtSign.getCollectRemark());
        setPayType(crtSign.getPayType());
        setRemark(crtSign.getRemark());
        setSignWay(crtSign.getSignWay());
        setSignCode(crtSign.getSignCode());
        setOperTimes(crtSign.getOperTimes());
        setBackBillPicIds(crtSign.getBackBillPicIds());
        setSignPicType(crtSign.getSignPicType());
        setSignPicIdNew(crtSign.getSignPicIdNew());
    }
}
