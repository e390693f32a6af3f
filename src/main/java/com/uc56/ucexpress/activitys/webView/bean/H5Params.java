package com.uc56.ucexpress.activitys.webView.bean;

/**
 * A call from an H5 page: the action, its parameters (any JSON) and the id of the callback to answer.
 */
public class H5Params {
    private String action;
    private Object params;
    private String jsCallBackId;

    public String getAction() {
        return action;
    }

    public Object getParams() {
        return params;
    }

    public String getJsCallBackId() {
        return jsCallBackId;
    }
}
