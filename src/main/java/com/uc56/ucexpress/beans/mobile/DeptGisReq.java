/*
 * A serializable set of receive and arrive district codes, address, source department code,
 * business source and waybill number.
 */
package com.uc56.ucexpress.beans.mobile;

import java.io.Serializable;

public class DeptGisReq implements Serializable {
    public String receiveDiscrictCode;
    public String arriveDiscrictCode;
    public String address;
    public String sourceDeptCode;
    public String bizsource;
    /**
     * 运单号
     */
    public String waybillNo;
}
