/*
 * A configuration entry with an id and its value as a string, which callers must parse themselves.
 */
package com.uc56.ucexpress.beans.resp.wallet;

import java.io.Serializable;

public class RespUwWithdrawThresholdData implements Serializable {
    private String id;
    private String configValue;

    public String getId() {
        return id;
    }

    public String getConfigValue() {
        return configValue;
    }
}
