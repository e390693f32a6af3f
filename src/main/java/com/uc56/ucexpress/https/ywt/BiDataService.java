/*
 * Builds the parameter map for a branch performance ranking request from separate arguments and
 * sends it through doNet. The request is always fixed to page 1 with 20 rows.
 */
package com.uc56.ucexpress.https.ywt;

import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.YwtService;

import java.util.HashMap;
import java.util.List;

/**
 * bi数据查询
 *
 */
public class BiDataService extends YwtService {

    /**
     * 统计网点绩效排名
     *
     * @param callback
     */
    public void getPerformanceRanking(List<String> params, String params2, String params3, String params4, String
            params5, RestfulHttpCallback callback) {

        HashMap<String, String> p1 = new HashMap<>();
        String pStr = "";
        // Skips null entries and joins the rest with commas, so [a, null, b] first gives "a,b,"
        // and the trailing comma is then cut. An empty list leaves the string empty, and a null
        // list throws NullPointerException.
        for (String s : params) {
            if (s != null) {
                pStr += s.toString() + ",";
            }
        }
        if (pStr.length() > 0)
            pStr = pStr.substring(0, pStr.length() - 1);
        p1.put("timeList", pStr);
        p1.put("dayFlag", params2);
        p1.put("scanState", params3);
        p1.put("empCode", params4);
        p1.put("orgCode", params5);
        p1.put("pageNo", "1");
        p1.put("pageSize", "20");
        doNet("getPerformanceRanking", p1, callback);
    }
}
