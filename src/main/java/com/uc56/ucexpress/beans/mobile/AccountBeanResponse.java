/*
 * Holds an integer result code alongside a list of account beans.
 */
package com.uc56.ucexpress.beans.mobile;

import java.util.List;

public class AccountBeanResponse {
    public int code;
    public List<AccountBean> data;
}
