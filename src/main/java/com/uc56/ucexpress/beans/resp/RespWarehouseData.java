/*
 * Holds a warehouse's name and address as read-only strings. No other warehouse details travel in
 * this object.
 */
package com.uc56.ucexpress.beans.resp;

import java.io.Serializable;

public class RespWarehouseData implements Serializable {
    private String warehouseName;
    private String warehouseAddress;

    public String getWarehouseName() {
        return warehouseName;
    }

    public String getWarehouseAddress() {
        return warehouseAddress;
    }
}
