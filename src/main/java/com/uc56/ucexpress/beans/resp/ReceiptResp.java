/*
 * Extends RespBase with one String field, data, exposed by a getter only.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class ReceiptResp extends RespBase {
    private String data;

    public String getData() {
        return data;
    }
}
