/*
 * Generic wrapper that holds one RespBase subtype in the public response field.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class Resp<T extends RespBase>  {
    public T getResponse() {
        return response;
    }

    public T response;
}
