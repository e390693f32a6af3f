/*
 * Adds to RespBase one primitive boolean result, false when absent.
 */
package com.uc56.ucexpress.beans.collection;

import com.uc56.ucexpress.beans.base.RespBase;

public class CheckWaybillRes extends RespBase {
    private boolean data;

    public boolean isData() {
        return data;
    }
}
