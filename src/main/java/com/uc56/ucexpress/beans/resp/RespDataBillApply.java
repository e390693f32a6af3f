/*
 * Serializable holder for a bill-number application result: a list of strings, a subscription id
 * and an account error message.
 */
package com.uc56.ucexpress.beans.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class RespDataBillApply implements Serializable {
	private String accountErrorMsg;
	/**
	 * Package-private and not initialised, so it is null until set; check it before iterating.
	 */
	ArrayList<String> string;

	public ArrayList<String> getString() {
		return string;
	}

	public void setString(ArrayList<String> string) {
		this.string = string;
	}

	String subscriptionId;

	public String getSubscriptionId() {
		return subscriptionId;
	}

	public void setSubscriptionId(String subscriptionId) {
		this.subscriptionId = subscriptionId;
	}

	public String getAccountErrorMsg() {
		return accountErrorMsg;
	}

	public void setAccountErrorMsg(String accountErrorMsg) {
		this.accountErrorMsg = accountErrorMsg;
	}

}
