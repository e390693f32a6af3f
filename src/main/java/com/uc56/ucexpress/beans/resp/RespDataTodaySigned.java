/*
 * One signed waybill of the day: its bill code, money, signer and creation time, plus the sender's
 * and receiver's name, phone, province, city, county and address. All sixteen fields are Strings
 * with getters only, so instances are read-only to outside code.
 */
package com.uc56.ucexpress.beans.resp;

import java.io.Serializable;

public class RespDataTodaySigned implements Serializable {
    private String billCode;
    /**
     * money is a String, so it keeps the text it was filled with and must be parsed before any
     * sum. A null or malformed value fails only at that parse.
     */
    private String money;
    private String signMan;
    private String createTime;
    /**
     * The sender and receiver fields come in matching sets of name, phone, province, city, county
     * and address.
     */
    private String sendName;
    private String sendPhone;
    private String sendProvince;
    private String sendCity;
    private String sendCounty;
    private String sendAddress;
    private String receiverName;
    private String receiverPhone;
    private String receiverProvince;
    private String receiverCity;
    private String receiverCounty;
    private String receiverAddress;

    public String getBillCode() {
        return billCode;
    }

    public String getMoney() {
        return money;
    }

    public String getSignMan() {
        return signMan;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSendName() {
        return sendName;
    }

    public String getSendPhone() {
        return sendPhone;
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

    public String getSendAddress() {
        return sendAddress;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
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
}
