/*
 * Carries scan tallies for a batch of scans: a multi-piece count, the scanned count, the unscanned
 * count, a total, and a diff list of ReachDetailsBase records. The counters start at 0 and each is
 * set on its own, so no method keeps scanned plus unscanned equal to the total. The class is
 * Serializable so it can be passed as one object.
 */
package com.uc56.ucexpress.beans.req.pda;

import com.uc56.ucexpress.beans.resp.receipt.ReachDetailsBase;

import java.io.Serializable;
import java.util.List;

public class PdaScanCountData implements Serializable {
        //多件数量（当前快运单号相同的扫描记录数量 ）
        private int moreCount = 0;
        //已扫数量
        private int hasCount = 0;
        //未扫数量
        private int noScanCount = 0;
        //总数量
        private int totalCount = 0;

        /**
         * Null until setDiff is called. getDiff returns the same list reference that was stored,
         * so changes made through it are visible here.
         */
        private List<ReachDetailsBase> diff;

        public int getMoreCount() {
                return moreCount;
        }

        public void setMoreCount(int moreCount) {
                this.moreCount = moreCount;
        }

        public int getHasCount() {
                return hasCount;
        }

        public void setHasCount(int hasCount) {
                this.hasCount = hasCount;
        }

        public int getNoScanCount() {
                return noScanCount;
        }

        public void setNoScanCount(int noScanCount) {
                this.noScanCount = noScanCount;
        }

        public int getTotalCount() {
                return totalCount;
        }

        /**
         * Stores the total without comparing it with hasCount or noScanCount.
         */
        public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
        }

        public List<ReachDetailsBase> getDiff() {
                return diff;
        }

        public void setDiff(List<ReachDetailsBase> diff) {
                this.diff = diff;
        }
}
