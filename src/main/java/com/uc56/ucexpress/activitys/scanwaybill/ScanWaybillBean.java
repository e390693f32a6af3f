/*
 * Holds one waybill row's counts and measures; getItemType picks the row layout.
 */
package com.uc56.ucexpress.activitys.scanwaybill;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.math.BigDecimal;

public class ScanWaybillBean implements MultiItemEntity{
    public String waybillNo;//运单号
    public String quantity;//件数
    public String scan; //已扫描件数
    public BigDecimal weight, volume;

    // 0：已扫描件数等于件数，1：不相等
    @Override
    public int getItemType() {
        // The texts are compared exactly: "3" and "3" give 0, and any other pair gives 1.
        return !scan.equals(quantity) ? 1 : 0;
    }
}
