/*
 * A serializable shipping address split into province, city, district and detail, each of which
 * can only be read.
 */
package com.uc56.ucexpress.activitys.online.beans;

import java.io.Serializable;

/**
 * A shipping address of a partner's branch.
 */
public class AddressItem implements Serializable {
    private String province;
    private String city;
    private String district;
    private String detail;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getDetail() {
        return detail;
    }
}
