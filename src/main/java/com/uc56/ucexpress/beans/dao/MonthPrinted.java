/*
 * Pairs a bill code with its printed flag, both held as text and read and written through getters
 * and setters.
 */
package com.uc56.ucexpress.beans.dao;

public class MonthPrinted {

    private String billCode;

    /**
     * The flag is a String, so callers compare text rather than a boolean.
     */
    private String isPrinted;

    public MonthPrinted() {
    }

    public MonthPrinted(String billCode, String isPrinted) {
        this.billCode = billCode;
        this.isPrinted = isPrinted;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getIsPrinted() {
        return isPrinted;
    }

    public void setIsPrinted(String isPrinted) {
        this.isPrinted = isPrinted;
    }
}
