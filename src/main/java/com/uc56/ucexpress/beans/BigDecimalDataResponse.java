/*
 * A server reply whose data is a decimal number, kept as BigDecimal so amounts keep their exact
 * digits.
 */
package com.uc56.ucexpress.beans;

import com.uc56.ucexpress.beans.base.RespBase;

import java.math.BigDecimal;

public class BigDecimalDataResponse extends RespBase {
    private BigDecimal data;

    public BigDecimal getData() {
        return data;
    }
}
