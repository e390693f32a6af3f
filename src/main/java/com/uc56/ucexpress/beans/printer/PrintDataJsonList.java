/*
 * Same envelope as PrintDataJson, but the payload is an array of JSONObject; getData hands back
 * the stored array reference itself, which may be null.
 */
package com.uc56.ucexpress.beans.printer;

import com.alibaba.fastjson.JSONObject;
import com.uc56.ucexpress.beans.base.RespBase;

public class PrintDataJsonList extends RespBase {
    private JSONObject[] data;

    public JSONObject[] getData(){
        return data;
    }
}
