/*
 * Holds an account error message and a list of bill codes, both exposed through getters only; the
 * list getter returns the stored list itself.
 */
package com.uc56.ucexpress.beans.resp;

import java.io.Serializable;
import java.util.List;

public class RespOpenOrderChildData implements Serializable {
    private String accountErrorMsg;
    private List<String> billCodes;

    public String getAccountErrorMsg() {
        return accountErrorMsg;
    }

    public List<String> getBillCodes() {
        return billCodes;
    }
}
