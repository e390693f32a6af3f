/*
 * A server reply whose data is a whole number. It is boxed, so it is null when absent.
 */
package com.uc56.ucexpress.beans;

import com.uc56.ucexpress.beans.base.RespBase;

public class IntegerDataResponse extends RespBase {
    private Integer data;

    public Integer getData() {
        return data;
    }
}
