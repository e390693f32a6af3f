/*
 * Holds one numeric validation code; the primitive long reads zero when it was never set.
 */
package com.uc56.ucexpress.beans.resp;

public class RespDataBackBill {
	/**
	 * validateCode
	 */
	private long validateCode;

	public long getValidateCode() {
		return validateCode;
	}

	public void setValidateCode(long validateCode) {
		this.validateCode = validateCode;
	}

}
