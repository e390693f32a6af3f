/*
 * Wraps a district sync answer. RespBase carries its status and message, and data holds one batch
 * of district records together with a total count.
 */
package com.uc56.ucexpress.ormlite.area;

import com.uc56.ucexpress.beans.base.RespBase;

import java.io.Serializable;
import java.util.List;

public class SyncDistrictResponse extends RespBase {
    private SyncDistrictData data;

    public SyncDistrictData getData() {
        return data;
    }

    public static class SyncDistrictData implements Serializable {
        private List<SyncDistrictBean> records;
        private int totalSize;

        public List<SyncDistrictBean> getRecords() {
            return records;
        }

        public int getTotalSize() {
            return totalSize;
        }
    }
}
