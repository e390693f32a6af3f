/*
 * The reply of the address-book query: data holds a list of contact entries. Each entry has a
 * type, company, partner, name and phone, and an address given both as text (province, city,
 * district, area, street) and as region codes, plus an address id. Entries have only getters; the
 * data and its list can be set.
 */
package com.uc56.ucexpress.beans.base.okgo;

import com.uc56.ucexpress.beans.base.RespBase;

import java.io.Serializable;
import java.util.List;

public class AddressBookDataBean extends RespBase {

    /**
     * One contact entry. It has no setters, so its fields can only be filled from outside this
     * class's methods.
     */
    public static class AddressBook implements Serializable {
        private String userType;
        private String company;
        private String partnerName;
        private String companyId;
        private String userName;
        private String phone;
        private String province;
        private String city;
        private String district;
        private String area;
        private String address;
        /**
         * The codes follow the same levels as the text fields above, province down to area.
         */
        private String provinceCode;
        private String cityCode;
        private String districtCode;
        private String areaCode;
        private String addressId;

        public String getUserType() {
            return userType;
        }

        public String getCompany() {
            return company;
        }

        public String getPartnerName() {
            return partnerName;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getUserName() {
            return userName;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getDistrictCode() {
            return districtCode;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getAddressId() {
            return addressId;
        }
    }

    public static class AddressBookData implements Serializable {
        /**
         * Null until set; no empty list is created in its place.
         */
        private List<AddressBook> list;

        public List<AddressBook> getList() {
            return list;
        }

        public void setList(List<AddressBook> list) {
            this.list = list;
        }
    }

    /**
     * Null until the reply carries data or setData is called.
     */
    private AddressBookData data;

    public AddressBookData getData() {
        return data;
    }


    public void setData(AddressBookData data) {
        this.data = data;
    }
}
