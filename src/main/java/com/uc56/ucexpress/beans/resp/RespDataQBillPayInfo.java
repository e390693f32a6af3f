/*
 * Extends CODPayData with a nullable Integer cash flag and a one-character sign flag.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.CODPayData;

import java.io.Serializable;

public class RespDataQBillPayInfo extends CODPayData implements Serializable {
	
	/**
	 * 现金标志
	 */
	private Integer cashFlag;
	
	/**
	 * 签单标志
	 */
	private char signFlag;


	public Integer getCashFlag() {
		return cashFlag;
	}

	public void setCashFlag(Integer cashFlag) {
		this.cashFlag = cashFlag;
	}

	public char getSignFlag() {
		return signFlag;
	}

	/**
	 * 签单标志
	 */
	@Override
	public boolean isSignFlag(){
		return 'T' == signFlag;
	}
	public void setSignFlag(char signFlag) {
		this.signFlag = signFlag;
	}


	
}
