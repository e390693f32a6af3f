/*
 * Serializable record of a saved identity document: holder name, the document number in plain and
 * encrypted form, document type, gender, and an address made of province, city and county names
 * with their codes, plus street. The data fields are public, so callers can bypass the accessors;
 * only crmUserId is private. Gender and card type are stored as codes, and the matching code
 * values are declared as fields on the same class.
 */
package com.uc56.ucexpress.beans.resp;

import java.io.Serializable;

public class RespDataIDCardMemory implements Serializable {

	public String papersProvince; //省份
	public String papersProvinceCode;//省份编码
	public String papersCity;//市
	public String papersCityCode;//市编码
	public String papersCounty;//区县
	public String papersCountyCode;//区县编码
	public String name;//名称
	public String userCardId;//证件号码
	public String papersStreet;//门牌号
	public int gender;//性别 1:男 2:女
	public String userCardType;//证件类型 01：居民身份证，02：临时居民身份证，03：户口簿，04：军人证件
	public String userCardIdEncrypt;//加密的证件号码
	private String crmUserId;//证件所属用户id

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

	/**
	 * Primitive int, so an unset gender reads 0, which matches neither Gener_male nor
	 * Gener_female.
	 */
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

	/**
	 * Kept beside the plain number; the two are set separately and nothing here keeps them in
	 * step.
	 */
	public String getUserCardIdEncrypt() {
		return userCardIdEncrypt;
	}

	public void setUserCardIdEncrypt(String userCardIdEncrypt) {
		this.userCardIdEncrypt = userCardIdEncrypt;
	}

	/**
	 * Non-static and non-final, so these code values are part of each object, are written out with
	 * it when serialized, and can be reassigned.
	 */
	public int Gener_male = 1;
	public int Gener_female = 2;
	/**
	 * Card type codes are two-character strings, so compare with equals: 01 matches, but 1 does
	 * not.
	 */
	public String CardType_Resident = "01";
	public String CardType_TempResident = "02";
	public String CardType_ResidentBooklet = "03";
	public String CardType_ResidentPLA = "04";

	public String getCrmUserId() {
		return crmUserId;
	}

	public void setCrmUserId(String crmUserId) {
		this.crmUserId = crmUserId;
	}
}
