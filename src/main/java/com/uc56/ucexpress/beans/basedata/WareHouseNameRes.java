/*
 * Adds to RespBase a list of warehouses carrying only a code and a name, without the address field
 * of the okgo warehouse bean.
 */
package com.uc56.ucexpress.beans.basedata;

import com.uc56.ucexpress.beans.base.RespBase;

import java.io.Serializable;
import java.util.List;

public class WareHouseNameRes extends RespBase {

    public static class WareHouse implements Serializable {
        private String warehouseCode;
        private String warehouseName;

        public String getWarehouseCode() {
            return warehouseCode;
        }

        public String getWarehouseName() {
            return warehouseName;
        }
    }

    private List<WareHouse> data;

    /**
     * Returns the stored list itself, not a copy; null when never assigned.
     */
    public List<WareHouse> getData() {
        return data;
    }
}
