/*
 * Response wrapper holding a single WaybillDefaultData.
 */
package com.uc56.ucexpress.beans.waybill;

public class WaybillDefaultDataRes {
    public WaybillDefaultData defaultData;
}
