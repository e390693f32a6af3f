/*
 * Pairs a waybill number with its RiskDetail list and a boolean flag that defaults to false.
 */
package com.uc56.ucexpress.beans.qc;

import java.util.ArrayList;

public class RiskWaybill {
    public String waybillNo;
    public ArrayList<RiskDetail> riskList;
    public boolean flag;
}
