/*
 * Holds relative H5 page paths, with no scheme or host.
 */
package com.uc56.ucexpress.constant;

public final class URLConstant {
    // 我要收单
    public static final String RECEIVE_TASK = "staff-h5/receive-task";

    // 发货未签收
    public static final String SEND_NO_SIGN = "galaxy-appwaybill-h5/checkOrderPatch/arriveNoSign/?from=ucb";

    /**
     * Ends with '?', so query parameters are appended right after it.
     */
    public static final String PROBLEM_DETAIL = "galaxy-qc-2.0-www/html/mobile/index#/waybillDetail?";

}
