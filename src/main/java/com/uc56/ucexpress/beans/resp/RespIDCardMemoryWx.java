/*
 * A stored identity record: a licence type and number, a name, a crm id, a province, city and
 * county each held as a name and an id, and a free-form address. All values are read through
 * getters only.
 */
package com.uc56.ucexpress.beans.resp;

import java.io.Serializable;

public class RespIDCardMemoryWx implements Serializable {
    /**
     * lisenceType is an int, so a missing value reads as 0 rather than null.
     */
    private int lisenceType;
    private String lisenceNumber;
    private String name;
    private String crmId;
    private String provinceName;
    /**
     * Each region level keeps both a display name and an id as Strings, and nothing here checks
     * that a name matches its id.
     */
    private String provinceId;
    private String cityName;
    private String cityId;
    private String countyName;
    private String countyId;
    private String address;

    public int getLisenceType() {
        return lisenceType;
    }

    public String getLisenceNumber() {
        return lisenceNumber;
    }

    public String getName() {
        return name;
    }

    public String getCrmId() {
        return crmId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getCountyId() {
        return countyId;
    }

    public String getAddress() {
        return address;
    }
}
