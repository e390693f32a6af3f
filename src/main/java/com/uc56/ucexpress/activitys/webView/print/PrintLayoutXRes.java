/*
 * Response type that adds a single PrintLayout payload to the fields inherited from RespBase.
 */
package com.uc56.ucexpress.activitys.webView.print;

import com.uc56.ucexpress.beans.base.RespBase;

public class PrintLayoutXRes extends RespBase {

    private PrintLayout data;

    public PrintLayout getData() {
        return data;
    }

    public void setData(PrintLayout data) {
        this.data = data;
    }
}
