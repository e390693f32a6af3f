/*
 * Extends the shared scan record with per-item fields: a should flag, a scan date, next-site and
 * assets codes, an over-length flag and a vehicle number. isScaned works out the scanned state
 * from scanDate each time it is called rather than storing it.
 */
package com.uc56.ucexpress.beans.resp.pda;

import android.text.TextUtils;

public class PdaDiffScanData extends RespPdaScanData {

    private boolean isShould = false;
    private String scanDate;
    /**
     * These four start as "" rather than null, so their getters return "" until a setter stores
     * something else, null included.
     */
    private String dataCode = "";//运单号
    private String nextSitCode = "";//下一站
    private String nextSitCodeName = "";//下一站名称
    private String assetsCode = "";//车厢号码

    /**
     * Boxed, so it stays null until set.
     */
    private Integer overLengthFlag;//超长标识
    private String vehicleNumber;//车牌号码

    public boolean isShould() {
        return isShould;
    }

    public void setShould(boolean should) {
        isShould = should;
    }

    public boolean isScaned() {
        // TextUtils.isEmpty treats null and "" alike, so an unset or empty scanDate reads as not
        // scanned; any other text counts as scanned.
        return !TextUtils.isEmpty(scanDate);
    }

    public String getScanDate() {
        return scanDate;
    }

    public void setScanDate(String scanDate) {
        this.scanDate = scanDate;
    }

    public String getDataCode() {
        return dataCode;
    }

    public void setDataCode(String dataCode) {
        this.dataCode = dataCode;
    }

    public String getNextSitCode() {
        return nextSitCode;
    }

    public void setNextSitCode(String nextSitCode) {
        this.nextSitCode = nextSitCode;
    }

    public String getNextSitCodeName() {
        return nextSitCodeName;
    }

    public void setNextSitCodeName(String nextSitCodeName) {
        this.nextSitCodeName = nextSitCodeName;
    }

    public String getAssetsCode() {
        return assetsCode;
    }

    public void setAssetsCode(String assetsCode) {
        this.assetsCode = assetsCode;
    }

    public Integer getOverLengthFlag() {
        return overLengthFlag;
    }

    public void setOverLengthFlag(Integer overLengthFlag) {
        this.overLengthFlag = overLengthFlag;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }
}
