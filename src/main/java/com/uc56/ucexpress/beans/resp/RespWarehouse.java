/*
 * Response wrapper over RespBase holding a list of RespWarehouseData. The list is null until
 * setList is called.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

import java.util.ArrayList;

public class RespWarehouse extends RespBase {

    private ArrayList<RespWarehouseData> list;

    public ArrayList<RespWarehouseData> getList() {
        return list;
    }

    public void setList(ArrayList<RespWarehouseData> list) {
        this.list = list;
    }
}
