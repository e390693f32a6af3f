/*
 * Serializable supplier record whose public string fields hold its name, number and address parts
 * down to town level, read and written directly.
 */
package com.uc56.ucexpress.beans.resp;

import java.io.Serializable;

public class Supplier implements Serializable {

    public String address;

    public String cityName;

    public String column1;

    public String districtName;

    public String provinceName;

    public String supplierName;

    public String supplierNo;

    public String townName;
}
