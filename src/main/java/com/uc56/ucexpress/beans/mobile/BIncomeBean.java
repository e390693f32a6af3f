/*
 * Holds one page of indicator records with a total count, a page number and a page size. Each
 * record carries an index code plus target, completed and remaining amounts as BigDecimal. Reads
 * and writes of total and records go through plain accessors that store or return the field
 * unchanged.
 */
package com.uc56.ucexpress.beans.mobile;

import java.math.BigDecimal;
import java.util.List;

public class BIncomeBean {
    /**
     * total is a separate count, and nothing here ties it to records.size().
     */
    private int total;
    private List<Records> records;
    private int pageNo;
    private int pageSize;
    public void setTotal(int total){
        this.total = total;
    }
    public int getTotal(){
        return this.total;
    }
    public void setRecords(List<Records> records){
        this.records = records;
    }
    public List<Records> getRecords(){
        return this.records;
    }

    /**
     * Static nested class, so a Records can be created without an enclosing BIncomeBean; its
     * snake_case accessors match the field names exactly.
     */
    public static class Records {
        private String index_code;
        /**
         * BigDecimal keeps these amounts exact, and no code here checks that completed plus
         * remaining equals target.
         */
        private BigDecimal target_value;
        private BigDecimal completed_value;
        private BigDecimal remaining_value;

        public String getIndex_code() {
            return index_code;
        }

        public void setIndex_code(String index_code) {
            this.index_code = index_code;
        }

        public BigDecimal getTarget_value() {
            return target_value;
        }

        public void setTarget_value(BigDecimal target_value) {
            this.target_value = target_value;
        }

        public BigDecimal getCompleted_value() {
            return completed_value;
        }

        public void setCompleted_value(BigDecimal completed_value) {
            this.completed_value = completed_value;
        }

        public BigDecimal getRemaining_value() {
            return remaining_value;
        }

        public void setRemaining_value(BigDecimal remaining_value) {
            this.remaining_value = remaining_value;
        }
    }
}
