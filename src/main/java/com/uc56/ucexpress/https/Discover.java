/*
 * Builds request payloads for a set of named server services and hands each one, with the caller's
 * callback, to the inherited doNet. Most methods wrap a HashMap under a single key such as
 * "zoneAdr", "backBillAdr" or "scanRecord", filling it from the arguments and from the login data
 * in BMSApplication.sBMSApplication.getDaoInfo(). Others pass a request bean's service name
 * together with its toString() or toXml() text. Many methods read org and employee codes from that
 * shared DaoInfo without a null check, so it must be stored before they run. reqTaskPrintTask
 * instead assembles its JSON text by hand from print records and sends it with a callback set to
 * non-async.
 */
package com.uc56.ucexpress.https;

import android.text.TextUtils;

import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.ucexpress.beans.base.ReqBase;
import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.beans.req.EleReqcrtScan;
import com.uc56.ucexpress.beans.req.ReqCancelOrderItem;
import com.uc56.ucexpress.beans.req.ReqDataQNoticeDetail;
import com.uc56.ucexpress.beans.req.ReqDataWaybillBean;
import com.uc56.ucexpress.beans.req.ReqDestinationSiteDetail;
import com.uc56.ucexpress.beans.req.ReqGis;
import com.uc56.ucexpress.beans.req.ReqOrderPrintRecord;
import com.uc56.ucexpress.beans.req.ReqProblemFeedBack;
import com.uc56.ucexpress.beans.req.ReqProblemList;
import com.uc56.ucexpress.beans.req.ReqQNoticeDetail;
import com.uc56.ucexpress.beans.req.ReqScanRecord;
import com.uc56.ucexpress.beans.req.ReqSignRecord;
import com.uc56.ucexpress.beans.req.ReqTaskPrintCountData;
import com.uc56.ucexpress.beans.req.ReqWayBill;
import com.uc56.ucexpress.beans.resp.RespDataTodayAccepted;
import com.uc56.ucexpress.beans.resp.RespTaskPrintCount;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.base.BaseService;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.util.JsonUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UceBillInfoUtil;

import java.util.HashMap;

public class Discover extends BaseService {
	public static String url;

	// 查询快件轨迹
	public void waybilltracking(String waybillCode, HttpCallback callback) {
		// The waybill code is wrapped first in ReqDataWaybillBean and then in ReqWayBill under
		// "qExpressTrack"; the service name given to doNet is read back from that bean, and the
		// one-argument-prefixed doNet overload is used.
		ReqDataWaybillBean reqDataWaybillBean = new ReqDataWaybillBean(waybillCode);
		ReqWayBill reqWayBill = new ReqWayBill("qExpressTrack",
				reqDataWaybillBean);
		doNet(1, reqWayBill.getSvceName(), reqWayBill.toString(), callback);
	}

	//去掉[]，并将后续元素的父级改为scaning
	public void Elewaybilltracking(EleReqcrtScan eleReqBase, HttpCallback callback) {
		// Every '[' and ']' in the serialized text is removed, and each "}," gets "\"scaning\":"
		// appended, so each element after the first becomes its own key. Example:
		// {"a":[{"x":1},{"x":2}]} becomes {"a":{"x":1},"scaning":{"x":2}}.
		String body = eleReqBase.toString()
				.replace("[", "")
				.replace("]", "")
				.replace("},", "},\"scaning\":");
		doNet(eleReqBase.getSvceName(), body, callback);
	}

	//根据批次号查询运单
	public void Rookbilltracking(String code, HttpCallback callback) {
		// Sends {"bill":{"batchNo":code}} to qBillByBatchNo; code is put as given, even when it is
		// null.
		HashMap<String, Object> reqData = new HashMap<>();
		HashMap<String, Object> orgRouteQuery = new HashMap<>();
		orgRouteQuery.put("batchNo",code);
		reqData.put("bill",orgRouteQuery);
		doNet("qBillByBatchNo",reqData,callback);
	}

	// 查询目的地分区（qZoneGisNew）
	public void destBigPenQuery(ReqGis req, HttpCallback callback) {
		HashMap<String, Object> reqData = new HashMap<String, Object>();
		HashMap<String, Object> zoneAdr = new HashMap<String, Object>();
		// zoneAdr is stored in reqData before it is filled; puts made afterwards still show up in
		// the request, because the map is held by reference.
		reqData.put("zoneAdr", zoneAdr);
		// bizType starts as "0" and becomes "4" when an order code or a bill code is present. If
		// both are present, bizCode ends up as the bill code, because that block runs second.
		zoneAdr.put("bizType", "0");
		// An order code that is empty after StringUtil.getValueEmpty, or equals "NoOrderBilling"
		// in any letter case, adds no order keys.
		if (!TextUtils.isEmpty(StringUtil.getValueEmpty(req.getOrderCode())) && !"NoOrderBilling".equalsIgnoreCase(req.getOrderCode())) {
			zoneAdr.put("orderCode", req.getOrderCode());
			zoneAdr.put("bizCode", req.getOrderCode());
			zoneAdr.put("bizType", "4");
		}
		if (!TextUtils.isEmpty(req.getBillCode())) {
			zoneAdr.put("gisBillCode", req.getBillCode());
			zoneAdr.put("bizCode", req.getBillCode());
			zoneAdr.put("bizType", "4");
		}
		// These address and charging keys are put unconditionally, so a null getter result is
		// stored as a null value.
		zoneAdr.put("province", req.getProvince());
		zoneAdr.put("city", req.getCity());
		zoneAdr.put("reqSpecialChargingArea", req.getReqSpecialChargingArea());
		zoneAdr.put("reqProductFlag", req.getReqSpecialChargingArea());
		zoneAdr.put("district", req.getDistrict());
		zoneAdr.put("address", req.getAddress());
        // Goods weight, package number, send org, source and send province are added only when
        // non-empty; otherwise the key is left out altogether.
        if (!TextUtils.isEmpty(req.getGoodsWeight()))
			zoneAdr.put("goodsWeight", req.getGoodsWeight());
		if (!TextUtils.isEmpty(req.getPackageNumber()))
	    	zoneAdr.put("packageNumber", req.getPackageNumber());
		if (!TextUtils.isEmpty(req.getSendOrg())){
			zoneAdr.put("sendOrg", req.getSendOrg());
		}
		if (!TextUtils.isEmpty(req.getSource())){
			zoneAdr.put("source", req.getSource());
		}
		if (!TextUtils.isEmpty(req.getSendProvince())){
			zoneAdr.put("sendProvince", req.getSendProvince());
		}
        // The keys from here on are also put unconditionally, except gisLogType, which is added
        // only when non-empty.
        zoneAdr.put("prsCODCheckFlag", req.getPrsCODCheckFlag());
        zoneAdr.put("empCode", "empCode");
		zoneAdr.put("weight",req.getWeight());
		zoneAdr.put("sendOrgId",req.getSendOrgId());
		zoneAdr.put("sendOrgCode",req.getSendOrgCode());
		if (!TextUtils.isEmpty(req.getGisLogType())){
			zoneAdr.put("gisLogType",req.getGisLogType());
		}
		doNet("qZoneGisNew", reqData, callback);
	}

	public void destBigPenQueryNew(ReqGis req, HttpCallback callback) {
		HashMap<String, Object> reqData = new HashMap<String, Object>();
		HashMap<String, Object> zoneAdr = new HashMap<String, Object>();
		reqData.put("zoneAdr", zoneAdr);
		// A non-empty bill code selects bizType "2" and skips the address fields. Otherwise
		// bizType "0" sends the address, with sendOrg taken from the logged-in DaoInfo rather than
		// from req.
		if (!TextUtils.isEmpty(req.getBillCode())) {
			zoneAdr.put("billCode", req.getBillCode());
			zoneAdr.put("bizCode", req.getBillCode());
			zoneAdr.put("bizType", "2");
		} else {
			zoneAdr.put("bizType", "0");
			zoneAdr.put("province", req.getProvince());
			zoneAdr.put("city", req.getCity());
			zoneAdr.put("district", req.getDistrict());
			zoneAdr.put("address", req.getAddress());
			zoneAdr.put("sendOrg", BMSApplication.sBMSApplication.getDaoInfo().getOrgCode());
		}
		// These keys, and gisLogType fixed at "3", are sent in both branches.
		zoneAdr.put("sendOrgCode",req.getSendOrgCode());
		zoneAdr.put("sendProvince",req.getSendProvince());
		zoneAdr.put("weight",req.getWeight());
		zoneAdr.put("reqSpecialChargingArea", req.getReqSpecialChargingArea());
		zoneAdr.put("gisLogType","3");
		doNet("qZoneGisNew", reqData, callback);
	}

	// 查询网点330信息（qOrgThreeHundredThirty）
	public void destBigPenQueryOpen330(ReqGis req, HttpCallback callback) {
		HashMap<String, Object> reqData = new HashMap<String, Object>();
		HashMap<String, Object> zoneAdr = new HashMap<String, Object>();
		reqData.put("zoneAdr", zoneAdr);
		// Goods weight and package number are added only when non-empty. The remaining keys are
		// always put, with sendOrg taken from the logged-in org code.
		if (!TextUtils.isEmpty(req.getGoodsWeight())){
			zoneAdr.put("goodsWeight", req.getGoodsWeight());
		}
		if (!TextUtils.isEmpty(req.getPackageNumber()))
			zoneAdr.put("packageNumber", req.getPackageNumber());
		DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
		zoneAdr.put("siteCode",req.getSiteCode());
		zoneAdr.put("sendOrg",daoInfo.getOrgCode());
		zoneAdr.put("weight",req.getWeight());
		zoneAdr.put("sendOrgId",req.getSendOrgId());
		doNet("qOrgThreeHundredThirty", reqData, callback);
	}

	//查询本网点的回单分区
	public void webBigPenQuery(HttpCallback callback) {
		HashMap<String, Object> reqData = new HashMap<String, Object>();
		HashMap<String, Object> backBillAdr = new HashMap<String, Object>();
		reqData.put("backBillAdr", backBillAdr);
		// Uses the logged-in org and employee codes. rangeType "2" is also used by reqReprintGis
		// and webBigPenQueryTurnBill.
		DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
		backBillAdr.put("orgCode", daoInfo.getOrgCode());
		backBillAdr.put("empCode", daoInfo.getEmpCode());
		backBillAdr.put("rangeType", "2");
		doNet("qBackBillGis", reqData, callback);
	}

	//查询指定网点的回单分区
	public void reqReprintGis(String orgCode, HttpCallback callback){
		HashMap<String, Object> reqData = new HashMap<String, Object>();
		HashMap<String, Object> backBillAdr = new HashMap<String, Object>();
		reqData.put("backBillAdr", backBillAdr);
		DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
		// Differs from webBigPenQuery only in taking the org code from the argument instead of
		// from DaoInfo; the employee code still comes from DaoInfo.
		backBillAdr.put("orgCode", orgCode);
		backBillAdr.put("empCode", daoInfo.getEmpCode());
		backBillAdr.put("rangeType", "2");
		doNet("qBackBillGis", reqData, callback);
	}

	//按orgId查询回单分区
	public void webBigPenQueryTurnBill(String orgId,HttpCallback callback){
		HashMap<String, Object> reqData = new HashMap<String, Object>();
		HashMap<String, Object> backBillAdr = new HashMap<String, Object>();
		reqData.put("backBillAdr", backBillAdr);
		DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
		backBillAdr.put("orgCode", daoInfo.getOrgCode());
		backBillAdr.put("empCode", daoInfo.getEmpCode());
		backBillAdr.put("rangeType", "2");
		// Same payload as webBigPenQuery, plus the given orgId.
		backBillAdr.put("orgId", orgId);
		doNet("qBackBillGis", reqData, callback);
	}

	// 公告查询
	public void noticeQuery(ReqBase req, HttpCallback callback) {
		// Pass-through: the service name and body both come from the caller's request bean.
		doNet(req.getSvceName(), req.toString(), callback);
	}

	// 公告详情
	public void noticeDetail(String noticeId, HttpCallback callback) {
		// Wraps noticeId in ReqDataQNoticeDetail and then in ReqQNoticeDetail under
		// "qNoticeDetail"; the service name given to doNet is read back from the bean.
		ReqDataQNoticeDetail reqDataQNoticeQueryMain = new ReqDataQNoticeDetail(noticeId);
		ReqQNoticeDetail reqDataQCreditQueryMain = new ReqQNoticeDetail("qNoticeDetail",
				reqDataQNoticeQueryMain);
		doNet(reqDataQCreditQueryMain.getSvceName(), reqDataQCreditQueryMain.toString(), callback);
	}

	// 直发费用查询（XML报文）
	public void sendDirectFeeQuery(ReqBase req, HttpCallback callback) {
		// This is the only method here whose body is req.toXml() instead of toString(), and it
		// uses the doNet overload with a leading 3.
		doNet(3, req.getSvceName(), req.toXml(), callback);
	}

	// 提交问题反馈
	public void problemFeedBack(ReqProblemFeedBack problemFeedBack, HttpCallback callback) {
		doNet(problemFeedBack.getSvceName(), problemFeedBack.toString(), callback);
	}

	// 问题反馈列表
	public void problemList(ReqProblemList problemList, HttpCallback callback) {
		doNet(problemList.getSvceName(), problemList.toString(), callback);
	}

	//  查询取消单
	public void cancelOrderItem(ReqCancelOrderItem req, HttpCallback callback) {
		doNet(req.getSvceName(), req.toString(), callback);
	}

	//  查询取消单2
	public void cancelOrderItem2(ReqCancelOrderItem req, HttpCallback callback) {
		// Sends the same way as cancelOrderItem; which service is called depends only on
		// req.getSvceName().
		doNet(req.getSvceName(), req.toString(), callback);
	}

	// 扫码记录
	public void scanRecordList(ReqScanRecord scanRecord, HttpCallback callback) {
		// Bean-driven calls like this one and the next three use the doNet overload with a leading
		// 1.
		doNet(1, scanRecord.getSvceName(), scanRecord.toString(), callback);
	}

	// 查询最新扫码记录
	public void scanRecordNew(ReqScanRecord scanRecord, HttpCallback callback) {
		doNet(1, scanRecord.getSvceName(), scanRecord.toString(), callback);
	}

	// 扫码详情
	public void scanRecordDetail(RespDataTodayAccepted todayAccepted, HttpCallback callback) {
		HashMap<String, Object> reqData = new HashMap<String, Object>();
		HashMap<String, Object> scanRecord = new HashMap<String, Object>();
		reqData.put("scanRecord", scanRecord);
		// Both values pass through StringUtil.getValueEmpty before being put. targetVersion is
		// fixed at "20180927".
		scanRecord.put("scanCode", StringUtil.getValueEmpty(todayAccepted.getScanCode()));
		scanRecord.put("IsNullCreateBIll", StringUtil.getValueEmpty(todayAccepted.getIsNullCreateBIll()));
		scanRecord.put("targetVersion","20180927");
		doNet(1, "qScanRecordNewDetail", reqData, callback);
	}

	// 面单补打查询
	public void qOrderPrintUCP(ReqOrderPrintRecord scanRecord, HttpCallback callback) {
		doNet(1, scanRecord.getSvceName(), scanRecord.toString(), callback);
	}

	// 签收记录
	public void signRecordList(ReqSignRecord scanRecord, HttpCallback callback) {
		doNet(1, scanRecord.getSvceName(), scanRecord.toString(), callback);
	}

	// 货物详情 qSmOrderInfo V20180920
	public void selectWaybillinformation(String type,String billCode, HttpCallback callback){
		HashMap<String, Object> reqData = new HashMap<String, Object>();
		HashMap<String, Object> qSmOrderVo = new HashMap<String, Object>();
		reqData.put("qSmOrderVo", qSmOrderVo);
		// type and billCode are put as given, requireVersion is fixed at "V20180920", and the org
		// and employee codes come from DaoInfo.
		qSmOrderVo.put("type",type);
		qSmOrderVo.put("billCode", billCode);
		qSmOrderVo.put("requireVersion","V20180920");
		qSmOrderVo.put("orgCode",BMSApplication.sBMSApplication.getDaoInfo().getOrgCode());
		qSmOrderVo.put("empCode",BMSApplication.sBMSApplication.getDaoInfo().getEmpCode());
		doNet(1, "qSmOrderInfo", reqData, callback);
	}

	// 扫描异常记录查询 qScanRecordErrorList
	public void qScanRecordErrorList(String billCodeMsg, HttpCallback callback) {
		HashMap<String, Object> reqData = new HashMap<String, Object>();
		HashMap<String, Object> scanRecord = new HashMap<String, Object>();
		reqData.put("scanRecord", scanRecord);
		// The bill code text is sent under billCodeMsg, scoped to the logged-in org and employee.
		scanRecord.put("billCodeMsg", billCodeMsg);
		scanRecord.put("orgCode", BMSApplication.sBMSApplication.getDaoInfo().getOrgCode());
		scanRecord.put("empCode", BMSApplication.sBMSApplication.getDaoInfo().getEmpCode());
		doNet(1, "qScanRecordErrorList", reqData, callback);
	}

	//查询版本List（版本查询）qAppVersions
	public void selectqAppersions(int currentPage,String version, HttpCallback callBack){
		HashMap<String, Object> reqData = new HashMap<String, Object>();
		HashMap<String, Object> appVersion = new HashMap<String, Object>();
		reqData.put("appVersion", appVersion);
		// sysType is fixed at "android" and pageSize at the String "1000", while currentPage stays
		// the int argument.
		appVersion.put("sysType","android");
		appVersion.put("pageSize","1000");
		appVersion.put("orgCode",BMSApplication.sBMSApplication.getDaoInfo().getOrgCode());
		appVersion.put("versionNo",version);
		appVersion.put("currentPage",currentPage);
		doNet("qAppVersions", reqData, callBack);
	}

	// 打印查询 qPrintOrderInfo
	public void qPrintOrderInfo(String billCode, HttpCallback callback) {
		HashMap<String, Object> reqData = new HashMap<String, Object>();
		HashMap<String, Object> billInfo = new HashMap<String, Object>();
		reqData.put("billInfo", billInfo);
		// Sends the bill code and the logged-in org code. qPrintOrderInfoRepair sends the same
		// payload plus tag "1".
		billInfo.put("billCode", billCode);
		billInfo.put("orgCode", BMSApplication.sBMSApplication.getDaoInfo().getOrgCode());
		doNet(1, "qPrintOrderInfo", reqData, callback);
	}
	// 打印查询（带tag=1）
	public void qPrintOrderInfoRepair(String billCode,HttpCallback callback){
		HashMap<String, Object> reqData = new HashMap<String, Object>();
		HashMap<String, Object> billInfo = new HashMap<String, Object>();
		reqData.put("billInfo", billInfo);
		billInfo.put("billCode", billCode);
		// This tag key is the only difference from qPrintOrderInfo.
		billInfo.put("tag", "1");
		billInfo.put("orgCode", BMSApplication.sBMSApplication.getDaoInfo().getOrgCode());
		doNet(1, "qPrintOrderInfo", reqData, callback);
	}

	//网点详情
	public void orgDetail(ReqDestinationSiteDetail req, HttpCallback callback){
		doNet(req.getSvceName(),req.toString(),callback);
	}

	//获取微信下单二维码地址
	public void qWxOrderQrAddress(HttpCallback callback){
		HashMap<String, Object> reqData = new HashMap<String, Object>();
		HashMap<String, Object> wxqrcode = new HashMap<String, Object>();
		reqData.put("wxqrcode", wxqrcode);
		// The logged-in empId is the only field sent.
		wxqrcode.put("empId",BMSApplication.sBMSApplication.getDaoInfo().getEmpId());
		doNet(1, "qWxOrderQrAddress", reqData, callback);
	}

	//签收校验（面单）
	public void doValidateSign(String billCode, boolean flag, HttpCallback callback){
		HashMap<String, Object> reqData = new HashMap<String, Object>();
		HashMap<String, Object> validateSign = new HashMap<String, Object>();
		reqData.put("validateSign", validateSign);
		validateSign.put("orgCode","orgCode");
		validateSign.put("empCode","empCode");
		validateSign.put("empId","empId");
		// isCheckChildCode "1" is added only when flag is true. The two-argument overload passes
		// false, so there the key is omitted.
		if(flag){
			validateSign.put("isCheckChildCode","1");
		}
		validateSign.put("billCode", billCode);
		doNet("doValidateSign", reqData, callback);
	}

	public void doValidateSign(String billCode,HttpCallback callback){
		// Delegates with flag false, so the child-code check key is not sent.
		doValidateSign(billCode,false,callback);
	}

	// 按网点查询员工
	public void qFindEmpByOrgcode(HttpCallback callback){
		HashMap<String, Object> reqData = new HashMap<String, Object>();
		HashMap<String, Object> emp = new HashMap<String, Object>();
		// The emp map holds only the logged-in org code.
		emp.put("orgCode", BMSApplication.sBMSApplication.getDaoInfo().getOrgCode());
		reqData.put("emp", emp);
		doNet("qFindEmpByOrgcode", reqData, callback);
	}

	// 更新订单状态
	public void updateOrderForStatus(HashMap orderVo, HttpCallback callback){
		HashMap<String, Object> reqData = new HashMap<String, Object>();
		// The caller's map is stored as the orderVo value without being copied;
		// updateOrderForStatus2 does the same under a different service name.
		reqData.put("orderVo", orderVo);
		doNet("updateOrderForStatus", reqData, callback);
	}

	// 更新订单状态2
	public void updateOrderForStatus2(HashMap orderVo, HttpCallback callback){
		HashMap<String, Object> reqData = new HashMap<String, Object>();
		reqData.put("orderVo", orderVo);
		doNet("updateOrderForStatus2", reqData, callback);
	}

	// 更新预约时间
	public void updReserveTime(HashMap reserve, HttpCallback callback){
		HashMap<String, Object> reqData = new HashMap<String, Object>();
		// The caller's map is nested unchanged under "reserve".
		reqData.put("reserve", reserve);
		doNet("updReserveTime", reqData, callback);
	}

	//更新推送令牌
	public void updateDeviceToken(String devicePushToken, HttpCallback callback) {
		HashMap<String, Object> reqData = new HashMap<String, Object>();
		HashMap<String, Object> device = new HashMap<String, Object>();
		reqData.put("device", device);
		// Tags the push token with the logged-in org and employee codes.
		device.put("orgCode", BMSApplication.sBMSApplication.getDaoInfo().getOrgCode());
		device.put("empCode", BMSApplication.sBMSApplication.getDaoInfo().getEmpCode());
		device.put("devicePushToken", devicePushToken);
		doNet("qUpdDeviceToken", reqData, callback);
	}

	//在线估价
	public void qPublishPrice(String sendCityCode, String sendCityName,
							  String recCityCode, String recCityName, String weight,HttpCallback callback){
		// Delegates with an empty customerId, which the seven-argument form treats as absent.
		qPublishPrice(sendCityCode,sendCityName,recCityCode,recCityName,weight,"",callback);
	}

	//在线估价
	public void qPublishPrice(String sendCityCode, String sendCityName,
							  String recCityCode, String recCityName, String weight,String customerId,HttpCallback callback){
		HashMap<String, Object> reqData = new HashMap<String, Object>();
		HashMap<String, Object> publishPrice = new HashMap<String, Object>();
		publishPrice.put("sendCityCode",sendCityCode);
		publishPrice.put("sendCityName",sendCityName);
		publishPrice.put("recCityCode",recCityCode);
		publishPrice.put("recCityName",recCityName);
		publishPrice.put("weight",weight);
		// customerId is sent only when non-empty, under the key custmerId as spelled here.
		if(!TextUtils.isEmpty(customerId)){
			publishPrice.put("custmerId",customerId);
		}
		reqData.put("publishPrice", publishPrice);
		doNet("qPublishPrice", reqData, callback);
	}

	/** 同步打印次数 */
	public void reqTaskPrintTask(UceBillInfo[] uceBillInfosList) {
		// A null or empty array returns without sending a request.
		if(uceBillInfosList==null || uceBillInfosList.length==0){
			return;
		}
		// The JSON is built by hand as {"list":{"billPrint":A,"billPrint":B}}, repeating the
		// billPrint key once per record rather than using an array. Two eligible bills give
		// exactly that shape.
		StringBuilder sb=new StringBuilder();
		sb.append("{");
		sb.append("\"list\":");
		sb.append("{");

		// Stays true until a record is appended; if it is still true after the loop, the method
		// returns without closing the braces or sending anything.
		Boolean nothingToPrint = true;
		int billPrintIndex=0;
		for (int i=0;i<uceBillInfosList.length;i++) {
			UceBillInfo uceBillInfo = uceBillInfosList[i];
			// Null entries are skipped, as are records that are already successful or have their
			// request-task flag set.
			if(null==uceBillInfo){
				continue;
			}
			if(uceBillInfo.isSuccess() || uceBillInfo.getRequestTask()){
				continue;
			}
			ReqTaskPrintCountData taskPrintData = UceBillInfoUtil.generateReqTaskPrintCountData(uceBillInfo);
			// Records for which UceBillInfoUtil yields no print data are skipped as well.
			if(null==taskPrintData){
				continue;
			}

			String billPrintJsonStr = JsonUtils.getJSONString(taskPrintData);
			// Only the first appended record has no leading comma; the index counts records
			// actually appended, not array positions.
			if (billPrintIndex==0) {
				sb.append("\"billPrint\":");
				sb.append(billPrintJsonStr);
			} else{
				sb.append(",");
				sb.append("\"billPrint\":");
				sb.append(billPrintJsonStr);
			}
			billPrintIndex++;
			nothingToPrint = false;
		}
		if(nothingToPrint){
			return;
		}

		sb.append("}");
		sb.append("}");
		// The callback is set to non-async. On success, the original array and the response go to
		// setTaskPrintCount.
		doNet("qBillPrintList", sb.toString(), new HttpCallback<RespTaskPrintCount>() {
			@Override
			public void onSucess(RespTaskPrintCount obj) {
				super.onSucess(obj);
				setTaskPrintCount(uceBillInfosList, obj);
			}

			@Override
			public void onFaile(Exception e) {
				super.onFaile(e);
			}
		}.setAsyn(false));
	}

	/** 同步打印次数 */
	public void crtBillPrintList(UceBillInfo... uceBillInfos) {
		// The body comes from UceBillInfoUtil.getPrintCountReq, built from the logged-in empId,
		// the org code and the varargs bills. The anonymous callback overrides nothing, so it
		// keeps HttpCallback's default handling.
		doNet("crtBillPrintList", UceBillInfoUtil.getPrintCountReq(BMSApplication.sBMSApplication.getDaoInfo().getEmpId(),BMSApplication.sBMSApplication.getDaoInfo().getOrgCode(), uceBillInfos), new HttpCallback() {
		});
	}

	private void setTaskPrintCount(UceBillInfo[] uceBillInfosList, RespTaskPrintCount obj) {
	}


	//查询系统参数
	public void findSysParam(HttpCallback callBack){
		HashMap<String, Object> reqData = new HashMap<String, Object>();
		HashMap<String, Object> billInfo = new HashMap<String, Object>();
		// The map is named billInfo but is sent under "sysParam", with paramClass fixed at
		// "BILL_APPLY_PARTNER_ID".
		reqData.put("sysParam", billInfo);
		billInfo.put("paramClass", "BILL_APPLY_PARTNER_ID");
		doNet(1, "qFindSysParam", reqData, callBack);
	}

	/* 查询员工星级*/
	public void qStarLevel(HttpCallback callback){
		// DaoInfo is read once and dereferenced without a null check for both codes.
		DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
		HashMap<String, Object> reqBase = new HashMap<String, Object>();
		HashMap<String, Object> starLevel = new HashMap<String, Object>();
		reqBase.put("starLevel", starLevel);
		starLevel.put("orgCode", daoInfo.getOrgCode());
		starLevel.put("empCode", daoInfo.getEmpCode());
		doNet("qStarLevel", reqBase, callback);
	}

}
