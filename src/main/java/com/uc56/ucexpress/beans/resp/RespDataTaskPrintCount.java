/*
 * Carries the print record of one waybill: its bill code, print type, print count and bill
 * creation time, all kept as strings.
 */
package com.uc56.ucexpress.beans.resp;

import java.io.Serializable;

public class RespDataTaskPrintCount implements Serializable{
    private String billCode;
    private String printType; //串值	S	Y	面单打印类型 01一般面单、02格口面单、03转运面单、04中转面单、05电子签收单、06集包标签、07交接单
    /**
     * The count arrives as a string, so callers must parse it before doing arithmetic and must
     * handle null or non-numeric text.
     */
    private String printNum; //	串值	N	打印次数
    private String crtBillTime; //	S	Y	创建面单时间
    public String getBillCode() {
        return billCode;
    }
    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }
    public String getPrintType() {
        return printType;
    }
    public void setPrintType(String printType) {
        this.printType = printType;
    }
    public String getPrintNum() {
        return printNum;
    }
    public void setPrintNum(String printNum) {
        this.printNum = printNum;
    }
    public String getCrtBillTime() {
        return crtBillTime;
    }
    public void setCrtBillTime(String crtBillTime) {
        this.crtBillTime = crtBillTime;
    }
}
