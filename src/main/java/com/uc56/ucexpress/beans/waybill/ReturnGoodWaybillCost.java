/*
 * Holds only the total fee of a return waybill, as a BigDecimal.
 */
package com.uc56.ucexpress.beans.waybill;

import java.math.BigDecimal;

public class ReturnGoodWaybillCost {
    public BigDecimal totalFee;

}
