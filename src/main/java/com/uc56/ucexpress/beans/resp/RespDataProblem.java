/*
 * Describes one problem record: an id, the state text shown, a date, content, a numeric state and
 * a reason. Setters exist only for id, date, state and billCode.
 */
package com.uc56.ucexpress.beans.resp;

import java.io.Serializable;

public class RespDataProblem implements Serializable {
    private String id;
    private String stateShow;
    private String date;
    private String content;
    /**
     * This is an int, so a missing state reads as 0. stateShow holds the shown text separately,
     * and nothing here keeps the two in step.
     */
    private int state;
    private String reason;

    public String getId() {
        return id;
    }

    public String getStateShow() {
        return stateShow;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }

    public int getState() {
        return state;
    }

    public String getReason() {
        return reason;
    }

    private String billCode;

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setState(int state) {
        this.state = state;
    }
}
