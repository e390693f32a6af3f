/*
 * Holds the send-check decision returned for a waybill: the controlling sending outlet and its
 * name, a title, and many server flags kept as strings. Each boolean helper turns one flag into
 * yes or no by comparing it with a fixed code. Every helper first tests for null or empty and
 * returns false in that case, so a missing field reads as not set. The interception type is read
 * through one helper per type code; the codes are distinct, so at most one of those helpers is
 * true for a given value.
 */
package com.uc56.ucexpress.beans.resp;

import android.text.TextUtils;

public class RespCheckSendBean {

	/**
	 * 运单控制发件网点代码
	 */
	private String recOrg;

	/**
	 * 运单控制发件网点名称
	 */
	private String recOrgName;

	/**
	 * 运单控制标题
	 */
	private String title;


	/**
	 * Read in two encodings by the helpers below: isCainiaoPrompt looks for T and
	 * isCainiaoPromptTrue looks for the word true, both ignoring case.
	 */
	private String cainiaoPrompt;

	/**
	 * 非实名标识，1 为是
	 */
	private String noRealNameFlag;

	/**
	 * 实名制功能提示开关(默认非实名) 1，是：弹出实名制提示功能。0，否：直接按默认的非实名处理
	 */
	private String realNamePromptFlag;

	/**
	 * 商家开通验证结果，0 表示未通过
	 */
	private String checkBillPartnerFlag;

	/**
	 * 运单拦截数据唯一ID
	 */
	private String deviceDataId;

	/**
	 * 是否弹出问题件提示主界面 0不弹，1弹
	 */
	private String problemHintFlag;

	/**
	 * 是否弹出拦截弹框, 如果为0则直接走下单接口不弹框
	 */
	private String rntTagInterceptFlag;

	/**
	 * 是否不允许建单
	 */
	private String rntCrtBillFlag;

	/**
	 * 区域限制标识，2、3 为特殊区域
	 */
	private String rntTagAreaFlag;

	/**
	 * Kept and returned as raw text only; no boolean helper reads it.
	 */
	private String rntTimeSensitivePartsFlag;

	/**
	 * 是否允许建单（发件时效）,1=拦截，0=放行
	 */
	private String rntInterceptBillFlag;

	/**
	 * 允许建单，但是需要弹框提示
	 */
	private String rntInterceptJLFlag;

	/**
	 * 拦截类型
	 * 1 ：退件
	 * 2 ：转件
	 * 3 ：拦截
	 * 6 ：JJR 退件
	 * 7 ：禁运
	 */
	private String rntInterceptJLType;

	public String getRntTimeSensitivePartsFlag() {
		return rntTimeSensitivePartsFlag;
	}

	public void setRntTimeSensitivePartsFlag(String rntTimeSensitivePartsFlag) {
		this.rntTimeSensitivePartsFlag = rntTimeSensitivePartsFlag;
	}

	public String getRntInterceptBillFlag() {
		return rntInterceptBillFlag;
	}

	public void setRntInterceptBillFlag(String rntInterceptBillFlag) {
		this.rntInterceptBillFlag = rntInterceptBillFlag;
	}

	/**
	 * True only for the text 1, compared ignoring case; null, empty or any other code gives false,
	 * so a missing value reads the same as 0.
	 */
	public boolean isRntInterceptBillFlag(){
		return !TextUtils.isEmpty(rntInterceptBillFlag) && rntInterceptBillFlag.equalsIgnoreCase("1");
	}

	/**
	 * Exact match through TextUtils.equals: only the text 1 gives true, and null, empty or any
	 * other code gives false.
	 */
	public boolean isRntTagInterceptFlag(){
		return !TextUtils.isEmpty(rntTagInterceptFlag) && TextUtils.equals("1", rntTagInterceptFlag);
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getRecOrg() {
		return recOrg;
	}

	public void setRecOrg(String recOrg) {
		this.recOrg = recOrg;
	}

	public String getRecOrgName() {
		return recOrgName;
	}

	public void setRecOrgName(String recOrgName) {
		this.recOrgName = recOrgName;
	}


	public String getCainiaoPrompt() {
		return cainiaoPrompt;
	}

	public void setCainiaoPrompt(String cainiaoPrompt) {
		this.cainiaoPrompt = cainiaoPrompt;
	}

	/**
	 * Example: a value of t gives true here but false from isCainiaoPromptTrue, which needs the
	 * word true in any case.
	 */
	public boolean isCainiaoPrompt() {
		return !TextUtils.isEmpty(cainiaoPrompt) && cainiaoPrompt.equalsIgnoreCase("T");
	}

	public boolean isCainiaoPromptTrue() {
		return !TextUtils.isEmpty(cainiaoPrompt) && cainiaoPrompt.equalsIgnoreCase("true");
	}

	public String getNoRealNameFlag() {
		return noRealNameFlag;
	}

	public void setNoRealNameFlag(String noRealNameFlag) {
		this.noRealNameFlag = noRealNameFlag;
	}

	public String getRealNamePromptFlag() {
		return realNamePromptFlag;
	}

	public void setRealNamePromptFlag(String realNamePromptFlag) {
		this.realNamePromptFlag = realNamePromptFlag;
	}

	public String getCheckBillPartnerFlag() {
		return checkBillPartnerFlag;
	}

	public void setCheckBillPartnerFlag(String checkBillPartnerFlag) {
		this.checkBillPartnerFlag = checkBillPartnerFlag;
	}

	/**
	 * True only for 1, ignoring case; null or empty counts as not flagged.
	 */
	public boolean isNoRealNameFlag(){
		return !TextUtils.isEmpty(noRealNameFlag) && noRealNameFlag.equalsIgnoreCase("1");
	}

	/**
	 * True only for 1; null, empty or 0 all give false, so the prompt is off by default.
	 */
	public boolean isRealNamePromptFlag(){
		return !TextUtils.isEmpty(realNamePromptFlag) && realNamePromptFlag.equalsIgnoreCase("1");
	}

	/**
	 * Inverted sense: true when the flag is 0, meaning the partner check did not pass; a null or
	 * empty flag gives false, not a failure.
	 */
	public boolean isNotBillPartnerFlag(){
		return !TextUtils.isEmpty(checkBillPartnerFlag) && checkBillPartnerFlag.equalsIgnoreCase("0");
	}


	public String getRntInterceptJLFlag() {
		return rntInterceptJLFlag;
	}

	public void setRntInterceptJLFlag(String rntInterceptJLFlag) {
		this.rntInterceptJLFlag = rntInterceptJLFlag;
	}

	public String getRntInterceptJLType() {
		return rntInterceptJLType;
	}

	public void setRntInterceptJLType(String rntInterceptJLType) {
		this.rntInterceptJLType = rntInterceptJLType;
	}

	/**
	 * True only for the text 1, ignoring case; null or empty gives false.
	 */
	public boolean isInterceptJLFlag() {
		return !TextUtils.isEmpty(rntInterceptJLFlag) && rntInterceptJLFlag.equalsIgnoreCase("1");
	}

	/**
	 * Matches type code 1; a code such as 4 or 5 matches none of the type helpers, so all of them
	 * return false.
	 */
	public boolean isJLBackType() {
		return !TextUtils.isEmpty(rntInterceptJLType) && rntInterceptJLType.equalsIgnoreCase("1");
	}

	/**
	 * Matches type code 6 only.
	 */
	public boolean isJJRBackType() {
		return !TextUtils.isEmpty(rntInterceptJLType) && rntInterceptJLType.equalsIgnoreCase("6");
	}

	/**
	 * Matches type code 7 only.
	 */
	public boolean isForbidType() {
		return !TextUtils.isEmpty(rntInterceptJLType) && rntInterceptJLType.equalsIgnoreCase("7");
	}

	/**
	 * Matches type code 2 only.
	 */
	public boolean isJLTurnType() {
		return !TextUtils.isEmpty(rntInterceptJLType) && rntInterceptJLType.equalsIgnoreCase("2");
	}

	/**
	 * Matches type code 3 only.
	 */
	public boolean isJLInterceptType() {
		return !TextUtils.isEmpty(rntInterceptJLType) && rntInterceptJLType.equalsIgnoreCase("3");
	}

	public String getDeviceDataId() {
		return deviceDataId;
	}

	public void setDeviceDataId(String deviceDataId) {
		this.deviceDataId = deviceDataId;
	}

	public String getProblemHintFlag() {
		return problemHintFlag;
	}

	public void setProblemHintFlag(String problemHintFlag) {
		this.problemHintFlag = problemHintFlag;
	}

	public String getRntTagInterceptFlag() {
		return rntTagInterceptFlag;
	}

	public void setRntTagInterceptFlag(String rntTagInterceptFlag) {
		this.rntTagInterceptFlag = rntTagInterceptFlag;
	}

	public String getRntCrtBillFlag() {
		return rntCrtBillFlag;
	}

	public void setRntCrtBillFlag(String rntCrtBillFlag) {
		this.rntCrtBillFlag = rntCrtBillFlag;
	}

	public String getRntTagAreaFlag() {
		return rntTagAreaFlag;
	}

	public void setRntTagAreaFlag(String rntTagAreaFlag) {
		this.rntTagAreaFlag = rntTagAreaFlag;
	}

	/**
	 * True only for 1; 0, null and empty all mean no prompt.
	 */
	public boolean isProblemHintFlag(){
		return !TextUtils.isEmpty(problemHintFlag) && problemHintFlag.equalsIgnoreCase("1");
	}

	/**
	 * Exact match: true for 2 or 3 only; 1, null, empty or a padded value such as " 2" gives
	 * false.
	 */
	public boolean isRntTagArea(){
		return !TextUtils.isEmpty(rntTagAreaFlag) && (TextUtils.equals(rntTagAreaFlag, "2")
				|| TextUtils.equals(rntTagAreaFlag, "3") );
	}

	/**
	 * True only when the flag is exactly 0; any other text, null or empty gives false.
	 */
	public boolean isCrtBillFlag(){
		return !TextUtils.isEmpty(rntCrtBillFlag) && TextUtils.equals(rntCrtBillFlag, "0" );

	}
}
