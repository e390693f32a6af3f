/*
 * Response to a waybill number query, whose data holds the waybill entity, an account balance
 * status and the number itself. WaybillData, WaybillEntity and AllAccountBalance are non-static
 * inner classes, so creating one directly needs an enclosing QueryWaybillNoRes instance.
 */
package com.uc56.ucexpress.beans.waybill;

import com.uc56.ucexpress.beans.base.RespBase;

public class QueryWaybillNoRes extends RespBase {
    public WaybillData data;
    public class WaybillData{
        public WaybillEntity waybillEntity;
        public AllAccountBalance allAccountBalance;
        public String waybillNo;
    }
    public class WaybillEntity{
        public String consignorTime;
        public int bizSource;
        public String compCode;
        public String waybillNo;
        public int dataSourceType;
        public int isBigGoods;
        public int manualFlag;
    }
    public class AllAccountBalance{
        public String error;
        public int status;
        public boolean success;
    }
}
