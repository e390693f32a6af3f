/*
 * Builds request parameters for vacant-warehouse queries and sends each one through the base
 * service's doNet with an endpoint name. Two public line queries feed one private builder: one
 * filters by date range, the other by start and end centre code. Each passes empty strings for the
 * other pair, so the builder leaves that pair out. Optional fields are added only when non-empty,
 * while paging and address fields are always put, even when null. The detail query has an overload
 * that sends either the logged-in employee code or a publish time.
 */
package com.uc56.ucexpress.https.api4_0;

import android.text.TextUtils;

import com.uc56.ucexpress.beans.req.empty.EmptyPageManger;
import com.uc56.ucexpress.beans.req.empty.ReqEmptyPriceQueryData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.base.UcbService;

import java.util.HashMap;

public class EmptyWarehouseApi extends UcbService {

    /**
     * No parameters are added, so the endpoint name alone selects the request.
     */
    public void emptyOrgList(RestfulHttpCallback callback) {
        HashMap<String, String> parms = new HashMap<>();
        doNet("emptyOrgList", parms, callback);
    }

    public void emptyLineQueryByDate(String beginTime, String endTime, String pageIndex, String pageSize, RestfulHttpCallback callback) {
        // The builder drops the empty centre codes, so the request carries only the dates and the
        // paging values.
        emptyLineQuery(beginTime, endTime, "", "", pageIndex, pageSize, callback);
    }

    public void emptyLineQueryBySite(String startCenterCode, String endCenterCode, String pageIndex, String pageSize, RestfulHttpCallback callback) {
        emptyLineQuery("", "", startCenterCode, endCenterCode, pageIndex, pageSize, callback);
    }

    /**
     * Each of the four filters is added only when non-empty. Example: beginTime "", endTime "" and
     * both codes set give a map of the two codes plus pageIndex and pageSize.
     */
    private void emptyLineQuery(String beginTime, String endTime, String startCenterCode, String endCenterCode, String pageIndex, String pageSize, RestfulHttpCallback callback) {
        HashMap<String, String> parms = new HashMap<>();

        if (!TextUtils.isEmpty(beginTime)) {
            parms.put("beginTime", beginTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            parms.put("endTime", endTime);
        }
        if (!TextUtils.isEmpty(startCenterCode)) {
            parms.put("startCenterCode", startCenterCode);
        }
        if (!TextUtils.isEmpty(endCenterCode)) {
            parms.put("endCenterCode", endCenterCode);
        }
        // Paging is always present, even when the caller passes null.
        parms.put("pageIndex", pageIndex);
        parms.put("pageSize", pageSize);

        doNet("emptyLineQuery", parms, callback);
    }

    /**
     * promotionDate, both centre codes, billCode and sendProviceCode are optional. Weight and the
     * receiver address fields are always put, so a null from data becomes a null map value.
     */
    public void emptyPriceQuery(ReqEmptyPriceQueryData data, RestfulHttpCallback callback) {
        HashMap<String, String> parms = new HashMap<>();
        if (!TextUtils.isEmpty(data.getPromotionDate())) {
            parms.put("promotionDate", data.getPromotionDate());
        }
        if (!TextUtils.isEmpty(data.getStartCenterBaseCode())) {
            parms.put("startCenterBaseCode", data.getStartCenterBaseCode());
        }
        if (!TextUtils.isEmpty(data.getEndCenterBaseCode())) {
            parms.put("endCenterBaseCode", data.getEndCenterBaseCode());
        }
        parms.put("reciveAddress", data.getReciveAddress());
        parms.put("weight", data.getWeight());
        parms.put("reciveProvice", data.getReciveProvice());
        parms.put("reciveProviceCode", data.getReciveProviceCode());
        parms.put("reciveCity", data.getReciveCity());
        parms.put("reciveCityCode", data.getReciveCityCode());
        parms.put("reciveCounty", data.getReciveCounty());
        parms.put("reciveCountyCode", data.getReciveCountyCode());
        parms.put("reciveDetailAddress", data.getReciveDetailAddress());
        if (!TextUtils.isEmpty(data.getBillCode())) {
            parms.put("billCode", data.getBillCode());
        }
        if (!TextUtils.isEmpty(data.getSendProviceCode())) {
            parms.put("sendProviceCode", data.getSendProviceCode());
        }

        doNet("emptyPriceQuery", parms, callback);
    }

    public void emptyPriceQueryByBillEdit(String billCode, RestfulHttpCallback callback) {
        HashMap<String, String> parms = new HashMap<>();
        parms.put("billCode", billCode);
        // Calls the "qRoutePriceBillEdit" endpoint with the bill code as its only parameter.
        doNet("qRoutePriceBillEdit", parms, callback);
    }


    /**
     * APP 空置仓 - 某个月的总营收
     */
    public void emptyMonthTotalRevenue(String monthTime, RestfulHttpCallback callback) {
        HashMap<String, String> parms = new HashMap<>();
        parms.put("monthTime", monthTime);
        doNet("emptyMonthTotalRevenue", parms, callback);

    }

    /**
     * APP空置仓-空置仓路由列表，通过发货机构和目的机构动态生成：路由价格列表
     */
    public void emptyWarehouseRouteList(String monthTime, RestfulHttpCallback callback) {
        HashMap<String, String> parms = new HashMap<>();
        parms.put("monthTime", monthTime);
        doNet("emptyWarehouseRouteList", parms, callback);

    }


    /**
     * 空置仓-空置仓到某个目的机构当月的偷泵量汇总，以及各个月份的数据看板
     */
    public void emptyWarehouseDetails(EmptyPageManger manger, RestfulHttpCallback callback) {
        // Delegates with isUseEmpCode false, so publishTime is sent instead of the employee code.
        emptyWarehouseDetails(false, manger, callback);
    }

    /**
     * 空置仓-空置仓到某个目的机构当月的偷泵量汇总，以及各个月份的数据看板
     */
    public void emptyWarehouseDetails(boolean isUseEmpCode, EmptyPageManger manger, RestfulHttpCallback callback) {
        HashMap<String, String> parms = new HashMap<>();
        if (!TextUtils.isEmpty(manger.getMonthTime())) {
            parms.put("monthTime", manger.getMonthTime());
        }
        parms.put("startCenterCode", manger.getStartCenterCode());
        parms.put("endCenterCode", manger.getEndCenterCode());
        // With isUseEmpCode true, the employee code comes from the stored DaoInfo, which must be
        // non-null here, and publishTime is left out. Otherwise publishTime is sent and empCode is
        // not.
        if (isUseEmpCode) {
            parms.put("empCode", BMSApplication.sBMSApplication.getDaoInfo().getEmpCode());
        } else {
            parms.put("publishTime", manger.getPublishTime());
        }
        // Page index and size become strings by concatenation with "".
        parms.put("pageIndex", manger.getPageIndex() + "");
        parms.put("pageSize", manger.getPageSize() + "");
        doNet("emptyWarehouseDetails", parms, callback);

    }
}
