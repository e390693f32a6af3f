/*
 * Sends printing queries: one looks up waybill information by a scanned code, and the other pages
 * through monthly statement print data. Each builds a string map and hands it to the inherited
 * doNet.
 */
package com.uc56.ucexpress.https.api4_0;

import com.uc56.ucexpress.beans.other.MonthlyStatementPageManger;
import com.uc56.ucexpress.https.base.UcbService;

import java.util.HashMap;

/**
 * 包括打印
 */
public class PrintApi extends UcbService {

    /**
     * 获取单号信息
     */
    public void getNosBillInfo(String scanCode, RestfulHttpCallback callback){
        HashMap<String,String> map= new HashMap<>();
        // The scanned code is sent under the key billCode.
        map.put("billCode",scanCode);
        doNet("qNosBillInfo",map,callback);
    }

    /**
     * 获取月结账单打印信息
     */
    public void getMonthlyStatementInfo(MonthlyStatementPageManger pageManger, RestfulHttpCallback callback){
        HashMap<String,String> map = new HashMap<>();
        map.put("pageIndex",pageManger.getPageIndex()+"");
        map.put("pageSize",pageManger.getPageSize()+"");
        map.put("beginTime",pageManger.getBeginTime());
        map.put("endTime",pageManger.getEndTime());
        // The customer code comes from the page manager's getMech value; the paging numbers are
        // sent as text.
        map.put("customerCode",pageManger.getMech());
        doNet("qBillPrintInfo",map,callback);
    }
}
