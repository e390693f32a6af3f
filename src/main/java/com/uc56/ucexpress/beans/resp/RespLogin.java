/*
 * Login response envelope exposing its login data payload through a getter only.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class RespLogin extends RespBase{
	private RespDataLogin data;

	public RespDataLogin getData() {
		return this.data;
	}
}
