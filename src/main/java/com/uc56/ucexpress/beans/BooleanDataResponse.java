/*
 * A server reply whose data is a flag; it stays false when the reply has none.
 */
package com.uc56.ucexpress.beans;

import com.uc56.ucexpress.beans.base.RespBase;

public class BooleanDataResponse extends RespBase {
    private boolean data;

    public boolean getData() {
        return data;
    }
}
