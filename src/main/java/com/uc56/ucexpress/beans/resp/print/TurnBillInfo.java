/*
 * Holds the data for printing a transferred waybill: sender, receiver, goods, payment,
 * bank-collection, warehouse and reservation fields, plus a list of child waybills. Most values
 * are strings even where they hold numbers, so callers parse them and must handle null. Unlike
 * RespwaybillprintingData, rpFlag, gpFlag and the child-code request flag are booleans here.
 * interceptionType, sendAccOrgId and trunBill appear only in this class.
 */
package com.uc56.ucexpress.beans.resp.print;

import java.io.Serializable;
import java.util.List;

public class TurnBillInfo implements Serializable {
    private String goodsCategory;
    private String createTime;
    private String billCode;
    private String senderPhone;
    private String senderMobile;
    private String partnerId;
    private String senderName;
    private String senderProvince;
    private String senderCity;
    private String senderCounty;
    private String senderAddress;
    private String receiverProvince;
    private String receiverCity;
    private String receiverCounty;
    private String receiverAddress;
    private String receiverName;
    private String receiverPhone;
    private String receiverMobile;
    /**
     * Piece count as text: parse it before arithmetic, for example "2" to 2, and handle null.
     */
    private String totalCount;
    private String parentBillCode;
    private String goodsName;
    private String backBillCode;
    /**
     * Weight as text, so string order is not numeric order: "9.5" sorts after "10.0".
     */
    private String goodsWeight;
    /**
     * Payee and the four bank fields after it form one collection-account block, and any of them
     * can be null.
     */
    private String payee;
    private String bankCardNumber;
    private String bankName;
    private String subBranch;
    private String bankCardType;
    private String checkSendOrgFlag;
    private String invoiceMoney;
    private String remark;
    private String mappingCode;
    /**
     * Primitive boolean, so an unset value reads as false.
     */
    private boolean appreciation;
    /**
     * Present here but not in RespwaybillprintingData, like sendAccOrgId and trunBill.
     */
    private String interceptionType;
    private String sendAccOrgId;
    /**
     * Boolean flag paired with rpCarriage; false covers both an explicit false and a missing
     * value.
     */
    private boolean rpFlag;
    private String rpCarriage;
    /**
     * Follows the same pattern as rpFlag, paired with gpCarriage.
     */
    private boolean gpFlag;
    private String gpCarriage;
    private String senderCompany;
    private String receiverCompany;
    /**
     * Payment type as a raw string; this class defines no set of allowed values.
     */
    private String payType;
    private String carriage;
    private String orderCode;
    private String productType;
    /**
     * Warehouse block of seven strings; each may be null on its own.
     */
    private String warehouseDoubleSegmentCode;
    private String warehouseTitle;
    private String warehouseOrgName;
    private String warehouseTypeName;
    private String warehouseAddress;
    private String warehouseName;
    private String warehouseOrderCode;
    private String reserveCode;
    /**
     * Reservation time is kept as unparsed text.
     */
    private String reserveTime;
    private String distributionCenterCode;
    private boolean trunBill;
    /**
     * Boolean here but a string in RespwaybillprintingData. Its getter is getIsChildCodeRequest,
     * so the bean property name is isChildCodeRequest.
     */
    private boolean isChildCodeRequest;
    /**
     * Child waybills to print. The list may be null, so check it before iterating.
     */
    private List<ChildInfo> printChildInfo;

    public String getGoodsCategory() {
        return goodsCategory;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getBillCode() {
        return billCode;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public String getSenderMobile() {
        return senderMobile;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderProvince() {
        return senderProvince;
    }

    public String getSenderCity() {
        return senderCity;
    }

    public String getSenderCounty() {
        return senderCounty;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public String getReceiverProvince() {
        return receiverProvince;
    }

    public String getReceiverCity() {
        return receiverCity;
    }

    public String getReceiverCounty() {
        return receiverCounty;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getParentBillCode() {
        return parentBillCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getBackBillCode() {
        return backBillCode;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public String getPayee() {
        return payee;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public String getSubBranch() {
        return subBranch;
    }

    public String getBankCardType() {
        return bankCardType;
    }

    public String getCheckSendOrgFlag() {
        return checkSendOrgFlag;
    }

    public String getInvoiceMoney() {
        return invoiceMoney;
    }

    public String getRemark() {
        return remark;
    }

    public String getMappingCode() {
        return mappingCode;
    }

    public boolean isAppreciation() {
        return appreciation;
    }

    public String getInterceptionType() {
        return interceptionType;
    }

    public String getSendAccOrgId() {
        return sendAccOrgId;
    }

    /**
     * Named with get rather than is, though it returns a boolean; returns false when unset.
     */
    public boolean getRpFlag() {
        return rpFlag;
    }

    public String getRpCarriage() {
        return rpCarriage;
    }

    public boolean getGpFlag() {
        return gpFlag;
    }

    public String getGpCarriage() {
        return gpCarriage;
    }

    public String getSenderCompany() {
        return senderCompany;
    }

    public String getReceiverCompany() {
        return receiverCompany;
    }

    public String getPayType() {
        return payType;
    }

    public String getCarriage() {
        return carriage;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getProductType() {
        return productType;
    }

    public String getWarehouseDoubleSegmentCode() {
        return warehouseDoubleSegmentCode;
    }

    public String getWarehouseTitle() {
        return warehouseTitle;
    }

    public String getWarehouseOrgName() {
        return warehouseOrgName;
    }

    public String getWarehouseTypeName() {
        return warehouseTypeName;
    }

    public String getWarehouseAddress() {
        return warehouseAddress;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public String getWarehouseOrderCode() {
        return warehouseOrderCode;
    }

    public String getReserveCode() {
        return reserveCode;
    }

    public String getReserveTime() {
        return reserveTime;
    }

    public String getDistributionCenterCode() {
        return distributionCenterCode;
    }

    /**
     * Returns false when the field was never set, the same as an explicit false.
     */
    public boolean isTrunBill() {
        return trunBill;
    }

    public boolean getIsChildCodeRequest() {
        return isChildCodeRequest;
    }

    /**
     * Returns the stored list itself, so changes the caller makes alter this object.
     */
    public List<ChildInfo> getPrintChildInfo() {
        return printChildInfo;
    }

    /**
     * One child waybill to print: its code and its place among the pieces.
     */
    public static class ChildInfo implements Serializable {
        private String childCode;
        /**
         * The index is text, so sorting children by it as strings puts "10" before "2"; parse it
         * to int to order them.
         */
        private String index;

        public String getChildCode() {
            return childCode;
        }

        public String getIndex() {
            return index;
        }
    }
}
