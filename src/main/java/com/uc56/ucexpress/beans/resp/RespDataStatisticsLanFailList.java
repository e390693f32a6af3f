/*
 * Holds one statistics response entry: a container of scan records plus two counters and a display
 * time, each set and read through plain accessors. The fields have no access modifier, so classes
 * in the same package can also read and write them directly.
 */
package com.uc56.ucexpress.beans.resp;

import java.io.Serializable;

public class RespDataStatisticsLanFailList implements Serializable {
    RespDataStatisticsLanFailRecordArr recordArr;
    int dashCount;
    int count;
    String showTime;

    public RespDataStatisticsLanFailRecordArr getRecordArr() {
        return recordArr;
    }

    public void setRecordArr(RespDataStatisticsLanFailRecordArr recordArr) {
        this.recordArr = recordArr;
    }

    public int getDashCount() {
        return dashCount;
    }

    public void setDashCount(int dashCount) {
        this.dashCount = dashCount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }
}
