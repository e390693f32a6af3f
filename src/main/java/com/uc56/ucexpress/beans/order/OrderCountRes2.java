/*
 * Plain holder for three pickup counts: the overall total, today's count, and the count for
 * tomorrow onward.
 */
package com.uc56.ucexpress.beans.order;

public class OrderCountRes2 {
    /**
     * 总共预计揽件 待仓管收货
     */
    private int totalReceiveCount;
    /**
     * 今日预揽件
     */
    private int todayReceiveCount;
    /**
     * 明日及明日以后
     */
    private int tomorrowAfterReceiveCount;

    /**
     * The counts are primitive ints, so a count that is never set reads as 0, not null. Nothing
     * here ties the total to the sum of the other two.
     */
    public int getTotalReceiveCount() {
        return totalReceiveCount;
    }

    public void setTotalReceiveCount(int totalReceiveCount) {
        this.totalReceiveCount = totalReceiveCount;
    }

    public int getTodayReceiveCount() {
        return todayReceiveCount;
    }

    public void setTodayReceiveCount(int todayReceiveCount) {
        this.todayReceiveCount = todayReceiveCount;
    }

    public int getTomorrowAfterReceiveCount() {
        return tomorrowAfterReceiveCount;
    }

    public void setTomorrowAfterReceiveCount(int tomorrowAfterReceiveCount) {
        this.tomorrowAfterReceiveCount = tomorrowAfterReceiveCount;
    }
}
