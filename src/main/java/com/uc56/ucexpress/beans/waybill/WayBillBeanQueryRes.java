/*
 * Paged response whose records are WayBillBean entries; PageData is a non-static inner class.
 */
package com.uc56.ucexpress.beans.waybill;

import com.uc56.ucexpress.beans.YwtPage;
import com.uc56.ucexpress.beans.base.RespBase;

import java.util.List;

public class WayBillBeanQueryRes extends RespBase {
    public PageData data;
    public class PageData extends YwtPage {
        public List<WayBillBean> records;
    }
}
