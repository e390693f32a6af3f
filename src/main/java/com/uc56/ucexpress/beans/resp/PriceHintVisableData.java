/*
 * Response carrying one int flag, showPriceFlag, inside a nested DataBean, plus an operation time
 * string.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class PriceHintVisableData extends RespBase{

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
         * Reads 0 when never set; the values the flag may take are not defined here.
         */
        private int showPriceFlag;

        public int getShowPriceFlag() {
            return showPriceFlag;
        }

        public void setShowPriceFlag(int showPriceFlag) {
            this.showPriceFlag = showPriceFlag;
        }
    }
}
