/*
 * One accepted waybill of the day. It holds the carriage, child codes, scan code, back bill code,
 * pay type, sender name and address, several times, partner data, and three booleans for modify,
 * order fail and order success. Every field has a getter only, so the object is read-only to
 * outside code.
 */
package com.uc56.ucexpress.beans.resp;

import java.io.Serializable;
import java.util.List;

public class RespDataTodayAccepted implements Serializable {
    private String carriage;
    /**
     * Here the child codes arrive as a flat list of Strings, not wrapped entries. The getter
     * returns this same list, so changes made to the result change this object.
     */
    private List<String> childList;
    private String scanCode;
    /**
     * The three booleans read as false when absent. orderFail and orderSuccess are separate
     * fields, so nothing here stops both from being true or both from being false.
     */
    private boolean canModify;
    private String backBillCode;
    private String isNullCreateBIll;
    private String payType;
    private String gpCarriage;
    /**
     * hllPayStatus and isNullCreateBIll are Strings, so callers compare them as text rather than
     * testing a flag.
     */
    private String hllPayStatus;
    private String firstCenterArrivalTime;
    private String recordingEndTime;
    private String partnerName;
    private String sendCompany;
    private String sendName;
    private String sendProvince;
    private String sendCity;
    private String sendCounty;
    private String sendDetailAddress;
    private String createTime;
    private boolean orderFail;
    private boolean orderSuccess;
    private String partnerIdentification;
    private String printTime;

    public String getCarriage() {
        return carriage;
    }

    public List<String> getChildList() {
        return childList;
    }

    public String getScanCode() {
        return scanCode;
    }

    public boolean getCanModify() {
        return canModify;
    }

    public String getBackBillCode() {
        return backBillCode;
    }

    public String getIsNullCreateBIll() {
        return isNullCreateBIll;
    }

    public String getPayType() {
        return payType;
    }

    public String getGpCarriage() {
        return gpCarriage;
    }

    public String getHllPayStatus() {
        return hllPayStatus;
    }

    public String getFirstCenterArrivalTime() {
        return firstCenterArrivalTime;
    }

    public String getRecordingEndTime() {
        return recordingEndTime;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getSendCompany() {
        return sendCompany;
    }

    public String getSendName() {
        return sendName;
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

    public String getCreateTime() {
        return createTime;
    }

    public boolean isOrderFail() {
        return orderFail;
    }

    public boolean isOrderSuccess() {
        return orderSuccess;
    }

    public String getPartnerIdentification() {
        return partnerIdentification;
    }

    public String getPrintTime() {
        return printTime;
    }
}
