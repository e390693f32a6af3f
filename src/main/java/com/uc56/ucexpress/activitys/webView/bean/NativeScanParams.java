package com.uc56.ucexpress.activitys.webView.bean;

/**
 * The result of a native scan handed to an H5 page.
 */
public class NativeScanParams {
    private Object result;

    public void setResult(Object result) {
        this.result = result;
    }
}
