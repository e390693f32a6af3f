/*
 * Holds one scanned record for a statistics view. It carries print and creation times, scan and
 * order codes, sender and receiver names, phones and addresses, package, weight and volume,
 * charges, warehouse and reserve data, and child waybill codes. Almost every field is a String
 * with only a getter; createTime and childList are the two fields that outside code can set. The
 * child codes arrive wrapped in ListItem entries, each holding its codes in a field named string,
 * and getChildList flattens them into one list of codes.
 */
package com.uc56.ucexpress.beans.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespDataStatisticsFailRecordArrScanRecordItem implements Serializable {

    /**
     * One entry of the child list as the server sends it: the child waybill codes under "string".
     */
    public class ListItem implements Serializable {
        /**
         * This is null when an entry carries no codes; getChildList skips such entries rather than
         * failing.
         */
        private ArrayList<String> string;

        public void setString(ArrayList<String> string) {
            this.string = string;
        }
    }

    private String printTime;
    /**
     * isNullCreateBIll and its reason are Strings, not a boolean, so callers compare them as text.
     */
    private String isNullCreateBIll;
    private String isNullCreateBIllReason;
    private String scanCode;
    private String orderCode;
    private String createTime;
    private String sendCompany;
    private String sendName;
    private String partnerName;
    private String sendUserPhone;
    private String operateEmpName;
    private String operateEmpCode;
    private String sendProvince;
    private String sendCity;
    private String sendCounty;
    private String sendDetailAddress;
    private String recCompany;
    private String recName;
    private String recUserPhone;
    private String recProvince;
    private String recCity;
    private String recCounty;
    private String recDetailAddress;
    private String packageName;
    private String packageType;
    /**
     * Weight, volume and the two charge fields are Strings, so callers must parse them before any
     * arithmetic.
     */
    private String goodsWeight;
    private String goodsVolume;
    /**
     * The list stays in its wrapped form; read it through getChildList, which returns the codes
     * rather than these entries.
     */
    private ArrayList<ListItem> childList;
    private String backBillCode;
    private String recOrgStatus;
    private String recOrgName;
    private String payType;
    private String gpCarriage;
    private String carriage;
    private String productType;
    private String warehouseOrderCode;
    private String reserveCode;
    private String warehouseName;
    private String warehouseTypeName;
    private String reserveTimes;
    private String packageNum;
    private String id;

    public String getPrintTime() {
        return printTime;
    }

    public String getIsNullCreateBIll() {
        return isNullCreateBIll;
    }

    public String getIsNullCreateBIllReason() {
        return isNullCreateBIllReason;
    }

    public String getScanCode() {
        return scanCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * createTime is the only scalar field with a setter, so code can overwrite the time this
     * record shows.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSendCompany() {
        return sendCompany;
    }

    public String getSendName() {
        return sendName;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getSendUserPhone() {
        return sendUserPhone;
    }

    public String getOperateEmpName() {
        return operateEmpName;
    }

    public String getOperateEmpCode() {
        return operateEmpCode;
    }

    public String getSendProvince() {
        return sendProvince;
    }

    public String getSendCity() {
        return sendCity;
    }

    public String getSendCounty() {
        return sendCounty;
    }

    public String getSendDetailAddress() {
        return sendDetailAddress;
    }

    public String getRecCompany() {
        return recCompany;
    }

    public String getRecName() {
        return recName;
    }

    public String getRecUserPhone() {
        return recUserPhone;
    }

    public String getRecProvince() {
        return recProvince;
    }

    public String getRecCity() {
        return recCity;
    }

    public String getRecCounty() {
        return recCounty;
    }

    public String getRecDetailAddress() {
        return recDetailAddress;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageType() {
        return packageType;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public String getGoodsVolume() {
        return goodsVolume;
    }

    /**
     * The child waybill codes of all entries, or null when there is no child list.
     */
    public List<String> getChildList() {
        // A null list stays null so that callers can tell a missing child list from an empty one;
        // a list that is present but empty gives an empty result.
        if (childList == null) {
            return null;
        }
        // A new list is built on every call, so changing the result does not touch childList.
        List<String> codes = new ArrayList<>();
        for (ListItem item : childList) {
            // Null entries and entries whose string list is null are skipped. For example, the
            // entries [A,B], null and [C] give [A,B,C], in entry order.
            if (item != null && item.string != null) {
                codes.addAll(item.string);
            }
        }
        return codes;
    }

    public void setChildList(ArrayList<ListItem> childList) {
        this.childList = childList;
    }

    public String getBackBillCode() {
        return backBillCode;
    }

    public String getRecOrgStatus() {
        return recOrgStatus;
    }

    public String getRecOrgName() {
        return recOrgName;
    }

    public String getPayType() {
        return payType;
    }

    public String getGpCarriage() {
        return gpCarriage;
    }

    public String getCarriage() {
        return carriage;
    }

    public String getProductType() {
        return productType;
    }

    public String getWarehouseOrderCode() {
        return warehouseOrderCode;
    }

    public String getReserveCode() {
        return reserveCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public String getWarehouseTypeName() {
        return warehouseTypeName;
    }

    public String getReserveTimes() {
        return reserveTimes;
    }

    public String getPackageNum() {
        return packageNum;
    }

    public String getId() {
        return id;
    }
}
