/*
 * Cost and fee result holding BigDecimal amounts, integer mode codes, a route line, and fee type
 * detail configurations as a list of String lists.
 */
package com.uc56.ucexpress.beans.stl;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CostFeeBean {
    public BigDecimal payFee;
    public BigDecimal srcDeptPayFeeAmt;
    public int compMode;
    public BigDecimal otherFee;
    public BigDecimal incomeFee;
    public BigDecimal costFee;
    public String routeLine;
    public int settleMode;
    public BigDecimal transferCostFee;
    public ArrayList<ArrayList<String> > sumFeeTypeDetailConfigs;
}
