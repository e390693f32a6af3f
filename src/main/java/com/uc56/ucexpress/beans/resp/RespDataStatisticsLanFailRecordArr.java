/*
 * Wraps the list of scan-record items for a statistics entry. The list stays null until
 * setScanRecord is called, and the setter stores the caller's list reference.
 */
package com.uc56.ucexpress.beans.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class RespDataStatisticsLanFailRecordArr implements Serializable {
   private ArrayList<RespDataStatisticsFailRecordArrScanRecordItem> scanRecord;


    public ArrayList<RespDataStatisticsFailRecordArrScanRecordItem> getScanRecord() {
        return scanRecord;
    }

    public void setScanRecord(ArrayList<RespDataStatisticsFailRecordArrScanRecordItem> scanRecord) {
        this.scanRecord = scanRecord;
    }
}
