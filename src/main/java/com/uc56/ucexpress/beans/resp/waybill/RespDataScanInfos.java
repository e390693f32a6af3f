/*
 * Wraps a list of scan records; RespDataWaybill.isSpecialShaped skips any wrapper whose list is
 * null.
 */
package com.uc56.ucexpress.beans.resp.waybill;

import java.io.Serializable;
import java.util.List;

public class RespDataScanInfos implements Serializable {


    private List<RespDataScanInfo> scanInfo;

    public void setScanInfo(List<RespDataScanInfo> scanInfo) {
        this.scanInfo = scanInfo;
    }

    public List<RespDataScanInfo> getScanInfo() {
        return scanInfo;
    }


}
