/*
 * Plain holder for the result of a bill-number rule check: a numeric error code, a failure code, a
 * failure message and a pass flag.
 */
package com.uc56.ucexpress.beans.resp;

public class RespCheckBillCode {
	
	/**
	 * errCode
	 */
	private long errCode;

	/**
	 * 错误代码
	 */
	private String failCode;

	/**
	 * 运单号规则校验失败信息
	 */
	private String failRemark;

	/**
	 * 运单号规则校验结果.T=通过,F=失败
	 */
	private String isSuccess;
	
	public long getErrCode() {
		return errCode;
	}

	public void setErrCode(long errCode) {
		this.errCode = errCode;
	}

	public String getFailCode() {
		return failCode;
	}

	public void setFailCode(String failCode) {
		this.failCode = failCode;
	}

	public String getFailRemark() {
		return failRemark;
	}

	public void setFailRemark(String failRemark) {
		this.failRemark = failRemark;
	}

	/**
	 * Returns the raw text flag; this class has no boolean helper, so callers compare the text
	 * themselves.
	 */
	public String getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}


}
