/*
 * Response wrapper exposing the couponVerify payload through getData; no setter is declared.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class RespWxCoupon extends RespBase {
    private RespWxCouponData couponVerify;

    public RespWxCouponData getData() {
        return couponVerify;
    }
}
