/*
 * Builds paged queries for today's collected and signed parcels and for sign-exception details.
 * The public entry points that take a page manager unpack its paging, filter and time fields and
 * pass them down to private builders. Those builders turn ints into strings, trim the search text
 * and leave out empty optional filters before calling doNet. Collected queries always go with
 * scanType 1 and tag 0, while signed queries pass the manager's enabled and tag values.
 */
package com.uc56.ucexpress.https.api4_0;

import android.text.TextUtils;

import com.uc56.ucexpress.beans.other.TodayAcceptedPageManger;
import com.uc56.ucexpress.beans.other.TodaySignedPageManger;
import com.uc56.ucexpress.https.base.UcbService;

import java.util.HashMap;

public class TodayApi extends UcbService {
    public TodayApi() {
    }

    /**
     * 今日已揽
     *
     * @param pageManger
     * @param httpCallback
     */
    public void todayAccepted(TodayAcceptedPageManger pageManger, RestfulHttpCallback httpCallback) {
        // Reads every field from the manager at call time, so the manager must already hold the
        // page index and filters for the page wanted.
        todayAccepted(pageManger.getPageIndex(), pageManger.getPageSize(),
                pageManger.getCondition(),
                pageManger.getBeginTime(), pageManger.getEndTime(),
                pageManger.getTagCrtBill(),
                pageManger.getTagCategory(),
                pageManger.getTagPayType(),
                httpCallback);
    }

    /**
     * 今日已揽
     *
     * @param pageIndex
     * @param pageSize
     * @param condition
     * @param beginTime
     * @param endTime
     * @param httpCallback
     */
    public void todayAccepted(int pageIndex, int pageSize, String condition, String beginTime,
                              String endTime,
                              String tagCrtBill, String tagCategory, String tagPayType, RestfulHttpCallback httpCallback) {
        // The public form fixes scanType to 1; only the private overload accepts another scan
        // type.
        todayAccepted(pageIndex, pageSize, 1, condition, beginTime, endTime, tagCrtBill, tagCategory, tagPayType, httpCallback);
    }

    /**
     * 今日已揽
     *
     * @param pageIndex
     * @param pageSize
     * @param scanType
     * @param condition
     * @param beginTime
     * @param endTime
     * @param httpCallback
     */
    private void todayAccepted(int pageIndex, int pageSize, int scanType, String condition, String
            beginTime, String endTime, String tagCrtBill, String tagCategory, String tagPayType, RestfulHttpCallback httpCallback) {
        HashMap<String, String> arg = new HashMap<>();
        // Numbers are turned into strings with + "" because every form field is a String, so
        // pageIndex 2 becomes "2".
        arg.put("pageIndex", pageIndex + "");
        arg.put("pageSize", pageSize + "");
        arg.put("scanType", scanType + "");
        // Trimming happens first and the emptiness check is repeated after it. So "  A12 " is sent
        // as "A12", while an all-space condition becomes empty and is left out.
        if (!TextUtils.isEmpty(condition)) {
            condition = condition.trim();
        }
        if (!TextUtils.isEmpty(condition)) {
            arg.put("condition", condition);
        }
        // Begin and end times are put even when null or empty, unlike the optional tags below.
        arg.put("beginTime", beginTime);
        arg.put("endTime", endTime);
        // tag is always "0" for collected queries.
        arg.put("tag", "0");
        // Each tag filter is added only when non-empty, so a null or "" tag means no filtering on
        // that field.
        if (!TextUtils.isEmpty(tagCrtBill)) {
            arg.put("tagCrtBill", tagCrtBill);
        }
        if (!TextUtils.isEmpty(tagCategory)) {
            arg.put("tagCategory", tagCategory);
        }
        if (!TextUtils.isEmpty(tagPayType)) {
            arg.put("tagPayType", tagPayType);
        }
        doNet("todayAcceptedV1", arg, httpCallback);
    }

    /**
     * 今日签收
     *
     * @param pageManger
     * @param httpCallback
     */
    public void todaySigned(TodaySignedPageManger pageManger, RestfulHttpCallback httpCallback) {
        // Signed queries from the page manager go to the per-piece request todaySignedwithPiece,
        // not to todaySigned.
        todaySignedwithPiece(pageManger.getPageIndex(), pageManger.getPageSize(),
                pageManger.getCondition(),
                pageManger.getEnabled(), pageManger.getTag(),
                pageManger.getBeginTime(), pageManger.getEndTime(), httpCallback);
    }

    /**
     * 今日签收
     *
     * @param pageIndex
     * @param pageSize
     * @param condition
     * @param enabled
     * @param tag
     * @param beginTime
     * @param endTime
     * @param httpCallback
     */
    private void todaySigned(int pageIndex, int pageSize, String condition, int enabled, int tag,
                             String beginTime, String endTime, RestfulHttpCallback httpCallback) {
        // Builds the same fields as todaySignedwithPiece and differs only in the request name
        // passed to doNet.
        HashMap<String, String> arg = new HashMap<>();
        arg.put("pageIndex", pageIndex + "");
        arg.put("pageSize", pageSize + "");
        if (!TextUtils.isEmpty(condition)) {
            condition = condition.trim();
        }
        if (!TextUtils.isEmpty(condition)) {
            arg.put("condition", condition);
        }
        arg.put("beginTime", beginTime);
        arg.put("endTime", endTime);
        // enabled and tag are sent as text, so 0 becomes "0"; unlike collected queries, tag here
        // comes from the caller.
        arg.put("enabled", enabled + "");
        arg.put("tag", tag + "");
        doNet("todaySigned", arg, httpCallback);
    }

    /**
     * 今日签收（分件）
     *
     * @param pageIndex
     * @param pageSize
     * @param condition
     * @param enabled
     * @param tag
     * @param beginTime
     * @param endTime
     * @param httpCallback
     */
    private void todaySignedwithPiece(int pageIndex, int pageSize, String condition, int enabled, int tag,
                                      String beginTime, String endTime, RestfulHttpCallback httpCallback) {
        HashMap<String, String> arg = new HashMap<>();
        arg.put("pageIndex", pageIndex + "");
        arg.put("pageSize", pageSize + "");
        if (!TextUtils.isEmpty(condition)) {
            condition = condition.trim();
        }
        if (!TextUtils.isEmpty(condition)) {
            arg.put("condition", condition);
        }
        arg.put("beginTime", beginTime);
        arg.put("endTime", endTime);
        arg.put("enabled", enabled + "");
        arg.put("tag", tag + "");
        doNet("todaySignedwithPiece", arg, httpCallback);
    }

    /**
     * 按失败原因类型查询签收异常明细
     *
     * @param warnCode
     * @param failReasonType
     * @param pageIndex
     * @param pageSize
     * @param httpCallback
     */
    public void findExceptionDetail(String warnCode, int failReasonType, int
            pageIndex, int pageSize, RestfulHttpCallback httpCallback) {
        HashMap<String, String> arg = new HashMap<>();
        arg.put("pageIndex", pageIndex + "");
        arg.put("pageSize", pageSize + "");
        // A null warnCode is sent as the text "null", because + "" turns null into that string.
        arg.put("warnCode", warnCode + "");
        // failReasonType is sent as its decimal text, so 3 becomes "3".
        arg.put("failReasonType", failReasonType + "");
        doNet("findExceptionDetail", arg, httpCallback);
    }
}
