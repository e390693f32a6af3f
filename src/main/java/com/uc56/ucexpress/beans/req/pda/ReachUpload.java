/*
 * Groups a scan-list count with two string payloads, scanListValue and pdaScanVos, for an upload.
 * Each has a plain getter and setter, and none is checked.
 */
package com.uc56.ucexpress.beans.req.pda;

public class ReachUpload {

    /**
     * Set separately from scanListValue, so nothing ties this count to the string's contents. It
     * defaults to 0.
     */
    private int scanListCount;

    private String scanListValue;
    private String pdaScanVos;

    public int getScanListCount() {
        return scanListCount;
    }

    public void setScanListCount(int scanListCount) {
        this.scanListCount = scanListCount;
    }

    public String getPdaScanVos() {
        return pdaScanVos;
    }

    public void setPdaScanVos(String pdaScanVos) {
        this.pdaScanVos = pdaScanVos;
    }

    public String getScanListValue() {
        return scanListValue;
    }

    public void setScanListValue(String scanListValue) {
        this.scanListValue = scanListValue;
    }
}
