/*
 * A server reply whose data can take any shape, so it is read as an untyped Object.
 */
package com.uc56.ucexpress.beans;

import com.uc56.ucexpress.beans.base.RespBase;

public class AnyDataResponse extends RespBase {
    private Object data;

    public Object getData() {
        return data;
    }
}
