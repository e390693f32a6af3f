/*
 * Response wrapper that adds a SendMessageBackBean payload to RespBase; getData() returns null
 * until setData is called.
 */
package com.uc56.ucexpress.beans.base.okgo;

import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.other.SendMessageBackBean;

public class SendMessageDataBean extends RespBase {
    private SendMessageBackBean data;

    public SendMessageBackBean getData() {
        return data;
    }

    public void setData(SendMessageBackBean data) {
        this.data = data;
    }
}
