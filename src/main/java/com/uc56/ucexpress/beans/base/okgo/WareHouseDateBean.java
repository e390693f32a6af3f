/*
 * Adds to BaseResp a list of warehouses, each a read-only code, name and address; no constructor
 * or setter here assigns them, so they read null until populated.
 */
package com.uc56.ucexpress.beans.base.okgo;

import java.io.Serializable;
import java.util.List;

public class WareHouseDateBean extends BaseResp {

    public static class WareHouse implements Serializable {
        private String warehouseCode;
        private String warehouseName;
        private String address;

        public String getWarehouseCode() {
            return warehouseCode;
        }

        public String getWarehouseName() {
            return warehouseName;
        }

        public String getAddress() {
            return address;
        }
    }

    private List<WareHouse> data;

    /**
     * Returns the field directly, so a caller that edits the list changes this bean's list too.
     */
    public List<WareHouse> getData() {
        return data;
    }
}
