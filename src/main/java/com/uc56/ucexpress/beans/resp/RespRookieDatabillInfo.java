/*
 * Handover sheet detail response shaped as a list of entries, each holding its own list of bill
 * detail records. No accessor flattens the two levels.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.resp.waybill.RookieDatabillInfo;

import java.io.Serializable;
import java.util.List;

/**
 * <pre>
 *     desc   : 交接单明细
 * </pre>
 */
public class RespRookieDatabillInfo extends RespBase implements Serializable{
    /**
     * The name list is used both for this field and for the inner class type, so List<list> means
     * a list of entries that each carry a bill list.
     */
    private List<list> list;

    public List<list> getList() {
        return list;
    }

    public void setList(List<list> list) {
        this.list = list;
    }

    public class list {
        private List<RookieDatabillInfo> bill;

        public List<RookieDatabillInfo> getBill() {
            return bill;
        }

        public void setBill(List<RookieDatabillInfo> bill) {
            this.bill = bill;
        }
    }
}
