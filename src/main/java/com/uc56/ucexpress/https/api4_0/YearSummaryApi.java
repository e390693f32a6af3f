/*
 * Requests the year report through the inherited doNet under the endpoint name qYearReport,
 * sending no parameters.
 */
package com.uc56.ucexpress.https.api4_0;

import com.uc56.ucexpress.https.base.UcbService;

import java.util.HashMap;

/**
 * 年终总结
 */
public class YearSummaryApi extends UcbService {

    public void getYearSummary(RestfulHttpCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        doNet("qYearReport", params, callback);
    }
}
