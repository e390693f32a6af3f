/*
 * Holds computed weight values as BigDecimal plus ratio codes; unset fields are null, not zero.
 */
package com.uc56.ucexpress.beans.basedata;

import java.math.BigDecimal;

public class CalculateWeightBean {
    public BigDecimal special;
    public BigDecimal general;
    public BigDecimal generalReverseVolumeValue;
    public String specialRatioCode;
    public String generalRatioCode;
}
