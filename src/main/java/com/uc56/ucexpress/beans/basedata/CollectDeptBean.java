/*
 * Serializable holder of province, city and county codes and names plus a collect point's code,
 * name, phone and address; all fields start null.
 */
package com.uc56.ucexpress.beans.basedata;

import java.io.Serializable;

public class CollectDeptBean implements Serializable {
    /**
     * 带出末端信息
     */
    public String provinceCode;
    public String provinceName;
    public String cityCode;
    public String cityName;
    public String countyCode;
    public String countyName;
    public String marryDeptCode;
    public String street;

    public String collectCode;
    public String collectName;
    public String collectTel;
    public String address;
}
