package com.uc56.ucexpress.beans.mobile;

/**
 * Pairs a consignor code with a salary sum, the sum held as text.
 */
public class EmpSalaryBean {
    public String consignorCode;
    public String salarySum;
}
