/*
 * Holds the sender and consignee contact, address-code and identity fields for one waybill. It is
 * used as WaybillSaveBean.receiveAddress and, in WaybillApply, as both the old and the new address
 * of a change.
 */
package com.uc56.ucexpress.beans.waybill;

import java.io.Serializable;

public class WaybillSaveReceiveAddress implements Serializable {
    public int consigneePhoneType;
    public int sendPhoneType;
    public int recordVersion;
    public String sendAddressCode;
    public String consigneeIdCardNumber;
    public String consigneeAddressCode;
    public String consigneeCompName;
    public String consigneePhone;
    public String consigneeAddress;
    public String consignee;
    public String senderAddress;
    public String sendPhone;
    public String selfTakerType;
    public String sendCompName;
    public String sender;
    public String idCardNumber;
    /**
     * A separate field from sendAddressCode above; nothing in this class keeps the two values in
     * step.
     */
    public String sendAdddressCode;
    public String consignCode;
    public String villageCode;
    public String villageName;
    public String waybillNo;
    public String column2;
    public String column3;
}
