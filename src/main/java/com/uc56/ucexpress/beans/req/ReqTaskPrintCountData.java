/*
 * Getter-and-setter bean holding a bill code and a print type. Unlike the other classes here it
 * does not extend ReqBase and has no request id.
 */
package com.uc56.ucexpress.beans.req;

public class ReqTaskPrintCountData {
    private String billCode;
    private String  printType;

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
}
