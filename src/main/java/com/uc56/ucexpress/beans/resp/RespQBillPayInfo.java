/*
 * Response exposing one payment info record, held under the thrPay field and readable only through
 * a getter.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class RespQBillPayInfo extends RespBase {

    private RespDataQBillPayInfo thrPay;

    public RespDataQBillPayInfo getThrPay() {
        return thrPay;
    }
}
