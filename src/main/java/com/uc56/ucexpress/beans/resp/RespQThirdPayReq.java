/*
 * Response exposing one third-party pay request record, read from the thrPay field through a
 * getter only.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class RespQThirdPayReq extends RespBase {

    private RespDataQThirdPayReq thrPay;

    public RespDataQThirdPayReq getThrPay() {
        return thrPay;
    }

}
