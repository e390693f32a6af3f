/*
 * A save response whose nested data returns a WaybillSaveWaybillEntity, the same type that is sent
 * in WaybillSaveBean.waybillEntity.
 */
package com.uc56.ucexpress.beans.waybill;

import com.uc56.ucexpress.beans.base.RespBase;

public class WaybillSaveBeanRes extends RespBase {

    public Data data;

    public static class Data{
        public WaybillSaveWaybillEntity waybillEntity;
    }
}
