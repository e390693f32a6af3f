/*
 * Serializable bag of public fields for one service on a saved waybill: service type code, in and
 * out fee amounts, insurance type, bank and repayment details, plus generic attribute and column
 * slots. There are no accessors, and amounts stay strings.
 */
package com.uc56.ucexpress.beans.waybill;

import java.io.Serializable;

public class WaybillSaveService implements Serializable {
    public String serviceTypeCode;
    public String attribute1;
    public String inFeeAmt;
    public String column6;
    public String column1;
    public String attribute7;
    public String attribute8;
    public String attribute9;
    public String attribute3;
    public String attribute4;
    public String bankName;
    public String repaymentAging;
    public String outFeeAmt;
    public String attribute2;
    public String attribute5;
    public String column2;
    public String column3;
    public String column4;
    public String column5;
    public String waybillNo;
    public String insureType;
    public String attribute6;

    public String attribute10;
    public String column7;
    public String column8;
    /**
     * The only int field, 0 when never assigned.
     */
    public int biRecordVersion;
}
