/*
 * A RespBase response whose payload is a plain list of reason strings, which may be null.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

import java.util.List;

public class RespStayReason extends RespBase {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
