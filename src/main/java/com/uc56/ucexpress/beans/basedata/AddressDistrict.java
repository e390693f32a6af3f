/*
 * Plain holder of one address's street, district, city and province codes and names; all fields
 * are public and nullable.
 */
package com.uc56.ucexpress.beans.basedata;

public class AddressDistrict {
    public String streetCode;
    public String street;
    public String districtCode;
    public String district;
    public String cityCode;
    public String city;
    public String provinceCode;
    public String province;
}
