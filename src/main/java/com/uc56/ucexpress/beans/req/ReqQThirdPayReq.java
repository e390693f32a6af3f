/*
 * Pairs a request id, passed to ReqBase, with a ReqDataQThirdPayReq payload held in thrPay.
 */
package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.beans.base.ReqBase;

public class ReqQThirdPayReq  extends ReqBase {

	private ReqDataQThirdPayReq thrPay;
	
	public ReqQThirdPayReq(String reqId,ReqDataQThirdPayReq thrPay) {
		super(reqId);
		this.thrPay=thrPay;
	}

}
