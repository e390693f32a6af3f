/*
 * One wallet transaction record: the amount, a text label for its data source, the trade id and
 * the creation time, all as strings.
 */
package com.uc56.ucexpress.beans.resp.wallet;

import java.io.Serializable;

public class RespUwDealRecordData implements Serializable {
    /**
     * Money kept as text, so it must be parsed before amounts are added.
     */
    private String tradeMoney;
    private String dataSourceString;
    private String tradeId;
    private String createTime;

    public String getTradeMoney() {
        return tradeMoney;
    }

    public String getDataSourceString() {
        return dataSourceString;
    }

    public String getTradeId() {
        return tradeId;
    }

    public String getCreateTime() {
        return createTime;
    }
}
