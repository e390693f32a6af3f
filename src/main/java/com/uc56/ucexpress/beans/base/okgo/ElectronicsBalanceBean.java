/*
 * Response holding a list of ElectronBalance.BalanceInfos in data; the list is null unless
 * assigned, and setData keeps the caller's list itself rather than a copy.
 */
package com.uc56.ucexpress.beans.base.okgo;

import com.uc56.ucexpress.beans.resp.ElectronBalance;

import java.util.List;

/**
 * 查询电子面单余额
 */

public class ElectronicsBalanceBean extends BaseResp{
    public List<ElectronBalance.BalanceInfos> getData() {
        return data;
    }

    public void setData(List<ElectronBalance.BalanceInfos> data) {
        this.data = data;
    }

    private List<ElectronBalance.BalanceInfos> data;


}
