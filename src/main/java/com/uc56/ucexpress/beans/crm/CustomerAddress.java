/*
 * Serializable customer address with a name and a code for each region level, plus contact and
 * street fields.
 */
package com.uc56.ucexpress.beans.crm;

import com.uc56.ucexpress.util.StringUtil;

import java.io.Serializable;

public class CustomerAddress implements Serializable {

    public String city;
    public String cityCode;
    public String district;
    public String districtCode;
    public String phone;
    public String province;
    public String provinceCode;
    public String town;
    public String townCode;
    public String userName;
    public String address;

    /**
     * Joins province, city, district and town in that order with no separator, each first passed
     * through StringUtil.getValueEmpty.
     */
    public String getAllDistrict() {
        return StringUtil.getValueEmpty(province) + StringUtil.getValueEmpty(city) + StringUtil.getValueEmpty(district) + StringUtil.getValueEmpty(town);
    }


}
