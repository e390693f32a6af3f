/*
 * Serializable packing entry with a name, packing type, dimensions in centimetres, a count, and an
 * optional fee and spec remark. getResultVolume turns the dimensions into cubic metres, floors the
 * result at min and stores it, and getVolumeValue returns that stored value. isOk checks that the
 * inputs are present, and isRealOk also requires them to be non-zero.
 */
package com.uc56.ucexpress.beans.waybill;

import android.util.Log;

import java.io.Serializable;
import java.math.BigDecimal;

public class PackerBean implements Serializable {

    /**
     * 运费
     */
    private String fee;

    /**
     * 备注（规格）
     */
    private String remark_detail;

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getRemark_detail() {
        return remark_detail;
    }

    public void setRemark_detail(String remark_detail) {
        this.remark_detail = remark_detail;
    }

    //index
    private int index;
    // 包装类型
    private String packingType;
    // 名称
    private String name;
    // 长
    private BigDecimal longValue;
    // 宽
    private BigDecimal widthValue;
    // 高
    private BigDecimal heightValue;
    // 体积
    private BigDecimal volume;
    //最小体积
    private BigDecimal min=new BigDecimal(0.01);

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPackingType() {
        return packingType;
    }

    public void setPackingType(String packingType) {
        this.packingType = packingType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getLongValue() {
        return longValue;
    }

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

    /**
     * The quantity accessors read and write the number field declared further down, which is the
     * multiplier in the volume calculation.
     */
    public BigDecimal getQuantityValue() {
        return number;
    }

    public void setQuantityValue(BigDecimal number) {
        this.number = number;
    }

    /**
     * Returns zero instead of null before a volume is computed or set, so callers can add results
     * without null checks.
     */
    public BigDecimal getVolumeValue() {
        if(volume==null){
            return BigDecimal.ZERO;
        }
        return volume;
    }

    public void setVolumeValue(BigDecimal volumeValue) {
        this.volume = volumeValue;
    }

    // 数量
    private BigDecimal number;

    public PackerBean(){

    }

    public boolean isEdit;

    public PackerBean(String name, String packingType, BigDecimal longValue,
                      BigDecimal widthValue, BigDecimal heightValue, BigDecimal quantityValue) {
        this.name=name;
        this.packingType = packingType;
        this.longValue = longValue;
        this.widthValue = widthValue;
        this.heightValue = heightValue;
        this.number = quantityValue;
    }

    /**
     * Leaves name and dimensions null, so isOk is false and getResultVolume does nothing until
     * they are set.
     */
    public PackerBean(String packingType, BigDecimal quantityValue) {
        this.packingType = packingType;
        this.number = quantityValue;
    }

    /**
     * Checks only for null; zero or negative values pass.
     */
    public boolean isOk(){
        if(name==null||longValue==null||widthValue==null||heightValue==null||number==null){
            return false;
        }
        return true;
    }

    public String externalParam4;

    /**
     * Unlike isOk, it rejects zero as well as null for each dimension and the count, but it
     * ignores name. Negative values still pass.
     */
    public boolean isRealOk(){
        if(longValue==null||longValue.compareTo(BigDecimal.ZERO)==0){
            return false;
        }
        if(widthValue==null||widthValue.compareTo(BigDecimal.ZERO)==0){
            return false;
        }
        if(heightValue==null||heightValue.compareTo(BigDecimal.ZERO)==0){
            return false;
        }
        if(number==null||number.compareTo(BigDecimal.ZERO)==0){
            return false;
        }
        return true;
    }

    // 厘米换算为米后计算体积，不小于最小体积
    public void getResultVolume() {
        // Without this guard, the divide calls below throw NullPointerException on a missing
        // dimension. Returning early leaves any earlier volume unchanged.
        if(!isOk())
            return;
        BigDecimal divisor = new BigDecimal(100);
        // Dividing by 100 always gives a finite decimal, so divide without a MathContext cannot
        // throw here.
        BigDecimal longMeter=longValue.divide(divisor);
        BigDecimal widthMeter=widthValue.divide(divisor);
        BigDecimal heightMeter=heightValue.divide(divisor);

        BigDecimal result = longMeter.multiply(widthMeter);
        result=result.multiply(heightMeter);
        result=result.multiply(number);

        // Example: 50 x 40 x 30 cm with number 2 gives 0.5 x 0.4 x 0.3 x 2 = 0.12 and is kept. 10
        // x 10 x 10 cm with number 1 gives 0.001, which is below min, so volume becomes min.
        volume = result.compareTo(min) < 0 ? min : result;
        Log.e("getResultVolume",name+" "+volume);
    }
}
