/*
 * Paged response of performance records. PerformanceData adds a records list to the paging fields
 * of YwtPage, and each Performance keeps its figures as strings. The two series fields arrive as
 * comma-separated text and are split into lists when read.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.YwtPage;
import com.uc56.ucexpress.beans.base.RespBase;

import java.util.Arrays;
import java.util.List;

public class RespPerformanceData extends RespBase {
    /**
     * Public as well as exposed through the getter and setter, so callers may read it either way.
     */
    public PerformanceData data;

    public PerformanceData getData() {
        return data;
    }

    public void setData(PerformanceData data) {
        this.data = data;
    }


    /**
     * Inner, non-static class; an instance belongs to an enclosing RespPerformanceData.
     */
    public class PerformanceData extends YwtPage {

        public List<Performance> records;

        public List<Performance> getRecords() {
            return records;
        }

        public void setRecords(List<Performance> records) {
            this.records = records;
        }

    }

    /**
     * Counts, weight, averages and rank are plain strings with no parsing.
     */
    public class Performance {
        private String currentArray;
        private String num;
        private String previousArray;

        private String empNum;
        private String qty;
        private String weight;
        private String proAvgNum;
        private String allAvgNum;
        private String numRank;

        /**
         * Splits on commas, for example "3,5,8" gives ["3","5","8"]. The list is fixed-size, so
         * add or remove throws UnsupportedOperationException. A null field gives null, and an
         * empty string gives a one-element list holding "".
         */
        public List<String> getCurrentArray() {
            if (currentArray == null) return null;
            return Arrays.asList(currentArray.split(","));
        }

        /**
         * Same splitting and null rule as getCurrentArray, applied to the earlier series.
         */
        public List<String> getPreviousArray() {
            if (previousArray == null) return null;
            return Arrays.asList(previousArray.split(","));
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getNumRank() {
            return numRank;
        }

        public void setNumRank(String numRank) {
            this.numRank = numRank;
        }

        public String getEmpNum() {
            return empNum;
        }

        public void setEmpNum(String empNum) {
            this.empNum = empNum;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getProAvgNum() {
            return proAvgNum;
        }

        public void setProAvgNum(String proAvgNum) {
            this.proAvgNum = proAvgNum;
        }

        public String getAllAvgNum() {
            return allAvgNum;
        }

        public void setAllAvgNum(String allAvgNum) {
            this.allAvgNum = allAvgNum;
        }
    }


}
