/*
 * Wraps one back-bill scan record. RespDataExpressTrack keeps a list of these wrappers, one level
 * above the scan records.
 */
package com.uc56.ucexpress.beans.resp.waybill;

import java.io.Serializable;

public class RespBackBillScans implements Serializable {

    private RespDataBackBillScan BackBillScan;

    public RespDataBackBillScan getBackBillScan() {
        return BackBillScan;
    }

    public void setBackBillScan(RespDataBackBillScan BackBillScan) {
        this.BackBillScan = BackBillScan;
    }


}
