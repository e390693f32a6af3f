/*
 * Plain data holder nesting a waybill's number, weight and volume, plus an application record that
 * holds the number again with preset reason and memo text; isAppPage starts at 1. The waybill
 * number sits in two nested objects, each set separately.
 */
package com.uc56.ucexpress.activitys.scanwaybill;

public class ModifyWaybillBean {
    public int isAppPage=1;
    public WaybillDto waybillDto;
    public WaybillApply waybillApply;

    public static class WaybillDto{
        public WaybillEntity waybillEntity;
    }

    public static class WaybillEntity{
        public String waybillNo;
        public String realWeight;
        public String volume;
    }

    public static class WaybillApply{
        public String applyReason="壹网通2.0Android-3.0.4，合票改单";
        public String waybillNo;
        public String applyMemo="壹网通2.0Android-3.0.4，合票改单";
    }
}
