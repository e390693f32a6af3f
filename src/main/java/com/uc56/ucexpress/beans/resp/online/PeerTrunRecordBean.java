/*
 * Response wrapper for a list of records with page, size and total counters: getData() yields
 * RecordData, whose getRntData() yields RntData holding those counters, a message and the List of
 * RecordItem entries. RecordItem repeats most NewBillVo field names and adds creation,
 * modification, fee and status fields, plus listPeerTurnRelation, a list of further RecordItem
 * objects, so records can nest. All four nested types are non-static inner classes and stay tied
 * to an enclosing PeerTrunRecordBean. Nothing here validates values, and every object level may be
 * null until set.
 */
package com.uc56.ucexpress.beans.resp.online;

import com.uc56.ucexpress.beans.base.RespBase;

import java.io.Serializable;
import java.util.List;

public class PeerTrunRecordBean extends RespBase implements Serializable {

    private RecordData data;

    public RecordData getData() {
        return data;
    }

    public void setData(RecordData data) {
        this.data = data;
    }

    /**
     * A middle layer that only carries the RntData. Callers go through getData().getRntData() and
     * must null-check both steps before reading the counters or the list.
     */
    public class RecordData implements Serializable {

        private RntData rntData;

        public RntData getRntData() {
            return rntData;
        }

        public void setRntData(RntData rntData) {
            this.rntData = rntData;
        }

    }

    /**
     * The int counters default to 0 when unset, so an incomplete response reads as page 0, size 0
     * and total 0. Nothing here ties total to the list length, so total and getData().size() can
     * differ.
     */
    public class RntData implements Serializable {

        private String message;
        private int page;
        private int size;
        private int total;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * Null until setData runs. Callers iterating it must handle null separately from an empty
         * list, since both can occur.
         */
        private List<RecordItem> data;

        public List<RecordItem> getData() {
            return data;
        }

        public void setData(List<RecordItem> data) {
            this.data = data;
        }
    }

    /**
     * A flat record whose field names largely match NewBillVo, but whose types do not always
     * match. weight and recRegionalType are Strings here, and the money fields are primitive
     * double, not Double, so they read 0.0 instead of null when unset.
     */
    public class RecordItem implements Serializable {

        private String lastModifiedBy;
        private String lastModifiedDate;
        private String lastModifiedOrgCode;
        /**
         * A primitive boolean, false when unset. Its accessor is named getPrintFlag, while the
         * other boolean accessors in this class use the is-prefix.
         */
        private boolean printFlag;
        private String sendCityCode;
        private String sendCountyCode;
        private String sendMobile;
        private String sendUserName;
        private String recMobile;
        private String recUserName;
        private String sendProvinceCode;
        private String recAddress;
        private String goodsName;
        private boolean backBillFlag;
        /**
         * A primitive double, so an unset value reads as 0.0; unlike NewBillVo.getGoodsPayment,
         * this getter never returns null.
         */
        private double goodsPayment;
        private String recCityName;
        private String childBillCode;
        private String sendCountyName;
        /**
         * A String here but a Double in NewBillVo. Converting with Double.parseDouble turns "2.5"
         * into 2.5, throws NumberFormatException on non-numeric text and throws
         * NullPointerException when the field is null.
         */
        private String weight;
        private String recOrgCode;
        private String billCode;
        private String sendCityName;
        private double insuranceValue;
        private double toPayment;
        private String recOrgName;
        /**
         * An int that reads 0 when unset, matching the NewBillVo field of the same name.
         */
        private int qty;
        private String recCountyName;
        /**
         * A String here, while NewBillVo keeps recRegionalType as an int, so copying between them
         * needs an explicit conversion.
         */
        private String recRegionalType;
        private String sendProvinceName;
        private double peerFeeMoney;
        private String recTelephone;
        private String sendTelephone;
        private String recProvinceCode;
        private String peerRemark;
        private String recProvinceName;
        private String recCityCode;
        private String recCountyCode;
        private String sendAddress;
        private String createdOrgCode;
        private String createdOrgName;
        private String createdByName;
        /**
         * Like createdDate and lastModifiedDate, this time value is a plain String with no
         * enforced format. Sorting or comparing them as times requires parsing by the caller.
         */
        private String turnoutTime;
        private String createdDate;
        private String createdBy;
        private String peerCode;
        private String cnPrintData;
        private String cnPeerCode;
        /**
         * actualFeeMoney and standardFeeMoney are primitive doubles that read 0.0 when unset. The
         * differenceFeeMoney between them is a String that nothing in this class derives from the
         * other two; it is stored exactly as supplied.
         */
        private double actualFeeMoney;
        private String differenceFeeMoney;
        private double standardFeeMoney;
        /**
         * A primitive boolean; an unset value reads as false.
         */
        private boolean deleteFlag;
        /**
         * An int that reads 0 when unset, so an absent value and an explicit 0 look the same.
         */
        private int dataSource;
        private String peerBillCode;

        /**
         * A primitive boolean, false when unset, like printFlag and deleteFlag.
         */
        private boolean feeFlag;
        private String turnoutOrgCode;
        private String turnoutOrgName;
        private String failReason;
        private String relationCode;

        /**
         * Returns the nested list declared further down, which is null until set. Each element can
         * hold its own list, so code walking it must stop on null lists.
         */
        public List<RecordItem> getListPeerTurnRelation() {
            return listPeerTurnRelation;
        }

        public void setListPeerTurnRelation(List<RecordItem> listPeerTurnRelation) {
            this.listPeerTurnRelation = listPeerTurnRelation;
        }

        public String getRelationCode() {
            return relationCode;
        }

        public void setRelationCode(String relationCode) {
            this.relationCode = relationCode;
        }

        /**
         * A self-referential list: each RecordItem can contain RecordItems, forming a tree whose
         * depth the class does not limit. Code that walks it recursively goes as deep as the data
         * does and never ends if an item is reachable from its own list.
         */
        private List<RecordItem> listPeerTurnRelation;

        public String getCreatedByName() {
            return createdByName;
        }

        public void setCreatedByName(String createdByName) {
            this.createdByName = createdByName;
        }

        public String getCnPrintData() {
            return cnPrintData;
        }

        public void setCnPrintData(String cnPrintData) {
            this.cnPrintData = cnPrintData;
        }

        public String getRecProvinceName() {
            return recProvinceName;
        }

        public void setRecProvinceName(String recProvinceName) {
            this.recProvinceName = recProvinceName;
        }

        public String getRecTelephone() {
            return recTelephone;
        }

        public void setRecTelephone(String recTelephone) {
            this.recTelephone = recTelephone;
        }

        public String getSendCountyCode() {
            return sendCountyCode;
        }

        public void setSendCountyCode(String sendCountyCode) {
            this.sendCountyCode = sendCountyCode;
        }

        public String getPeerName() {
            return peerName;
        }

        public void setPeerName(String peerName) {
            this.peerName = peerName;
        }

        /**
         * Declared between accessors; placement does not matter, and like the other String fields
         * it is null until set.
         */
        private String peerName;

        public String getCreatedOrgCode() {
            return createdOrgCode;
        }

        public void setCreatedOrgCode(String createdOrgCode) {
            this.createdOrgCode = createdOrgCode;
        }

        public boolean isDeleteFlag() {
            return deleteFlag;
        }

        public void setDeleteFlag(boolean deleteFlag) {
            this.deleteFlag = deleteFlag;
        }

        /**
         * Returns 0.0, not null, when no value was set, so a missing fee and a zero fee cannot be
         * told apart.
         */
        public double getActualFeeMoney() {
            return actualFeeMoney;
        }

        public void setActualFeeMoney(double actualFeeMoney) {
            this.actualFeeMoney = actualFeeMoney;
        }

        public String getSendMobile() {
            return sendMobile;
        }

        public void setSendMobile(String sendMobile) {
            this.sendMobile = sendMobile;
        }

        public String getRecUserName() {
            return recUserName;
        }

        public void setRecUserName(String recUserName) {
            this.recUserName = recUserName;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public boolean isBackBillFlag() {
            return backBillFlag;
        }

        public void setBackBillFlag(boolean backBillFlag) {
            this.backBillFlag = backBillFlag;
        }

        public String getRecCityName() {
            return recCityName;
        }

        public void setRecCityName(String recCityName) {
            this.recCityName = recCityName;
        }

        public String getPeerBillCode() {
            return peerBillCode;
        }

        public void setPeerBillCode(String peerBillCode) {
            this.peerBillCode = peerBillCode;
        }

        /**
         * Returns the text as stored. Callers needing a number must parse it themselves and handle
         * null or non-numeric values.
         */
        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getLastModifiedOrgCode() {
            return lastModifiedOrgCode;
        }

        public void setLastModifiedOrgCode(String lastModifiedOrgCode) {
            this.lastModifiedOrgCode = lastModifiedOrgCode;
        }

        public String getPeerRemark() {
            return peerRemark;
        }

        public void setPeerRemark(String peerRemark) {
            this.peerRemark = peerRemark;
        }

        public String getSendAddress() {
            return sendAddress;
        }

        public void setSendAddress(String sendAddress) {
            this.sendAddress = sendAddress;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        /**
         * Returned as text; callers needing a number must parse it, e.g.
         * Double.parseDouble("3.50") gives 3.5.
         */
        public String getDifferenceFeeMoney() {
            return differenceFeeMoney;
        }

        public void setDifferenceFeeMoney(String differenceFeeMoney) {
            this.differenceFeeMoney = differenceFeeMoney;
        }

        public String getCnPeerCode() {
            return cnPeerCode;
        }

        public void setCnPeerCode(String cnPeerCode) {
            this.cnPeerCode = cnPeerCode;
        }

        public String getSendProvinceName() {
            return sendProvinceName;
        }

        public void setSendProvinceName(String sendProvinceName) {
            this.sendProvinceName = sendProvinceName;
        }

        /**
         * Returns 0 when unset. No named constants for this field exist in the class, so callers
         * compare raw ints.
         */
        public int getDataSource() {
            return dataSource;
        }

        public void setDataSource(int dataSource) {
            this.dataSource = dataSource;
        }

        public double getStandardFeeMoney() {
            return standardFeeMoney;
        }

        public void setStandardFeeMoney(double standardFeeMoney) {
            this.standardFeeMoney = standardFeeMoney;
        }

        /**
         * Never null, unlike NewBillVo.getPeerFeeMoney, because the field is a primitive double.
         */
        public double getPeerFeeMoney() {
            return peerFeeMoney;
        }

        public void setPeerFeeMoney(double peerFeeMoney) {
            this.peerFeeMoney = peerFeeMoney;
        }

        public String getRecCityCode() {
            return recCityCode;
        }

        public void setRecCityCode(String recCityCode) {
            this.recCityCode = recCityCode;
        }

        public String getTurnoutOrgCode() {
            return turnoutOrgCode;
        }

        public void setTurnoutOrgCode(String turnoutOrgCode) {
            this.turnoutOrgCode = turnoutOrgCode;
        }

        public String getSendCityCode() {
            return sendCityCode;
        }

        public void setSendCityCode(String sendCityCode) {
            this.sendCityCode = sendCityCode;
        }

        public String getRecCountyCode() {
            return recCountyCode;
        }

        public void setRecCountyCode(String recCountyCode) {
            this.recCountyCode = recCountyCode;
        }

        public String getTurnoutOrgName() {
            return turnoutOrgName;
        }

        public void setTurnoutOrgName(String turnoutOrgName) {
            this.turnoutOrgName = turnoutOrgName;
        }

        public String getSendCityName() {
            return sendCityName;
        }

        public void setSendCityName(String sendCityName) {
            this.sendCityName = sendCityName;
        }

        public boolean isFeeFlag() {
            return feeFlag;
        }

        public void setFeeFlag(boolean feeFlag) {
            this.feeFlag = feeFlag;
        }

        public String getSendUserName() {
            return sendUserName;
        }

        public void setSendUserName(String sendUserName) {
            this.sendUserName = sendUserName;
        }

        public String getRecMobile() {
            return recMobile;
        }

        public void setRecMobile(String recMobile) {
            this.recMobile = recMobile;
        }

        /**
         * Null until set. Nothing here requires it to be filled when any flag is set, so callers
         * should not infer status from it alone.
         */
        public String getFailReason() {
            return failReason;
        }

        public void setFailReason(String failReason) {
            this.failReason = failReason;
        }

        public String getSendTelephone() {
            return sendTelephone;
        }

        public void setSendTelephone(String sendTelephone) {
            this.sendTelephone = sendTelephone;
        }

        public String getSendProvinceCode() {
            return sendProvinceCode;
        }

        public void setSendProvinceCode(String sendProvinceCode) {
            this.sendProvinceCode = sendProvinceCode;
        }

        public String getRecAddress() {
            return recAddress;
        }

        public void setRecAddress(String recAddress) {
            this.recAddress = recAddress;
        }

        public double getGoodsPayment() {
            return goodsPayment;
        }

        public void setGoodsPayment(double goodsPayment) {
            this.goodsPayment = goodsPayment;
        }

        public String getChildBillCode() {
            return childBillCode;
        }

        public void setChildBillCode(String childBillCode) {
            this.childBillCode = childBillCode;
        }

        public String getSendCountyName() {
            return sendCountyName;
        }

        public void setSendCountyName(String sendCountyName) {
            this.sendCountyName = sendCountyName;
        }

        public String getLastModifiedDate() {
            return lastModifiedDate;
        }

        public void setLastModifiedDate(String lastModifiedDate) {
            this.lastModifiedDate = lastModifiedDate;
        }

        /**
         * Returns false when unset. This is the only boolean in this class read through a
         * get-prefixed accessor.
         */
        public boolean getPrintFlag() {
            return printFlag;
        }

        public void setPrintFlag(boolean printFlag) {
            this.printFlag = printFlag;
        }

        public String getLastModifiedBy() {
            return lastModifiedBy;
        }

        public void setLastModifiedBy(String lastModifiedBy) {
            this.lastModifiedBy = lastModifiedBy;
        }

        public String getRecOrgCode() {
            return recOrgCode;
        }

        public void setRecOrgCode(String recOrgCode) {
            this.recOrgCode = recOrgCode;
        }

        public String getBillCode() {
            return billCode;
        }

        public void setBillCode(String billCode) {
            this.billCode = billCode;
        }

        public String getRecProvinceCode() {
            return recProvinceCode;
        }

        public void setRecProvinceCode(String recProvinceCode) {
            this.recProvinceCode = recProvinceCode;
        }

        public String getTurnoutTime() {
            return turnoutTime;
        }

        public void setTurnoutTime(String turnoutTime) {
            this.turnoutTime = turnoutTime;
        }

        /**
         * Returns 0.0 when unset, unlike the Double-based NewBillVo.getInsuranceValue, which
         * returns null in that case.
         */
        public double getInsuranceValue() {
            return insuranceValue;
        }

        public void setInsuranceValue(double insuranceValue) {
            this.insuranceValue = insuranceValue;
        }

        public double getToPayment() {
            return toPayment;
        }

        public void setToPayment(double toPayment) {
            this.toPayment = toPayment;
        }

        public String getRecOrgName() {
            return recOrgName;
        }

        public void setRecOrgName(String recOrgName) {
            this.recOrgName = recOrgName;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public String getPeerCode() {
            return peerCode;
        }

        public void setPeerCode(String peerCode) {
            this.peerCode = peerCode;
        }

        public String getRecCountyName() {
            return recCountyName;
        }

        public void setRecCountyName(String recCountyName) {
            this.recCountyName = recCountyName;
        }

        /**
         * Returns the text as stored. Feeding it to NewBillVo.setRecRegionalType(int) needs
         * Integer.parseInt, which throws NumberFormatException on non-numeric text.
         */
        public String getRecRegionalType() {
            return recRegionalType;
        }

        public void setRecRegionalType(String recRegionalType) {
            this.recRegionalType = recRegionalType;
        }

        /**
         * Set independently of createdOrgCode; nothing in this class keeps the name and the code
         * consistent with each other.
         */
        public String getCreatedOrgName() {
            return createdOrgName;
        }

        public void setCreatedOrgName(String createdOrgName) {
            this.createdOrgName = createdOrgName;
        }

    }

}
