/*
 * Holds three int counts (notify, deal and total), each zero until set. In the sample in the field
 * comment the total equals notifyCount plus dealCount (0 + 12 = 12), but the class computes
 * nothing itself.
 */
package com.uc56.ucexpress.beans.other;

/**
 * <p>类说明：获取工单未处理数量返回</p>
 */


public class WorkOrderRes {


    /**
     * notifyCount : 0
     * dealCount : 12
     * count : 12
     */

    private int notifyCount;
    private int dealCount;
    private int count;

    public int getNotifyCount() {
        return notifyCount;
    }

    public void setNotifyCount(int notifyCount) {
        this.notifyCount = notifyCount;
    }

    public int getDealCount() {
        return dealCount;
    }

    public void setDealCount(int dealCount) {
        this.dealCount = dealCount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
