/*
 * Paged response of apply reasons with DictBean records. PageData is a non-static inner class, so
 * constructing it needs an enclosing instance.
 */
package com.uc56.ucexpress.beans.waybill;

import com.uc56.ucexpress.beans.YwtPage;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.basedata.DictBean;

import java.util.List;

public class ApplyReasonRes extends RespBase {
    public PageData data;
    public class PageData extends YwtPage {
        public List<DictBean> records;
    }
}
