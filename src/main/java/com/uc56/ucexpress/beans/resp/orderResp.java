/*
 * Response envelope holding a list of groups, each carrying its own list of OrderReardData entries
 * under emp. The nested type is also named list, the same as the field, so the accessors write
 * orderResp.list to mean the type.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

import java.util.ArrayList;

public class orderResp extends RespBase implements Cloneable
{
    private ArrayList<list> list;

    public ArrayList<orderResp.list> getList() {
        return list;
    }

    public void setList(ArrayList<orderResp.list> list) {
        this.list = list;
    }

    public static class list
    {
        private ArrayList<OrderReardData> emp;

        public ArrayList<OrderReardData> getEmp() {
            return emp;
        }

        public void setEmp(ArrayList<OrderReardData> emp) {
            this.emp = emp;
        }
    }
}
