/*
 * Extends the waybill-printing data for monthly statements, normalizing four boolean-like flags to
 * single letters and serving child bill info from its own list. Each flag override takes the
 * parent's value and maps "true" to "T" and "false" to "F", ignoring case. Anything else,
 * including null and empty, passes through unchanged, so "TRUE" becomes "T" while "Y" stays "Y".
 */
package com.uc56.ucexpress.beans.resp;

import android.text.TextUtils;

import java.util.List;

public class RespMonthlyStatementPrintData extends RespwaybillprintingData {
    private List<RespwaybillprintingData.billChildInfo> printChildInfo;

    @Override
    public String getIsChildCodeRequest() {
        String flag = super.getIsChildCodeRequest();
        // The emptiness check comes first so that a null flag never reaches equalsIgnoreCase,
        // which would throw.
        if(!TextUtils.isEmpty(flag) && flag.equalsIgnoreCase("true"))
            return "T";
        else if(!TextUtils.isEmpty(flag) && flag.equalsIgnoreCase("false"))
            return "F";
        else
            return flag;
    }

    @Override
    public String getBackBillFlag() {
        String falg = super.getBackBillFlag();
        if(!TextUtils.isEmpty(falg) && falg.equalsIgnoreCase("true"))
            return "T";
        else if(!TextUtils.isEmpty(falg) && falg.equalsIgnoreCase("false"))
            return "F";
        else
            return falg;
    }

    @Override
    public String getRpFlag() {
        String flag = super.getRpFlag();
        if(!TextUtils.isEmpty(flag) && flag.equalsIgnoreCase("true"))
            return "T";
        else if(!TextUtils.isEmpty(flag) && flag.equalsIgnoreCase("false"))
            return "F";
        else
            return flag;
    }

    @Override
    public String getGpFlag() {
        String flag = super.getGpFlag();
        if(!TextUtils.isEmpty(flag) && flag.equalsIgnoreCase("true"))
            return "T";
        else if(!TextUtils.isEmpty(flag) && flag.equalsIgnoreCase("false"))
            return "F";
        else
            return flag;
    }

    public List<billChildInfo> getPrintChildInfo() {
        return printChildInfo;
    }

    public void setPrintChildInfo(List<billChildInfo> printChildInfo) {
        this.printChildInfo = printChildInfo;
    }

    @Override
    public List<billChildInfo> getBillChildInfo() {
        // Overrides the parent's child-info getter, so printing code that reads it through the
        // parent type gets printChildInfo, not the parent's list.
        return printChildInfo;
    }
}
