package com.uc56.ucexpress.activitys.webView.bean;

import java.util.List;

/**
 * A waybill an H5 page asks to print, with its child waybills.
 */
public class H5WaybillPrintBean {
    private String waybillNo;
    private List<String> childNoList;

    public String getWaybillNo() {
        return waybillNo;
    }

    public List<String> getChildNoList() {
        return childNoList;
    }
}
