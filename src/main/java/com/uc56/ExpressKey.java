/*
 * Holds the key name of a field in interface response data.
 */
package com.uc56;

public class ExpressKey {

    /**
     * 接口数据返回字段
     */
    public static final String DESTZONE_AREA = "destZoneDistribReservoirArea";
}
