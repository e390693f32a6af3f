package com.uc56.ucexpress.activitys.webView.bean;

/**
 * The files picked for an H5 page: their addresses and ids.
 */
public class FilePickerParams {
    private String[] urls;
    private String[] fileIds;

    public void setUrls(String[] urls) {
        this.urls = urls;
    }

    public void setFileIds(String[] fileIds) {
        this.fileIds = fileIds;
    }
}
