/*
 * Holds three counts of undelivered parcels as strings in a serializable payload, and reports
 * whether any of them is above zero.
 */
package com.uc56.ucexpress.beans.resp;

import com.thinkcore.utils.TStringUtils;

import java.io.Serializable;

public class RespUnDelivery330Data implements Serializable {
    private String noSignNum = "";// 未签收（会出现问题）
    private String noSignNoProblem= "";// 未签收和无问题（异常件）
    private String waitSignNum= "";// 配送中

    public String getNoSignNum() {
        return noSignNum;
    }

    public void setNoSignNum(String noSignNum) {
        this.noSignNum = noSignNum;
    }

    public String getNoSignNoProblem() {
        return noSignNoProblem;
    }

    public void setNoSignNoProblem(String noSignNoProblem) {
        this.noSignNoProblem = noSignNoProblem;
    }

    public String getWaitSignNum() {
        return waitSignNum;
    }

    public void setWaitSignNum(String waitSignNum) {
        this.waitSignNum = waitSignNum;
    }

    /**
     * True when at least one count, parsed with TStringUtils.toInt, is positive; e.g. "0", "0",
     * "3" gives true and "0", "0", "0" gives false.
     */
    public boolean isValidData() {
        return TStringUtils.toInt(noSignNum) > 0 ||
                TStringUtils.toInt(noSignNoProblem) > 0 ||
                TStringUtils.toInt(waitSignNum) > 0;
    }
}
