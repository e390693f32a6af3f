/*
 * Extends the base response with a DataBean of two integer counts, notifyCount and dealCount, each
 * 0 when not given; nothing here assigns data or the counts.
 */
package com.uc56.ucexpress.beans.other;

import com.uc56.ucexpress.beans.base.RespBase;

import java.io.Serializable;

public class AbnormalAppCount extends RespBase {

    public static class DataBean implements Serializable {
        private int notifyCount;
        private int dealCount;

        public int getNotifyCount() {
            return notifyCount;
        }

        public int getDealCount() {
            return dealCount;
        }
    }

    private DataBean data;

    public DataBean getData() {
        return data;
    }
}
