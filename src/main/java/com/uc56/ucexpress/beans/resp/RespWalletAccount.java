/*
 * Response wrapper over RespBase that exposes the wallet account data as account, through
 * getAccount and setAccount.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

/**
 * 获得钱包账户信息 返回
 */
public class RespWalletAccount extends RespBase {

    private static final String SPACE = " ";

    private RespDataWalletAccount account;

    public RespDataWalletAccount getAccount() {
        return account;
    }

    public void setAccount(RespDataWalletAccount account) {
        this.account = account;
    }

}
