/*
 * Holds the problem-item total and the total due for signing, both as strings rather than numbers.
 */
package com.uc56.ucexpress.beans.dms;

/**
 * 派件统计
 */

public class SignCountMobileRes {
    public String problemTotalOdd;//  问题件数量加合计
    public String totalOdd;//  应签收数量合计
}
