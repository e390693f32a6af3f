/*
 * Response wrapper that adds a data payload to RespBase; the nested data type holds a list of
 * WayBillBean entries, and both levels expose getters only.
 */
package com.uc56.ucexpress.beans.waybill;

import com.uc56.ucexpress.beans.base.RespBase;

import java.io.Serializable;
import java.util.List;

public class WayBillBeanRes extends RespBase {
    private WayBillData data;

    public WayBillData getData() {
        return data;
    }

    public static class WayBillData implements Serializable {
        private List<WayBillBean> waybillExtendList;

        /**
         * Returns null if the list was never filled.
         */
        public List<WayBillBean> getWaybillExtendList() {
            return waybillExtendList;
        }
    }
}
