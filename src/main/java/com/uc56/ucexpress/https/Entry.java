/*
 * Sends the login, activation, forgot-password and password-change requests through the inherited
 * doNet. login, register and forgetPwd first clear the encrypt key on the stored DaoInfo and write
 * it back to BMSApplication before building their request. updatePwd instead reads the org and
 * employee codes from that DaoInfo, so it needs one to be stored.
 */
package com.uc56.ucexpress.https;

import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.beans.req.ReqActivate;
import com.uc56.ucexpress.beans.req.ReqDataActivating;
import com.uc56.ucexpress.beans.req.ReqDataForgetPwd;
import com.uc56.ucexpress.beans.req.ReqDataupdPassword;
import com.uc56.ucexpress.beans.req.ReqForgetPwd;
import com.uc56.ucexpress.beans.req.RequpdPassword;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.base.BaseService;
import com.uc56.ucexpress.https.base.HttpCallback;

import java.util.HashMap;

public class Entry extends BaseService {
	/**
	 * 这里存放一些登陆，注册，密码更改，忘记密码的接口
	 *
	 */

	// 登录
	public void login(String imei,String orgCode,String empCode,String password,HttpCallback callback) {
		DaoInfo daoInfo1 = BMSApplication.sBMSApplication.getDaoInfo();
		// When a DaoInfo is stored, its encrypt key is set to empty and saved back before the
		// request is built. When none is stored, this step is skipped.
		if(daoInfo1!=null){
			daoInfo1.setEncryptKey("");
			BMSApplication.sBMSApplication.setDaoInfo(daoInfo1);
		}
		HashMap<String, Object> reqBase = new HashMap<String, Object>();
		HashMap<String, Object> login = new HashMap<String, Object>();
		reqBase.put("login", login);
		// The org and employee codes are upper-cased, so null arguments throw
		// NullPointerException. The imei argument is sent under the key "phone".
		login.put("orgCode", orgCode.toUpperCase());
		login.put("empCode", empCode.toUpperCase());
		login.put("password", password);
		login.put("phone", imei);
		doNet("login", reqBase, callback);
	}

	// 注册
	public void register(String svceName,String mobile, String orgCode, String empCode,
			HttpCallback callback) {
		DaoInfo daoInfo1 = BMSApplication.sBMSApplication.getDaoInfo();
		if(daoInfo1!=null){
			daoInfo1.setEncryptKey("");
			BMSApplication.sBMSApplication.setDaoInfo(daoInfo1);
		}
		ReqDataActivating reqActivating = new ReqDataActivating(orgCode, empCode, mobile);
		ReqActivate reqRegister = new ReqActivate("activate", reqActivating);
		// Uses the doNet overload that also takes the caller's svceName, alongside the bean's
		// service name "activate".
		doNet(reqRegister.getSvceName(), reqRegister.toString(),svceName, callback);
	}
	// 忘记密码
	public void forgetPwd(String mobile, String orgCode, String empCode,
			HttpCallback callback) {
		DaoInfo daoInfo1 = BMSApplication.sBMSApplication.getDaoInfo();
		if(daoInfo1!=null){
			daoInfo1.setEncryptKey("");
			BMSApplication.sBMSApplication.setDaoInfo(daoInfo1);
		}
		// Wraps the codes and mobile in ReqDataForgetPwd under service "forgetPwd".
		ReqDataForgetPwd reqDataForgetPwd = new ReqDataForgetPwd(orgCode, empCode, mobile);
		ReqForgetPwd reqForgetPwd = new ReqForgetPwd("forgetPwd", reqDataForgetPwd);
		doNet(reqForgetPwd.getSvceName(), reqForgetPwd.toString(), callback);
	}
	// 修改密码
	public void updatePwd(String pwd,String newPwd,
			HttpCallback callback) {
		DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
		// Org and employee codes are read from the stored DaoInfo without a null check; both
		// passwords are passed to the bean as given.
		ReqDataupdPassword req = new ReqDataupdPassword(daoInfo.getOrgCode(),daoInfo.getEmpCode(),pwd,newPwd);
		RequpdPassword requpdPassword = new RequpdPassword("updPassword", req);
		doNet(requpdPassword.getSvceName(), requpdPassword.toString(), callback);
	}
}
