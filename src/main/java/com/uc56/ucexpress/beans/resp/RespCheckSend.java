/*
 * Response wrapper that adds one RespCheckSendBean payload to the fields inherited from RespBase.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class RespCheckSend extends RespBase {

	private RespCheckSendBean data;

	public RespCheckSendBean getData() {
		return data;
	}

	public void setData(RespCheckSendBean data) {
		this.data = data;
	}
}
