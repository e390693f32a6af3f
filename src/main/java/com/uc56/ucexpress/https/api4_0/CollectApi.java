/*
 * Builds list and sign-off requests for pickup and delivery work and sends them through the
 * inherited doNet. Each wait-list and delivery-list call comes in two forms: one unpacks a
 * PageManger and the other takes the fields as arguments and builds the map. waitList is shared by
 * the today variant (scope 1) and the tomorrow variant (scope 2). Bill-code lists and detail
 * payloads are serialized to JSON strings via JsonUtils before being put into the string map.
 */
package com.uc56.ucexpress.https.api4_0;

import android.text.TextUtils;

import com.uc56.ucexpress.beans.other.PageManger;
import com.uc56.ucexpress.https.base.UcbService;
import com.uc56.ucexpress.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @des 揽件相关
 */
public class CollectApi extends UcbService {

    /** 今日待揽件列表 **/
    public void todayWaitList(PageManger pageManger, RestfulHttpCallback rhc) {
        // A null PageManger returns without any request, so the callback is never invoked in that
        // case.
        if (pageManger == null) return;
        waitList(pageManger.getPageIndex(), pageManger.getPageSize(), pageManger.isSortDesc(), pageManger.getCondition(), 1, rhc);
    }

    public void todayWaitList(int pageIndex, int pageSize, boolean sortDesc, String condition, RestfulHttpCallback rhc) {
        waitList(pageIndex, pageSize, sortDesc, condition, 1, rhc);
    }

    /** 明日待揽件列表 **/
    public void tomorrowWaitList(PageManger pageManger, RestfulHttpCallback rhc) {
        waitList(pageManger.getPageIndex(), pageManger.getPageSize(), pageManger.isSortDesc(), pageManger.getCondition(), 2, rhc);
    }

    public void tomorrowWaitList(int pageIndex, int pageSize, boolean sortDesc, String condition, RestfulHttpCallback rhc) {
        waitList(pageIndex, pageSize, sortDesc, condition, 2, rhc);
    }

    /**
     * 根据不同查询范围，查询待揽件列表
     *
     * @param searchScope 查询范围：1、当天 2、接下来两天
     */
    public void waitList(int pageIndex, int pageSize, boolean sortDesc, String condition, int searchScope, RestfulHttpCallback rhc) {
        // A sortDesc of true sends desc, and false sends asc.
        String order = "desc";
        if (!sortDesc) {
            order = "asc";
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");
        map.put("sortType", order);
        // Trimming first and checking again means a whitespace-only condition, such as three
        // spaces, becomes empty and the key is left out.
        if (!TextUtils.isEmpty(condition)) {
            condition = condition.trim();
        }
        if (!TextUtils.isEmpty(condition)) {
            map.put("condition", condition);
        }
        // Sorting is always on accept_time, so only the direction can be chosen.
        map.put("sortName", "accept_time");
        map.put("searchScope", searchScope + "");

        doNet("waitList", map, rhc);
    }

    /** 查询派件列表 */
    public void deliveryList(PageManger pageManger, RestfulHttpCallback rhc) {
        deliveryList(pageManger.getPageIndex(), pageManger.getPageSize(), pageManger.getCondition(), pageManger.getType(), rhc);
    }

    public void deliveryList(int pageIndex, int pageSize, String condition, int tag, RestfulHttpCallback rhc) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");
        // Unlike in waitList, the condition here is sent untrimmed and even when empty or null.
        map.put("condition", condition);
        map.put("tag", tag + "");
        doNet("deliveryList", map, rhc);
    }

    /** 派件签收-置顶，最多取前50个单号 */
    public void deliveryTop(List<String> codes, RestfulHttpCallback rhc) {
        // A null or empty list returns silently without calling the callback.
        if (codes == null || codes.isEmpty()) return;
        if (codes.size() > 50) {
            // subList returns a view of the first 50 elements, so with 80 codes only indexes 0 to
            // 49 are sent and the caller's list itself is not modified.
            codes = codes.subList(0, 50);
        }
        HashMap<String, String> map = new HashMap<>();
        List<HashMap<String, String>> paramList = new ArrayList<>();
        for (String code : codes) {
            paramList.add(getTopBillCode(code));
        }
        // Each code is wrapped in its own object with a billCode key, so codeList becomes a JSON
        // array of such objects.
        map.put("codeList", JsonUtils.getJSONString(paramList));
        doNet("batchTop", map, rhc);
    }

    private HashMap<String, String> getTopBillCode(String code) {
        HashMap<String, String> result = new HashMap<>();
        result.put("billCode", code);
        return result;
    }

    /** 派件签收-查询 */
    public void deliveryNewList(String edtFilterCondition, int deliveryCheckState, RestfulHttpCallback rhc) {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(edtFilterCondition)) {
            map.put("condition", edtFilterCondition);
        }
        map.put("tag", deliveryCheckState + "");
        doNet("waitSignList", map, rhc);
    }

    /**
     * 待签收-签条码打印-查询
     *
     * @param edtFilterCondition 查询条件
     * @param todaySigned        查询状态
     * @param date               天数
     */
    public void waitSignPrintList(String edtFilterCondition, int todaySigned, int date, RestfulHttpCallback rhc) {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(edtFilterCondition)) {
            map.put("condition", edtFilterCondition);
        }
        map.put("tag", todaySigned + "");
        // The date argument is sent as text under dayFlag, next to the tag state.
        map.put("dayFlag", date + "");
        doNet("waitSignPrintList", map, rhc);
    }

    /**
     * 代签-保存或删除代签人名
     */
    public void addAndDeleteSign(String signPersonName, String customerName, RestfulHttpCallback restfulHttpCallback) {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(signPersonName)) {
            // The name value is sent under allographJson only when it is non-empty.
            map.put("allographJson", signPersonName);
        }
        // The value -1 is treated like an empty id, and the allographId key is omitted.
        if (!TextUtils.isEmpty(customerName) && !customerName.equals("-1")) {
            map.put("allographId", customerName + "");
        }
        doNet("addAndDeleteSign", map, restfulHttpCallback);
    }

    /**
     * 代签-查询该职员账号下的代签人名列表
     */
    public void getSignList(RestfulHttpCallback restbileHttpCallback) {
        HashMap<String, String> map = new HashMap<>();
        doNet("getSignList", map, restbileHttpCallback);
    }

    /**
     * 派件签收-签收
     */
    public void deliveryFetchWaitSignDetail(String billCode, List<String> childCodes, RestfulHttpCallback callback) {
        // Bill code and child codes are packed into one object and sent as a single JSON string
        // under param. todaySignedFetchSignedDetail uses the same packing with a different
        // operation.
        HashMap<Object, Object> packMap = new HashMap<Object, Object>();
        packMap.put("billCode", billCode);//单号
        packMap.put("childBillCodes", childCodes);//子单号集合
        HashMap<String, String> map = new HashMap<>();
        map.put("param", JsonUtils.getJSONString(packMap));
        doNet("fetchWaitSignDetail", map, callback);
    }

    /**
     * 派件签收-查看
     */
    public void todaySignedFetchSignedDetail(String billCode, List<String> childCodes, RestfulHttpCallback callback) {
        HashMap<Object, Object> packMap = new HashMap<Object, Object>();
        packMap.put("billCode", billCode);//单号
        packMap.put("childBillCodes", childCodes);//子单号集合
        HashMap<String, String> map = new HashMap<>();
        map.put("param", JsonUtils.getJSONString(packMap));
        doNet("fetchSignedDetail", map, callback);
    }
}
