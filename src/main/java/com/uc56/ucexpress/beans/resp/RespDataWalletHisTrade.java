/*
 * Wraps the wallet's history of trades as a list of trade records. The list is null until set, and
 * the setter keeps the caller's list reference.
 */
package com.uc56.ucexpress.beans.resp;

import java.io.Serializable;
import java.util.List;

public class RespDataWalletHisTrade implements Serializable {
    private List<RespDataWalletTrade> histrade;

    public List<RespDataWalletTrade> getHistrade() {
        return histrade;
    }

    public void setHistrade(List<RespDataWalletTrade> histrade) {
        this.histrade = histrade;
    }
}
