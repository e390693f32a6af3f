package com.uc56.ucexpress.beans.dms;

/**
 *  派件签收数量统计：应签收数量、未派收数量、已返收待签收数量
 */

public class SignCount {
    /**
     * All counts are primitives, so unset values read as zero.
     */
    public int noWaitSignTotal;// 未派收
    public int waitSignTotal;// 已返收
    public int total;// 应签收数量合计
    public int problemTotal;// 问题件数量加合计
}
