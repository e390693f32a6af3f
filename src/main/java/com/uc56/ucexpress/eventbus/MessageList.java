package com.uc56.ucexpress.eventbus;

import java.util.List;

/**
 * A list of values (waybill numbers) to hand back to the H5 page whose call carries jsCallBackId.
 */
public class MessageList {
    private String jsCallBackId;
    private List<String> list;

    public MessageList(String jsCallBackId, List<String> list) {
        this.jsCallBackId = jsCallBackId;
        this.list = list;
    }

    public String getJsCallBackId() {
        return jsCallBackId;
    }

    public List<String> getList() {
        return list;
    }
}
