/*
 * A response whose payload is typed as Object, so callers must check and cast it.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class ReverseArea extends RespBase {
    private Object data;

    public Object getData() {
        return data;
    }
}
