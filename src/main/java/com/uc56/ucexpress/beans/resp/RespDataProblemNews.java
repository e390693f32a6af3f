/*
 * A read-only problem notice holding a bill code, a date, an id, a numeric state and a reason id.
 * The state is an int, so it reads as 0 when absent.
 */
package com.uc56.ucexpress.beans.resp;

import java.io.Serializable;

public class RespDataProblemNews implements Serializable {
    private String billCode;
    private String date;
    private String id;
    private int state;
    private String reasonId;

    public String getBillCode() {
        return billCode;
    }

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public String getReasonId() {
        return reasonId;
    }
}
