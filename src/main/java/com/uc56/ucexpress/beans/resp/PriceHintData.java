/*
 * Price-hint response that adds to RespBase a nested DataBean holding only marketPriceSum, plus an
 * operation time string.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class PriceHintData extends RespBase{

    private DataBean data;
    private String optTime;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getOptTime() {
        return optTime;
    }

    public void setOptTime(String optTime) {
        this.optTime = optTime;
    }

    public static class DataBean {

        /**
         * A double, so fractional money values carry binary rounding; it reads 0.0 when never set.
         */
        private double marketPriceSum;

        public double getMarketPriceSum() {
            return marketPriceSum;
        }

        public void setMarketPriceSum(double marketPriceSum) {
            this.marketPriceSum = marketPriceSum;
        }
    }
}
