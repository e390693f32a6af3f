/*
 * Holds five int counters, each starting at zero. They are public fields and also have getters and
 * setters that read and write those same fields, so a change made one way is seen the other way.
 */
package com.uc56.ucexpress.beans.other;

public class DataWaitCount {
    public int waitDeliveryCount = 0;
    public int todayCollectCount = 0;
    /**
     * The tomorry spelling is part of the public field and accessor names. Renaming it changes the
     * names that every caller uses.
     */
    public int tomorryCollectCount = 0;
    public int collectedCount = 0;
    public int signedCount = 0;


    public int getWaitDeliveryCount() {
        return waitDeliveryCount;
    }

    public void setWaitDeliveryCount(int waitDeliveryCount) {
        this.waitDeliveryCount = waitDeliveryCount;
    }

    public int getTodayCollectCount() {
        return todayCollectCount;
    }

    public void setTodayCollectCount(int todayCollectCount) {
        this.todayCollectCount = todayCollectCount;
    }

    public int getTomorryCollectCount() {
        return tomorryCollectCount;
    }

    public void setTomorryCollectCount(int tomorryCollectCount) {
        this.tomorryCollectCount = tomorryCollectCount;
    }

    public int getCollectedCount() {
        return collectedCount;
    }

    public void setCollectedCount(int collectedCount) {
        this.collectedCount = collectedCount;
    }

    public int getSignedCount() {
        return signedCount;
    }

    public void setSignedCount(int signedCount) {
        this.signedCount = signedCount;
    }
}
