/*
 * Response wrapper that adds a data payload to RespBase; the nested data type carries a list of
 * WaybillPageConfig entries under mvs, and both levels expose getters only.
 */
package com.uc56.ucexpress.beans.waybill;

import com.uc56.ucexpress.beans.base.RespBase;

import java.io.Serializable;
import java.util.List;

public class WaybillPageConfigRes extends RespBase {
    private WaybillPageConfigData data;

    public WaybillPageConfigData getData() {
        return data;
    }

    public static class WaybillPageConfigData implements Serializable {
        private List<WaybillPageConfig> mvs;

        /**
         * Returns null if the payload had no mvs list.
         */
        public List<WaybillPageConfig> getMvs() {
            return mvs;
        }
    }
}
