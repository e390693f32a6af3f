/*
 * Response to an apply request, nested three deep: getData().getData().getError() yields the list
 * of failures, each with its fail reason.
 */
package com.uc56.ucexpress.beans.resp.online;

import com.uc56.ucexpress.beans.base.RespBase;

import java.io.Serializable;
import java.util.List;

public class ApplyTrunBean extends RespBase {
    private ApplyData data;

    public ApplyData getData() {
        return data;
    }

    /**
     * An intermediate wrapper holding one ApplyResult in a field also named data. Any level may be
     * null, so check each one before going deeper.
     */
    public static class ApplyData implements Serializable {
        private ApplyResult data;

        public ApplyResult getData() {
            return data;
        }
    }

    public static class ApplyResult implements Serializable {
        private List<ApplyError> error;

        public List<ApplyError> getError() {
            return error;
        }
    }

    public static class ApplyError implements Serializable {
        private String failReason;

        public String getFailReason() {
            return failReason;
        }
    }
}
