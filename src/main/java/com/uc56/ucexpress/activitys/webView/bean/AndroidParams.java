/*
 * Generic reply to the web page: a status code that starts at 1, a message, a typed payload, and
 * the id of the JavaScript callback the reply belongs to.
 */
package com.uc56.ucexpress.activitys.webView.bean;

public class AndroidParams<T> {
    private int code = 1;
    private String message;
    private T data;
    private String jsCallBackId;

    public AndroidParams() {
    }

    public AndroidParams(String jsCallBackId) {
        this.jsCallBackId = jsCallBackId;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getJsCallBackId() {
        return jsCallBackId;
    }

    public void setJsCallBackId(String jsCallBackId) {
        this.jsCallBackId = jsCallBackId;
    }
}
