/*
 * Pairs an int insurance type with a returnTip text.
 */
package com.uc56.ucexpress.beans.waybill;

public class InsuranceConfig {
    public int insuranceType;
    public String returnTip;
}
