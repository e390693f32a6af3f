/*
 * Holds the parts of an address recognized from text: contact name and phone, province, city,
 * district and town names with their codes, company and detail address. The fields are filled by
 * Gson through the serialized names below. Most getters route values through
 * StringUtil.getValueEmpty, while getPlaceString and isPlaceValid read the raw fields directly.
 * isRecType tells the address-book caller whether the result is for the receiver or the sender.
 */
package com.uc56.ucexpress.beans.resp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.util.StringUtil;

public class RespParseAddressData extends RespBase {
    @SerializedName(value = "phoneName")
    private String name;//收件人或发件姓名
    @SerializedName(value = "phoneNumber")
    private String phone;//收件人或发件手机号
    @SerializedName(value = "provinceName")
    private String province;//省份
    @SerializedName(value = "cityName")
    private String city;//城市
    @SerializedName(value = "areaName")
    private String district;//区县
    @SerializedName(value = "provinceCode")
    private String provinceCode;//省份
    @SerializedName(value = "cityCode")
    private String cityCode;//城市
    @SerializedName(value = "areaCode")
    private String districtCode;//区县
    /**
     * These four fields have no annotation, so their JSON keys must match the field names exactly.
     */
    private String companyName;//公司
    private String address;//详细地址
    private String town;//乡镇/街道
    private String townCode;//乡镇/街道code

    /**
     * Defaults to true, receiver side, until setRecType is called.
     */
    private boolean isRecType = true; // 在地址簿识别中标识是寄还是收true收  false寄

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getTownCode() {
        return townCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    /**
     * Name, phone, the region names and codes, address and company pass through
     * StringUtil.getValueEmpty; town, townCode and isRecType are returned as stored.
     */
    public String getName() {
        return StringUtil.getValueEmpty(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return StringUtil.getValueEmpty(phone);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return StringUtil.getValueEmpty(province);
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return StringUtil.getValueEmpty(city);
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return StringUtil.getValueEmpty(district);
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getProvinceCode() {
        return StringUtil.getValueEmpty(provinceCode);
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return StringUtil.getValueEmpty(cityCode);
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrictCode() {
        return StringUtil.getValueEmpty(districtCode);
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getAddress() {
        return StringUtil.getValueEmpty(address);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The accessor pair is named company but stores into companyName, which is also the JSON key.
     */
    public String getCompany() {
        return StringUtil.getValueEmpty(companyName);
    }

    public void setCompany(String company) {
        this.companyName = company;
    }

    public boolean isRecType() {
        return isRecType;
    }

    public void setRecType(boolean recType) {
        isRecType = recType;
    }

    /**
     * 地址拼接
     * @return
     */
    public String getPlaceString(){
        StringBuffer place = new StringBuffer("");
        if(!TextUtils.isEmpty(province)){
            place.append(province);
            place.append("-");
        }
        if(!TextUtils.isEmpty(city)){
            place.append(city);
            place.append("-");
        }
        if(!TextUtils.isEmpty(district)){
            place.append(district);
        }
        if(!TextUtils.isEmpty(town)){
            place.append("-");
            place.append(town);
        }
        return place.toString();
    }

    /**
     * 判断识别出的地址信息是否合法
     * @return
     */
    public boolean isPlaceValid() {
        // At least one of province, city or district must be non-empty; town and the codes are not
        // checked.
        return !TextUtils.isEmpty(province)
                || !TextUtils.isEmpty(city)
                || !TextUtils.isEmpty(district);
    }
}
