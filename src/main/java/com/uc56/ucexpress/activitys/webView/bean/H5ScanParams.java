package com.uc56.ucexpress.activitys.webView.bean;

/**
 * A scanned code handed to an H5 page; code 0 means read.
 */
public class H5ScanParams {
    private int code;
    private String text;

    public void setCode(int code) {
        this.code = code;
    }

    public void setText(String text) {
        this.text = text;
    }
}
