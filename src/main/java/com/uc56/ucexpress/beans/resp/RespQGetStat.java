/*
 * Daily statistics response that keeps its nested Stat object private and exposes null-tolerant
 * accessors over it. A missing stat yields 0 for the bill count and an empty string for the rank,
 * while getBillCount reaches through the first BillCountList entry.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

/**
 * 当日统计数据
 */
public class RespQGetStat extends RespBase{
    private RespQGetStat.Stat stat;

    public int getTodaybillCount() {
        if (this.stat == null)
            return 0;
        else
            return this.stat.todayBillCount;
    }

    public String getYesterdayRank() {
        if (this.stat == null)
            return "";
        else
            return this.stat.yesterdayRank;
    }

    //返回第一条数据
    public RespDataQGetStat[] getBillCount() {
        // Returns null for a missing stat, a null or empty array, or a null first element. Entries
        // after index 0 are never read.
        if (this.stat == null || this.stat.billCountList == null || this.stat.billCountList.length == 0)
            return null;
        if (this.stat.billCountList[0] == null) {
            return null;
        } else {
            return this.stat.billCountList[0].billCount;
        }
    }

    private class Stat {
        private int todayBillCount;
        private String yesterdayRank;
        private RespQGetStat.BillCountList[] billCountList;
    }

    public class BillCountList {
        private RespDataQGetStat[] billCount;
    }
}
