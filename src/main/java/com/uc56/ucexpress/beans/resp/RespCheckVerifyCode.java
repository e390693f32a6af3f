/*
 * Response wrapper carrying a RespDataCheckVerifyCode payload beside the inherited RespBase
 * fields.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class RespCheckVerifyCode extends RespBase {
	/**
	 * DATA
	 */
	private RespDataCheckVerifyCode data;

	public RespDataCheckVerifyCode getData() {
		return data;
	}

	public void setData(RespDataCheckVerifyCode data) {
		this.data = data;
	}


}
