/*
 * Holds the inputs of a price query: a promotion date, start and end center base codes, a weight,
 * a bill code, a recipient address split into province, city, county and detail with their codes,
 * and one sender province code. It has only plain getters and setters, with no validation,
 * trimming or conversion, so values reach the request exactly as callers set them.
 */
package com.uc56.ucexpress.beans.req.empty;

public class ReqEmptyPriceQueryData {

	/**
	 * Most fields start as "" so that an unset value reads as an empty string rather than null.
	 * billCode and sendProviceCode have no initializer and stay null until set.
	 */
	private String promotionDate = "";
	private String startCenterBaseCode = "";
	private String endCenterBaseCode = "";
	private String reciveAddress = "";
	/**
	 * The weight is kept as a String and nothing here parses it or checks its unit, so a value
	 * such as "1.5" passes through unchanged.
	 */
	private String weight = "";
	/**
	 * Null by default, unlike the promotion date and the center codes above it.
	 */
	private String billCode;

	private String reciveProvice = "";// ；//xx省
	private String reciveProviceCode = "";// String ；//省code
	private String reciveCity = "";// String ；//xx市
	private String reciveCityCode = "";// String ；//市code
	private String reciveCounty = "";// String ；//xx区
	private String reciveCountyCode = "";// String ；//区code
	/**
	 * This is the only sender-side field, and it defaults to null while all the recipient codes
	 * default to "".
	 */
	private String sendProviceCode;
	private String reciveDetailAddress = "";// String ；//地址详情

	public String getPromotionDate() {
		return promotionDate;
	}

	/**
	 * Each setter stores its argument as given, including null, which replaces the "" default. For
	 * example, setWeight(null) makes getWeight() return null instead of "".
	 */
	public void setPromotionDate(String promotionDate) {
		this.promotionDate = promotionDate;
	}

	public String getStartCenterBaseCode() {
		return startCenterBaseCode;
	}

	public void setStartCenterBaseCode(String startCenterBaseCode) {
		this.startCenterBaseCode = startCenterBaseCode;
	}

	public String getEndCenterBaseCode() {
		return endCenterBaseCode;
	}

	public void setEndCenterBaseCode(String endCenterBaseCode) {
		this.endCenterBaseCode = endCenterBaseCode;
	}

	public String getReciveAddress() {
		return reciveAddress;
	}

	public void setReciveAddress(String reciveAddress) {
		this.reciveAddress = reciveAddress;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getBillCode() {
		return billCode;
	}

	public void setBillCode(String billCode) {
		this.billCode = billCode;
	}

	public String getReciveProvice() {
		return reciveProvice;
	}

	public void setReciveProvice(String reciveProvice) {
		this.reciveProvice = reciveProvice;
	}

	public String getReciveProviceCode() {
		return reciveProviceCode;
	}

	public void setReciveProviceCode(String reciveProviceCode) {
		this.reciveProviceCode = reciveProviceCode;
	}

	public String getReciveCity() {
		return reciveCity;
	}

	public void setReciveCity(String reciveCity) {
		this.reciveCity = reciveCity;
	}

	public String getReciveCityCode() {
		return reciveCityCode;
	}

	public void setReciveCityCode(String reciveCityCode) {
		this.reciveCityCode = reciveCityCode;
	}

	public String getReciveCounty() {
		return reciveCounty;
	}

	public void setReciveCounty(String reciveCounty) {
		this.reciveCounty = reciveCounty;
	}

	public String getReciveCountyCode() {
		return reciveCountyCode;
	}

	public void setReciveCountyCode(String reciveCountyCode) {
		this.reciveCountyCode = reciveCountyCode;
	}

	public String getReciveDetailAddress() {
		return reciveDetailAddress;
	}

	public void setReciveDetailAddress(String reciveDetailAddress) {
		this.reciveDetailAddress = reciveDetailAddress;
	}

	public String getSendProviceCode() {
		return sendProviceCode;
	}

	/**
	 * Stores the value without checking it against the recipient province fields.
	 */
	public void setSendProviceCode(String sendProviceCode) {
		this.sendProviceCode = sendProviceCode;
	}

}
