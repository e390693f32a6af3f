/*
 * Wraps income figures as serializable nested beans: IncomeBean holds IncomeData, which holds a
 * list of Records.
 */
package com.uc56.ucexpress.beans.mobile;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class IncomeBean implements Serializable {

    public static class Records implements Serializable {
        /**
         * BigDecimal keeps exact decimal values. Both getters return null when a value is missing,
         * so callers must check before doing arithmetic.
         */
        private BigDecimal valueTm;
        private BigDecimal valueM;

        public BigDecimal getValueTm() {
            return valueTm;
        }

        public BigDecimal getValueM() {
            return valueM;
        }
    }

    private IncomeData data;

    public IncomeData getData() {
        return data;
    }

    public static class IncomeData implements Serializable {
        /**
         * Returned as the same list reference, so it may be null, and changes to it affect this
         * bean.
         */
        private List<Records> records;

        public List<Records> getRecords() {
            return records;
        }
    }
}
