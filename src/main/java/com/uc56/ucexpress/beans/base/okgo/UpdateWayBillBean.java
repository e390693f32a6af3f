/*
 * Adds to BaseResp a list of entries, each exposing only an error-message String, with no setters
 * anywhere.
 */
package com.uc56.ucexpress.beans.base.okgo;

import java.io.Serializable;
import java.util.List;

public class UpdateWayBillBean extends BaseResp {

    public static class WayBill implements Serializable {
        private String errorMsg;

        public String getErrorMsg() {
            return errorMsg;
        }
    }

    private List<WayBill> data;

    /**
     * Returns the stored list itself rather than a copy, or null when never assigned.
     */
    public List<WayBill> getData() {
        return data;
    }

}
