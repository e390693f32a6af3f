package com.uc56.ucexpress.beans.other;

/**
 * Paging state for the wallet records, with the account, trade type and date as filters.
 */
public class WalletPageManger<T> extends PageManger<T> {
    private String accountId;
    private String tradeType;
    private String dateTime;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
