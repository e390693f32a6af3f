/*
 * Carries VIP chargeable weight and volume as BigDecimal, plus three string columns, and is
 * attached to a save request through WaybillSaveBean.waybillVip.
 */
package com.uc56.ucexpress.beans.waybill;

import java.io.Serializable;
import java.math.BigDecimal;

public class WaybillRecWaybillVip implements Serializable {
    public BigDecimal vipChargeableWeight;
    public BigDecimal vipVolume;
    public String column5;
    public String column6;
    public String column7;
}
