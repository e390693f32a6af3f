/*
 * A response that maps string keys to Balance entries, each holding an id, an account id and a
 * BigDecimal balance; it is carried on a save request as WaybillSaveBean.allAccountBalance.
 */
package com.uc56.ucexpress.beans.waybill;

import com.uc56.ucexpress.beans.base.RespBase;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Map;

public class WaybillSaveAccountBalance extends RespBase{

    public Map<String, Balance> allHttpResourceMap;

    /**
     * Static nested, so it can be built without an outer instance, unlike
     * WaybillQueryRes.PageData.
     */
    public static class Balance implements Serializable {
        public String id;
        public String accountId;
        public BigDecimal accountBalance;
    }
}
