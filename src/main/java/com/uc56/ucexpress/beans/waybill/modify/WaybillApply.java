/*
 * Holds a request to modify a waybill: the waybill number and source zone, preset request values
 * (memo, audit status 1, apply type 3, cause "1"), the old and new versions of the waybill entity
 * and receive address, the prior service list, and a list of ChangeData entries. Most fields are
 * private and reached through getters and setters. The fees, deptCode and a nested waybillApply
 * are public fields instead. WaybillModifyBean pairs this request with a WaybillSaveBean.
 */
package com.uc56.ucexpress.beans.waybill.modify;

import com.uc56.ucexpress.beans.waybill.WaybillSaveReceiveAddress;
import com.uc56.ucexpress.beans.waybill.WaybillSaveService;
import com.uc56.ucexpress.beans.waybill.WaybillSaveWaybillEntity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WaybillApply implements Serializable {

    /**
     * A Long here, while WaybillSaveWaybillEntity.waybillNo is a String, so a value must be
     * converted when copied between the two.
     */
    private Long waybillNo;

    private String sourceZoneCode;

    /**
     * Preset to a fixed memo text, which setApplyMemo replaces.
     */
    private String applyMemo = "壹网通2.0-Android,今日已揽运单修改";

    private String applyContent;

    /**
     * auditStatus 1, applyType 3 and applyCause "1" are preset, so a new request carries them
     * unless a setter changes them.
     */
    private Integer auditStatus = 1;

    private Integer applyType = 3;

    private String imageUpload;

    private String applyCause = "1";

    private Integer bizType;

    //表源和目标单据
    private WaybillSaveReceiveAddress oldReceiveAddress;

    private WaybillSaveReceiveAddress receiveAddress;

    /**
     * Only the earlier service list is held here; this class has no field for a new service list.
     */
    private List<WaybillSaveService> oldServiceList;

    /**
     * Starts as an empty list, so getChangeData returns a non-null list until setChangeData is
     * given null.
     */
    private List<ChangeData> changeData = new ArrayList<>();

    public List<WaybillSaveService> getOldServiceList() {
        return oldServiceList;
    }

    public void setOldServiceList(List<WaybillSaveService> oldServiceList) {
        this.oldServiceList = oldServiceList;
    }

    /**
     * The new entity. Its accessors are spelled getWayBillEntity and setWayBillEntity, while the
     * old entity uses getOldWaybillEntity and setOldWaybillEntity.
     */
    private WaybillSaveWaybillEntity wayBillEntity;

    private WaybillSaveWaybillEntity oldWaybillEntity;

    public Long getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(Long waybillNo) {
        this.waybillNo = waybillNo;
    }

    public String getSourceZoneCode() {
        return sourceZoneCode;
    }

    public void setSourceZoneCode(String sourceZoneCode) {
        this.sourceZoneCode = sourceZoneCode;
    }

    public String getApplyMemo() {
        return applyMemo;
    }

    public void setApplyMemo(String applyMemo) {
        this.applyMemo = applyMemo;
    }

    public String getApplyContent() {
        return applyContent;
    }

    public void setApplyContent(String applyContent) {
        this.applyContent = applyContent;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }


    public Integer getApplyType() {
        return applyType;
    }

    public void setApplyType(Integer applyType) {
        this.applyType = applyType;
    }

    /**
     * labelFee is public and also has a getter and setter, so it can be read or written either way
     * with the same effect.
     */
    public BigDecimal labelFee;

    public BigDecimal getLabelFee() {
        return labelFee;
    }

    public void setLabelFee(BigDecimal labelFee) {
        this.labelFee = labelFee;
    }

    public String getImageUpload() {
        return imageUpload;
    }

    public void setImageUpload(String imageUpload) {
        this.imageUpload = imageUpload;
    }

    public String getApplyCause() {
        return applyCause;
    }

    public void setApplyCause(String applyCause) {
        this.applyCause = applyCause;
    }

    public Integer getBizType() {
        return bizType;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    /**
     * changInfo is a separate list from changeData and has no accessor; getChangeData and
     * setChangeData read and write only changeData.
     */
    public List<ChangeData> changInfo = new ArrayList<>();

    public List<ChangeData> getChangeData() {
        return changeData;
    }

    /**
     * Stores the reference as given, so passing null makes getChangeData return null.
     */
    public void setChangeData(List<ChangeData> changeData) {
        this.changeData = changeData;
    }

    public WaybillSaveWaybillEntity getWayBillEntity() {
        return wayBillEntity;
    }

    public void setWayBillEntity(WaybillSaveWaybillEntity wayBillEntity) {
        this.wayBillEntity = wayBillEntity;
    }

    public WaybillSaveWaybillEntity getOldWaybillEntity() {
        return oldWaybillEntity;
    }

    public void setOldWaybillEntity(WaybillSaveWaybillEntity oldWaybillEntity) {
        this.oldWaybillEntity = oldWaybillEntity;
    }

    public WaybillSaveReceiveAddress getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(WaybillSaveReceiveAddress receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public WaybillSaveReceiveAddress getOldReceiveAddress() {
        return oldReceiveAddress;
    }

    public void setOldReceiveAddress(WaybillSaveReceiveAddress oldReceiveAddress) {
        this.oldReceiveAddress = oldReceiveAddress;
    }

    //提交的信息
    public WaybillApply waybillApply;

    /**
     * deptCode, applyFee and formalitiesFee are public fields with no accessors and start as null.
     */
    public String deptCode;

    public BigDecimal applyFee;

    public BigDecimal formalitiesFee;
}
