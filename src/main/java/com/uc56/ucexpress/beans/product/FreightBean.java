/*
 * Holds a freight quote as BigDecimal amounts plus a quote code. Only fee, calFee, resultFee and
 * schemeCode have setters, while data can only be read.
 */
package com.uc56.ucexpress.beans.product;

import java.math.BigDecimal;

public class  FreightBean {
    /**
     * Public and without accessors, unlike the other fields, so callers read and write it
     * directly.
     */
    public String calculationType;
    /**
     * 结果集数据
     */
    private BigDecimal data;
    // 总价
    private BigDecimal resultFee;
    // 基本运费
    private BigDecimal calFee;
    private BigDecimal fee;
    // 报价编码
    private String schemeCode;

    public String getSchemeCode() {
        return schemeCode;
    }

    public void setSchemeCode(String schemeCode) {
        this.schemeCode = schemeCode;
    }

    /**
     * data has no setter in this class, so this returns null unless something outside these
     * setters fills it.
     */
    public BigDecimal getData() {
        return data;
    }


    public BigDecimal getFee() {
        return fee;
    }

    public void setFee(BigDecimal fee) {
        this.fee = fee;
    }

    public BigDecimal getCalFee() {
        return calFee;
    }

    public void setCalFee(BigDecimal calFee) {
        this.calFee = calFee;
    }

    public BigDecimal getResultFee() {
        return resultFee;
    }

    public void setResultFee(BigDecimal resultFee) {
        this.resultFee = resultFee;
    }
}
