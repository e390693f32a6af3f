/*
 * Holds a list of ranking records whose values are all public Strings.
 */
package com.uc56.ucexpress.beans.mobile;

import java.io.Serializable;
import java.util.List;

public class RankingBean implements Serializable {

    public static class Records implements Serializable {
        /**
         * Kept as text and never parsed, so a caller comparing ranks or counts must convert them
         * and handle null.
         */
        public String rn_p_day;
        public String cnt_p;
        public String rn_d_day;
        public String cnt_d;
        public String rn_p_mon;
        public String rn_d_mon;
    }

    private List<Records> records;

    public List<Records> getRecords() {
        return records;
    }
}
