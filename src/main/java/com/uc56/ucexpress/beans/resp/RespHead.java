/*
 * Generic response envelope whose data payload type is chosen by the caller through T, plus an
 * operation time string.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class RespHead<T> extends RespBase {
	private T data;
	private String optTime;

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public String getOptTime() {
		return optTime;
	}

	public void setOptTime(String optTime) {
		this.optTime = optTime;
	}
}
