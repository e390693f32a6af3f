/*
 * Response type extending RespBase whose payload is a single fastjson JSONObject, read only
 * through getData.
 */
package com.uc56.ucexpress.beans.printer;

import com.alibaba.fastjson.JSONObject;
import com.uc56.ucexpress.beans.base.RespBase;

public class PrintDataJson extends RespBase {
    private JSONObject data;

    public JSONObject getData(){
        return data;
    }
}
