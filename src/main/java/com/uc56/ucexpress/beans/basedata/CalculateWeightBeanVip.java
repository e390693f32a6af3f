/*
 * Pairs customer and internal weight calculations; either may be null.
 */
package com.uc56.ucexpress.beans.basedata;

public class CalculateWeightBeanVip {
    public CalculateWeightBean customerCalculate;
    public CalculateWeightBean internalCalculate;
}
