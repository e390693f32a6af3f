/*
 * Payment QR code response extending RespBase with the image URL, address, business and order
 * numbers, fee amount, lostTime, creator codes and an Integer pay scene.
 */
package com.uc56.ucexpress.beans.stl;

import com.uc56.ucexpress.beans.base.RespBase;

public class QrCodeBean extends RespBase {
    public String codeImgUrl;
    public String qrAddress;
    public String bizNo;
    public String outOrderNo;
    public String feeAmt;
    public String lostTime;
    public String createrTime;
    public String userCode;
    public String deptCode;
    public Integer payScen;
}
