/*
 * Response with a RespDataBackBill in data; only a getter is declared, so this class gives no way
 * to assign it.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class RespCheckBackBill extends RespBase {

    private RespDataBackBill data;

    public RespDataBackBill getData() {
        return data;
    }

}
