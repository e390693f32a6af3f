/*
 * Holds one scan record: scan code, type and date, next and creating site, creating employee, and
 * optional transport type, area, weight, time, remark, data code and picture. Four constructors
 * fill different subsets and leave the rest null, or 0 for weight. Each of the thirteen fields has
 * a setter, so callers can fill the remaining ones afterwards, and there are no getters.
 */
package com.uc56.ucexpress.beans.req;

import java.util.Date;

public class ReqDatacrtScan {
    private String scanCode;
    private String scanType;
    private String scanDate;
    private String nextSite;
    private String crtSite;
    private String crtEmp;

    private String transType;

    //    TRANS-TYPE    否    出境到件交接使用的：TG  过货
    // CY  场地空运/高铁 ZY自营空运  NOTRANS不运输 KJSEND快件发送
    private String recArea;
    //    REC——AREA    否    出境运输交接扫描区域 : S1 S2 T1 T2 SH MZ KJ
    private int weight;
    //    weight    否    包裹重量 : 单位克
    private Date crtTime;//时间戳
    private String remark;//	scan	是	备注
    private String dataCode;//	scan	是	订单号
    private String scanPic;//	scan	是	图片（base64）

    /**
     * The full constructor places transType before nextSite and dataCode near the end, whereas the
     * shorter forms take dataCode as their second argument.
     */
    public ReqDatacrtScan(String scanCode, String scanType, String scanDate, String transType, String nextSite,
                          String recArea, int weight, String crtSite, String crtEmp, Date crtTime, String remark, String dataCode,
                          String scanPic) {

        this.scanCode = scanCode;
        this.scanType = scanType;
        this.scanDate = scanDate;
        this.transType = transType;
        this.nextSite = nextSite;
        this.recArea = recArea;
        this.weight = weight;
        this.crtSite = crtSite;
        this.crtEmp = crtEmp;
        this.crtTime = crtTime;
        this.remark = remark;
        this.dataCode = dataCode;
        this.scanPic = scanPic;

    }

    /**
     * The six-string form leaves transType, recArea, crtTime, remark, dataCode and scanPic null
     * and weight at 0.
     */
    public ReqDatacrtScan(String scanCode, String scanType, String scanDate, String nextSite, String crtSite, String crtEmp) {

        this.scanCode = scanCode;
        this.scanType = scanType;
        this.scanDate = scanDate;
        this.nextSite = nextSite;
        this.crtSite = crtSite;
        this.crtEmp = crtEmp;

    }

    /**
     * The eight-string form takes recArea, with dataCode as the second argument; because every
     * parameter is a String, values passed in the wrong order still compile.
     */
    public ReqDatacrtScan(String scanCode, String dataCode, String scanType, String scanDate, String nextSite, String recArea, String crtSite, String crtEmp) {

        this.scanCode = scanCode;
        this.scanType = scanType;
        this.scanDate = scanDate;
        this.recArea = recArea;
        this.crtSite = crtSite;
        this.crtEmp = crtEmp;
        this.nextSite = nextSite;
        this.dataCode = dataCode;
    }

    /**
     * The seven-string form matches the eight-string one without recArea, which stays null. The
     * overloads differ only in argument count, so adding or dropping an argument picks another
     * one: (code, type, date, next, site, emp) reaches the six-string form, while (code, data,
     * type, date, next, site, emp) reaches this one.
     */
    public ReqDatacrtScan(String scanCode, String dataCode, String scanType, String scanDate, String nextSite, String crtSite, String crtEmp) {

        this.scanCode = scanCode;
        this.scanType = scanType;
        this.scanDate = scanDate;
        this.crtSite = crtSite;
        this.crtEmp = crtEmp;
        this.nextSite = nextSite;
        this.dataCode = dataCode;
    }

    public void setScanCode(String scanCode) {
        this.scanCode = scanCode;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }

    public void setScanDate(String scanDate) {
        this.scanDate = scanDate;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public void setNextSite(String nextSite) {
        this.nextSite = nextSite;
    }

    public void setRecArea(String recArea) {
        this.recArea = recArea;
    }

    /**
     * Weight is an int, and its field note gives the unit as grams, so a caller with 1.25 kg
     * passes 1250.
     */
    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setCrtSite(String crtSite) {
        this.crtSite = crtSite;
    }

    public void setCrtEmp(String crtEmp) {
        this.crtEmp = crtEmp;
    }

    /**
     * Stores the given Date reference itself, so later changes to that Date object show up in this
     * record.
     */
    public void setCrtTime(Date crtTime) {
        this.crtTime = crtTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setDataCode(String dataCode) {
        this.dataCode = dataCode;
    }

    public void setScanPic(String scanPic) {
        this.scanPic = scanPic;
    }
}
