/*
 * Serializable dimension entry that computes its volume once, in the constructor. The centimetre
 * length, width and height are converted to metres, multiplied by the quantity and floored at min.
 */
package com.uc56.ucexpress.beans.waybill;

import java.io.Serializable;
import java.math.BigDecimal;

public class VolumeBean implements Serializable {

    /**
     * All four BigDecimal arguments must be non-null; otherwise divide or multiply throws
     * NullPointerException.
     */
    public VolumeBean(int index, BigDecimal longValue,
                      BigDecimal widthValue, BigDecimal heightValue,
                      BigDecimal quantityValue) {
        this.index=index;
        this.longValue = longValue;
        this.widthValue = widthValue;
        this.heightValue = heightValue;
        this.quantityValue = quantityValue;


        // 厘米换算为米后计算体积，不小于最小体积
        BigDecimal divisor = new BigDecimal(100);
        BigDecimal longMeter=longValue.divide(divisor);
        BigDecimal widthMeter=widthValue.divide(divisor);
        BigDecimal heightMeter=heightValue.divide(divisor);

        BigDecimal result = longMeter.multiply(widthMeter);
        result=result.multiply(heightMeter);
        result=result.multiply(quantityValue);

        // min is already assigned here, because field initializers run before the constructor
        // body. Example: 20 x 20 x 20 cm with quantity 1 gives 0.008, which is below min, so
        // volumeValue becomes min. 100 x 50 x 50 cm with quantity 2 gives 0.5.
        this.volumeValue = result.compareTo(min) < 0 ? min : result;
    }
    //index
    private int index;
    // 长
    private BigDecimal longValue;
    // 宽
    private BigDecimal widthValue;
    // 高
    private BigDecimal heightValue;
    // 数量
    private BigDecimal quantityValue;
    // 体积
    private BigDecimal volumeValue;
    //最小体积
    private BigDecimal min=new BigDecimal(0.01);

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public BigDecimal getLongValue() {
        return longValue;
    }

    /**
     * The dimension and quantity setters do not recompute volumeValue. After a change, the stored
     * volume still reflects the constructor inputs unless setVolumeValue is called.
     */
    public void setLongValue(BigDecimal longValue) {
        this.longValue = longValue;
    }

    public BigDecimal getWidthValue() {
        return widthValue;
    }

    public void setWidthValue(BigDecimal widthValue) {
        this.widthValue = widthValue;
    }

    public BigDecimal getHeightValue() {
        return heightValue;
    }

    public void setHeightValue(BigDecimal heightValue) {
        this.heightValue = heightValue;
    }

    public BigDecimal getQuantityValue() {
        return quantityValue;
    }

    public void setQuantityValue(BigDecimal quantityValue) {
        this.quantityValue = quantityValue;
    }

    public BigDecimal getVolumeValue() {
        return volumeValue;
    }

    public void setVolumeValue(BigDecimal volumeValue) {
        this.volumeValue = volumeValue;
    }
}
