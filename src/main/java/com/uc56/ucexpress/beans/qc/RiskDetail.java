/*
 * One risk item for a waybill; all three values, money included, are kept as strings.
 */
package com.uc56.ucexpress.beans.qc;

public class RiskDetail {
    // riskControlCode:2,dutyCategory:1,dutyCategoryStr:定损理赔（人为操作引起的损坏）,money:0.0
    public String riskControlCode;
    public String dutyCategory;
    public String money;
}
