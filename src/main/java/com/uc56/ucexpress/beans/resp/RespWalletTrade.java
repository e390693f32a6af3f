/*
 * Wallet trade history as a list of groups, each with its own list of RespDataWalletTrade entries,
 * plus the number of pages.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

import java.io.Serializable;
import java.util.List;

public class RespWalletTrade extends RespBase {
    /**
     * The entries sit two levels deep: call getList, then getHistrade on each group. Either level
     * may be null.
     */
    private List<WalletTradeList> list;
    private int totalPage;

    public List<WalletTradeList> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * One group of the trade history.
     */
    public static class WalletTradeList implements Serializable {
        private List<RespDataWalletTrade> histrade;

        public List<RespDataWalletTrade> getHistrade() {
            return histrade;
        }
    }
}
