/*
 * Holds the most recent identity document flattened into the response itself: address parts with
 * their codes, holder name, card number and type, gender, decrypted copies, an encryption flag and
 * a CRM user id. Most fields are public and also have accessors, so they can be set either way.
 * Static card-type codes and instance gender constants give the values that userCardType and
 * gender are compared against.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

/**
 * 获取最近身份证——》新构造
 */
public class RespIDCardMemoryNew extends RespBase {

    public String papersProvince; // S 省
    public String papersProvinceCode; // S 省代码
    public String papersCity; // S 市
    public String papersCityCode; // S 市代码
    public String papersCounty; // S 区
    public String papersCountyCode; // S 区代码
    public String papersStreet; // S 街道
    public String name; // S 姓名
    /**
     * Whether this holds plain or encrypted text depends on userCardIdEncrypt, so read that flag
     * before showing or sending the number.
     */
    public String userCardId; // S N 证件号码 //正常传明文 加密传密文
    public String userCardType;//S 证件类型
    public int gender;// N “性别”字段 1：男 2：女
    /**
     * decryptName and decryptUserCardId have no accessors here, so they are reachable only as
     * public fields.
     */
    public String decryptName; // S N 解密的姓名
    public String decryptUserCardId; // S N 解密的证件号，（userCardIdEncrypt为true时有值）
    /**
     * The flag is the string "true" or "false", not a boolean. Compare it as text, for example
     * with equalsIgnoreCase, and treat null separately.
     */
    public String userCardIdEncrypt;// S N 是否加密 （true:加密 false:没有加密）
    /**
     * Unlike the fields above, this field is private and is exposed only through getCrmUserId and
     * setCrmUserId, so the accessor name differs from the field name. A mapper that works by field
     * sees crmId, while one that works by accessor sees crmUserId.
     */
    private String crmId;

    /**
     * Card-type codes to compare against userCardType. They are String objects, so compare them
     * with equals rather than ==.
     */
    public static String CardType_Resident = "01";
    public static String CardType_ResidentBooklet = "03";
    public static String CardType_ResidentPLA = "04";
    public static String CardType_TempResident = "02";


    /**
     * These are instance fields, not static, so they are read from an object. They match the 1 and
     * 2 values of gender.
     */
    public int Gener_male = 1;
    public int Gener_female = 2;

    public String getPapersProvince() {
        return papersProvince;
    }

    public void setPapersProvince(String papersProvince) {
        this.papersProvince = papersProvince;
    }

    public String getPapersProvinceCode() {
        return papersProvinceCode;
    }

    public void setPapersProvinceCode(String papersProvinceCode) {
        this.papersProvinceCode = papersProvinceCode;
    }

    public String getPapersCity() {
        return papersCity;
    }

    public void setPapersCity(String papersCity) {
        this.papersCity = papersCity;
    }

    public String getPapersCityCode() {
        return papersCityCode;
    }

    public void setPapersCityCode(String papersCityCode) {
        this.papersCityCode = papersCityCode;
    }

    public String getPapersCounty() {
        return papersCounty;
    }

    public void setPapersCounty(String papersCounty) {
        this.papersCounty = papersCounty;
    }

    public String getPapersCountyCode() {
        return papersCountyCode;
    }

    public void setPapersCountyCode(String papersCountyCode) {
        this.papersCountyCode = papersCountyCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserCardId() {
        return userCardId;
    }

    public void setUserCardId(String userCardId) {
        this.userCardId = userCardId;
    }

    public String getPapersStreet() {
        return papersStreet;
    }

    public void setPapersStreet(String papersStreet) {
        this.papersStreet = papersStreet;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getUserCardType() {
        return userCardType;
    }

    public void setUserCardType(String userCardType) {
        this.userCardType = userCardType;
    }

    public String getUserCardIdEncrypt() {
        return userCardIdEncrypt;
    }

    public void setUserCardIdEncrypt(String userCardIdEncrypt) {
        this.userCardIdEncrypt = userCardIdEncrypt;
    }

    public String getCrmUserId() {
        return crmId;
    }

    public void setCrmUserId(String crmId) {
        this.crmId = crmId;
    }
}
