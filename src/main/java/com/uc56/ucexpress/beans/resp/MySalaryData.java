/*
 * Holds one salary statement as decimal strings: a title, a base salary, income items ending in
 * totalIncome, and deduction items ending in totalDeduct. Every field except title starts as
 * "0.0". Net pay is worked out on each read: getRealSalary subtracts totalDeduct from totalIncome
 * and formats the result to two decimals. It uses the stored realSalary only when either total is
 * null or empty, so a fresh instance reports "0.00". No setter checks its input, so a non-numeric
 * total only fails when net pay is read.
 */
package com.uc56.ucexpress.beans.resp;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MySalaryData implements Serializable,Cloneable{
    /**
     * Shared by every instance. The pattern "0.00" always prints two decimals and at least one
     * integer digit, rounding half-even by DecimalFormat's default, so 1034.5 prints "1034.50" and
     * 0 prints "0.00".
     */
    private static DecimalFormat format = new DecimalFormat("0.00");

    /**
     * The separate income items are only stored; totalIncome is set on its own and is never
     * recomputed from them.
     */
    public String getSendWage() {
        return sendWage;
    }

    public void setSendWage(String sendWage) {
        this.sendWage = sendWage;
    }

    public String getRecWage() {
        return recWage;
    }

    public void setRecWage(String recWage) {
        this.recWage = recWage;
    }

    public String getRewardWage() {
        return rewardWage;
    }

    public void setRewardWage(String rewardWage) {
        this.rewardWage = rewardWage;
    }

    public String getSubsidiesWage() {
        return subsidiesWage;
    }

    public void setSubsidiesWage(String subsidiesWage) {
        this.subsidiesWage = subsidiesWage;
    }

    public String getOtherWage() {
        return otherWage;
    }

    public void setOtherWage(String otherWage) {
        this.otherWage = otherWage;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    /**
     * This value also drives getRealSalary; setting it to null or "" makes that getter return the
     * stored realSalary instead.
     */
    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getAlimony() {
        return alimony;
    }

    public void setAlimony(String alimony) {
        this.alimony = alimony;
    }

    public String getMaterialFee() {
        return materialFee;
    }

    public void setMaterialFee(String materialFee) {
        this.materialFee = materialFee;
    }

    public String getDeductMonth() {
        return deductMonth;
    }

    public void setDeductMonth(String deductMonth) {
        this.deductMonth = deductMonth;
    }

    public String getBorrowMoney() {
        return borrowMoney;
    }

    public void setBorrowMoney(String borrowMoney) {
        this.borrowMoney = borrowMoney;
    }

    public String getRiskFund() {
        return riskFund;
    }

    public void setRiskFund(String riskFund) {
        this.riskFund = riskFund;
    }

    public String getFineWage() {
        return fineWage;
    }

    public void setFineWage(String fineWage) {
        this.fineWage = fineWage;
    }

    public String getSocialSecurity() {
        return socialSecurity;
    }

    public void setSocialSecurity(String socialSecurity) {
        this.socialSecurity = socialSecurity;
    }

    public String getOtherDeduct() {
        return otherDeduct;
    }

    public void setOtherDeduct(String otherDeduct) {
        this.otherDeduct = otherDeduct;
    }

    public String getTotalDeduct() {
        return totalDeduct;
    }

    /**
     * This is the other input to getRealSalary; null or "" here also switches that getter to the
     * stored realSalary.
     */
    public void setTotalDeduct(String totalDeduct) {
        this.totalDeduct = totalDeduct;
    }

    private String title = "";
    /**
     * Used only as a fallback: it is returned when either total is null or empty, and ignored
     * otherwise.
     */
    private String realSalary = "0.0";//实发工资

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRealSalary() {
        // Both totals must be present. An empty string would make the BigDecimal constructor
        // throw, so it is treated the same as null.
        if(totalIncome != null && !totalIncome.isEmpty()
                && totalDeduct!=null && !totalDeduct.isEmpty()){
            // Example: totalIncome "5000" and totalDeduct "1234.567" give 3765.433, printed as
            // "3765.43". Text BigDecimal cannot parse, such as "abc", throws NumberFormatException
            // here.
            return format.format(new BigDecimal(totalIncome).subtract(new BigDecimal(totalDeduct)));
        }
        return realSalary;
    }

    /**
     * The value set here only shows on reads while totalIncome or totalDeduct is null or empty.
     */
    public void setRealSalary(String realSalary) {
        this.realSalary = realSalary;
    }

    //基本工资
    private String baseSalary = "0.0";

    /**
     * Base salary plays no part in getRealSalary; net pay depends only on the two totals.
     */
    public String getBaseSalary() {
        return baseSalary;
    }

    public void setBaseSalary(String baseSalary) {
        this.baseSalary = baseSalary;
    }

    /*********************************************************************************
     *                Start 收入
     *********************************************************************************/

    //派件工资
    private String sendWage = "0.0";
    //揽件工资
    private String recWage = "0.0";
    //奖励工资
    private String rewardWage = "0.0";
    //补贴
    private String subsidiesWage = "0.0";
    //其他工资
    private String otherWage = "0.0";
    //应发合计
    private String totalIncome = "0.0";

    /*********************************************************************************
     *                End 收入
     *********************************************************************************/

    /*********************************************************************************
     *                Start 支出
     *********************************************************************************/
    //赡养费
    private String alimony = "0.0";
    //物料费
    private String materialFee = "0.0";
    //月度处罚
    private String deductMonth = "0.0";
    //借款
    private String borrowMoney = "0.0";
    //风险备用
    private String riskFund = "0.0";
    //罚款
    private String fineWage = "0.0";

    //社保
    private String socialSecurity = "0.0";


    //其他
    private String otherDeduct = "0.0";

    //应扣合计
    private String totalDeduct = "0.0";
    /*********************************************************************************
     *                End 支出
     *********************************************************************************/

}
