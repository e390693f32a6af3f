package com.uc56.ucexpress.activitys.webView.bean;

/**
 * Result object for a web view call. code starts at 1 and nothing in this class changes it;
 * jsCallBackId is carried through as given.
 */
public class AndroidParams {
    private int code = 1;
    private String message;
    private Object data;
    private String jsCallBackId;

    public AndroidParams() {
    }

    public AndroidParams(String jsCallBackId) {
        this.jsCallBackId = jsCallBackId;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getJsCallBackId() {
        return jsCallBackId;
    }

    public void setJsCallBackId(String jsCallBackId) {
        this.jsCallBackId = jsCallBackId;
    }
}
