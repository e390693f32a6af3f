/*
 * Response wrapper whose data holds one page of CountItem records, each with a total count and a
 * problem count kept as strings.
 */
package com.uc56.ucexpress.beans.bi;

import com.uc56.ucexpress.beans.YwtPage;
import com.uc56.ucexpress.beans.base.RespBase;

import java.util.List;

public class DeliveryCountRes extends RespBase {

    public PageData data;

    public class PageData extends YwtPage {
        public List<CountItem> records;
    }

    public class CountItem {
        public String problemTotalOdd;
        public String totalOdd;
    }
}
