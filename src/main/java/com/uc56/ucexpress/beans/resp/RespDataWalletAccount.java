/*
 * Holds a wallet account's identifier and its three balances as floats.
 */
package com.uc56.ucexpress.beans.resp;

import java.io.Serializable;

public class RespDataWalletAccount implements Serializable {
    private String accountId;        //String    钱包帐号
    /**
     * The total-equals-available-plus-frozen rule in the field note is not enforced here: each
     * setter writes only its own field, so a caller that changes one balance must set the others
     * to keep them consistent.
     */
    private float accountMoney;    //float    总余额（=可提现+冻结）
    private float availMoney;        //float    可用余额
    private float lockMoney;        //float    冻结余额

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public float getAccountMoney() {
        return accountMoney;
    }

    public void setAccountMoney(float accountMoney) {
        this.accountMoney = accountMoney;
    }

    public float getAvailMoney() {
        return availMoney;
    }

    public void setAvailMoney(float availMoney) {
        this.availMoney = availMoney;
    }

    public float getLockMoney() {
        return lockMoney;
    }

    public void setLockMoney(float lockMoney) {
        this.lockMoney = lockMoney;
    }



}
