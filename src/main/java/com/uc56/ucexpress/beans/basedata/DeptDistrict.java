package com.uc56.ucexpress.beans.basedata;

import java.io.Serializable;

public class DeptDistrict implements Serializable {
    /**
     * theCityCode : 440100
     * theCountyCode : 440111
     * theCountyName : 白云区
     * theCityName : 广州市
     * theProvinceName : 广东省
     * theProvinceCode : 440000
     * theCountry : 客村街道
     * theCountryCode : 440111022
     */

    public String theCityCode;
    /**
     * In the sample each code extends its parent's prefix: 440111 starts with 4401, and 440111022
     * adds three digits to 440111.
     */
    public String theCountyCode;
    public String theCountyName;
    public String theCityName;
    public String theProvinceName;
    public String theProvinceCode;
    public String theCountry;
    public String theCountryCode;
}
