/*
 * Weight details for one waybill: a bill flag, the weight as text, and the sending organisation's
 * name and code.
 */
package com.uc56.ucexpress.beans.resp.weightError;

import java.io.Serializable;

public class RespBillWeightInfoData implements Serializable {
    private String billFlag;
    /**
     * A string, so comparing weights numerically requires parsing first.
     */
    private String weight;
    private String sendOrgName;
    private String sendOrgCode;

    public String getBillFlag() {
        return billFlag;
    }

    public String getWeight() {
        return weight;
    }

    public String getSendOrgName() {
        return sendOrgName;
    }

    public String getSendOrgCode() {
        return sendOrgCode;
    }
}
