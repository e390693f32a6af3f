/*
 * Data holder for one department's fill-in warehouse offers. The department codes sit at the top,
 * and warehouseEntityList holds one entry per source-department and destination-city route, with
 * prices, discounts and volumes as BigDecimal.
 */
package com.uc56.ucexpress.beans;

import java.math.BigDecimal;
import java.util.List;

public class FillingWarehouse {
    public String deptCode;
    public String deptBelongComp;
    public String deptBelongForward;
    public List<FillingWarehouseEntity> warehouseEntityList;

    /**
     * The adapter displays sourceDeptName, destCityName, volumeSurplus and dayPrice from each
     * entry.
     */
    public static class FillingWarehouseEntity {

        public String destCityCode;
        public String destCityName;
        public BigDecimal nodayPrice;
        public BigDecimal dayPrice;
        /**
         * This value is shown with a 吨 suffix and picks the row colour.
         */
        public BigDecimal volumeSurplus;
        public String sourceDeptCode;
        public String sourceDeptName;
        public String timeEnd;
        public String productType;
        public String timeBegin;
        public BigDecimal volumePrice;
        public BigDecimal nodayDiscount;
        public BigDecimal dayDiscount;
        public BigDecimal volume;
        public BigDecimal volumePurchase;
    }
}
