/*
 * Holds wallet account state: an id, the total, available and frozen balances as strings in fen,
 * the third-party account number and a payment-password flag string. Two boolean helpers derive
 * state from the raw strings. isTransAccountFlag checks whether thirdAccount is non-empty.
 * isTransPasswordFlag checks whether transPasswordFlag says true.
 */
package com.uc56.ucexpress.beans.resp.wallet;

import android.text.TextUtils;

import java.io.Serializable;

public class RespUwAccountData implements Serializable {
    private String accountId;
    private String accountMoney;//	账户总金额,返回的是分
    private String availMoney;//	账户可用金额，返回的是分
    private String lockMoney;//	账户冻结金额，返回的是分
    private String thirdAccount;//第三方开户资金账号，空-未开户，其他-开户成功
    private String transPasswordFlag;//是否设置过支付密码:true-设置过，false-未设置

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountMoney() {
        return accountMoney;
    }

    public void setAccountMoney(String accountMoney) {
        this.accountMoney = accountMoney;
    }

    public String getAvailMoney() {
        return availMoney;
    }

    public void setAvailMoney(String availMoney) {
        this.availMoney = availMoney;
    }

    public String getLockMoney() {
        return lockMoney;
    }

    public void setLockMoney(String lockMoney) {
        this.lockMoney = lockMoney;
    }

    public String getThirdAccount() {
        return thirdAccount;
    }

    public void setThirdAccount(String thirdAccount) {
        this.thirdAccount = thirdAccount;
    }

    public String getTransPasswordFlag() {
        return transPasswordFlag;
    }

    public void setTransPasswordFlag(String transPasswordFlag) {
        this.transPasswordFlag = transPasswordFlag;
    }

    /**
     * 转账开户
     *
     * @return true-已开户 false-未开户
     */
    public boolean isTransAccountFlag() {
        // TextUtils.isEmpty covers both null and "", so either one means the account is not
        // opened. Any other value, even whitespace, counts as opened.
        return !TextUtils.isEmpty(thirdAccount);
    }

    /**
     * 是否设置支付密码
     */
    public boolean isTransPasswordFlag() {
        // The emptiness check runs first, so equalsIgnoreCase is never called on null. "TRUE" or
        // "true" gives true, while "false", "1" or null give false.
        return !TextUtils.isEmpty(transPasswordFlag) && transPasswordFlag.equalsIgnoreCase("true");
    }
}
