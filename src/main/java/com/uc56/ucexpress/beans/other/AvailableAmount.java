/*
 * Plain holder for amount data: a single maximum available amount, a department code with its
 * available balance, and a second department code with its own available balance. Each field is a
 * BigDecimal or String that stays null until a setter assigns it.
 */
package com.uc56.ucexpress.beans.other;

import java.math.BigDecimal;

public class AvailableAmount {

    //可用额度
    private BigDecimal singleMaxAvailableAmount;

    /**
     * 加盟商网点编号
     */
    private String deptCode;

    /**
     * 可用余额
     */
    private BigDecimal availableBalance;

    /**
     * 加盟商的加盟商网点编号
     */
    private String contractorDeptCode;

    /**
     * 加盟商的可用余额
     */
    private BigDecimal contractorAvailableBalance;

    /**
     * The amounts are BigDecimal so they stay exact in decimal. Compare them with compareTo rather
     * than equals, because equals also checks scale: 1.0 and 1.00 are not equal.
     */
    public BigDecimal getSingleMaxAvailableAmount() {
        return singleMaxAvailableAmount;
    }

    public void setSingleMaxAvailableAmount(BigDecimal singleMaxAvailableAmount) {
        this.singleMaxAvailableAmount = singleMaxAvailableAmount;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public BigDecimal getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(BigDecimal availableBalance) {
        this.availableBalance = availableBalance;
    }

    public String getContractorDeptCode() {
        return contractorDeptCode;
    }

    public void setContractorDeptCode(String contractorDeptCode) {
        this.contractorDeptCode = contractorDeptCode;
    }

    public BigDecimal getContractorAvailableBalance() {
        return contractorAvailableBalance;
    }

    public void setContractorAvailableBalance(BigDecimal contractorAvailableBalance) {
        this.contractorAvailableBalance = contractorAvailableBalance;
    }

}
