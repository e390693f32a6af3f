/*
 * An okgo reply with the BaseResp head and one string of data, which is null when absent.
 */
package com.uc56.ucexpress.beans.base.okgo;

public class ElectronicsRechargeBean extends BaseResp {
    private String data;

    public String getData() {
        return data;
    }
}
