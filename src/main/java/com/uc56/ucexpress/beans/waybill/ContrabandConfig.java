/*
 * Pairs a contraband name with the destination zone code it applies to.
 */
package com.uc56.ucexpress.beans.waybill;

public class ContrabandConfig {
    public String contrabandName;
    public String destZoneCode;//目的网点
}
