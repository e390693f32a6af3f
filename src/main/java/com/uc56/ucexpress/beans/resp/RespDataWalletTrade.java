/*
 * One wallet trade: a text field, an amount held as a long, and a creation time.
 */
package com.uc56.ucexpress.beans.resp;

import java.io.Serializable;

public class RespDataWalletTrade implements Serializable {
    private String dataString;
    /**
     * This is a long, so a missing amount reads as 0.
     */
    private long tradeMoney;
    private String createTime;

    public String getDataString() {
        return dataString;
    }

    public long getTradeMoney() {
        return tradeMoney;
    }

    public String getCreateTime() {
        return createTime;
    }
}
