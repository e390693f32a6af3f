/*
 * Holds the verification outcome as raw text, with no boolean helper to interpret it.
 */
package com.uc56.ucexpress.beans.resp;

public class RespDataCheckVerifyCode {
	/**
	 * 是否验证成功 T =成功F =失败
	 */
	private String isSucess;

	public String getIsSucess() {
		return isSucess;
	}

	public void setIsSucess(String isSucess) {
		this.isSucess = isSucess;
	}


}
