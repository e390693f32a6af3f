/*
 * Holds the print request read from the web page: order and waybill numbers, stowage and company
 * codes, destination station, template size, image URL, a reprint flag and an array of per-waybill
 * print beans. Most fields are plain getters and setters. toString joins the company code,
 * destination, single waybill number and the waybill-number array into one line.
 */
package com.uc56.ucexpress.activitys.webView.bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 打印
 */
public class PrintParams {
    private String orderNo;
    private String day;
    private String isReprint;
    private String imageUrl;
    private String templateSize;
    private String biz;
    /**
     * The getter hands out this array itself, not a copy, so a caller's changes to it are seen
     * here.
     */
    private H5WaybillPrintBean[] waybillList;
    private String[] waybillNos;
    private String stowageNo;
    private String compCode;
    private String waybillNo;
    private String forwardName;//目的站
    private String blueAddress;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getDay() {
        return day;
    }

    public H5WaybillPrintBean[] getWaybillList() {
        return waybillList;
    }

    public String getTemplateSize() {
        return templateSize;
    }

    public String getBlueAddress() {
        return blueAddress;
    }

    public String getBiz() {
        return biz;
    }

    public void setBiz(String biz) {
        this.biz = biz;
    }

    public String getIsReprint() {
        return isReprint;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String[] getWaybillNos() {
        return waybillNos;
    }

    public void setWaybillNos(String[] waybillNos) {
        this.waybillNos = waybillNos;
    }

    public String getStowageNo() {
        return stowageNo;
    }

    public void setStowageNo(String stowageNo) {
        this.stowageNo = stowageNo;
    }

    public String getCompCode() {
        return compCode;
    }

    public void setCompCode(String compCode) {
        this.compCode = compCode;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public String getForwardName() {
        return forwardName;
    }

    public void setForwardName(String forwardName) {
        this.forwardName = forwardName;
    }

    @Override
    public String toString() {
        // A null waybillNos becomes an empty array, because Arrays.asList would throw on null; the
        // text then ends in [] instead.
        String[] nos = waybillNos == null ? new String[0] : waybillNos;
        List<String> ids = new ArrayList<String>(Arrays.asList(nos));
        // Example: compCode "A", forwardName "B", waybillNo null and waybillNos {"1","2"} give "A
        // B null [1, 2]"; a null field prints as the word null.
        return compCode + " " + forwardName + " " + waybillNo + " " + ids.toString();
    }
}
