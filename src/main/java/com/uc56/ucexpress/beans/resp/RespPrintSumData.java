/*
 * Holds one bill's print summary, that is the bill code, print count, print type and last print
 * time, all kept as strings with no parsing or checks.
 */
package com.uc56.ucexpress.beans.resp;

public class RespPrintSumData {
    private String printNum;
    private String printType;
    private String lastPrintTime;
    private String billCode;

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getPrintType() {
        return printType;
    }

    public void setPrintType(String printType) {
        this.printType = printType;
    }

    public String getLastPrintTime() {
        return lastPrintTime;
    }

    public void setLastPrintTime(String lastPrintTime) {
        this.lastPrintTime = lastPrintTime;
    }

    public String getPrintNum() {
        return printNum;
    }

    public void setPrintNum(String printNum) {
        this.printNum = printNum;
    }
}
