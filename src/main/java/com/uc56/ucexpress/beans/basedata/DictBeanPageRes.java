/*
 * Paged response whose data field adds a DictBean record list to YwtPage.
 */
package com.uc56.ucexpress.beans.basedata;

import com.uc56.ucexpress.beans.YwtPage;
import com.uc56.ucexpress.beans.base.RespBase;

import java.util.List;

public class DictBeanPageRes extends RespBase {

    public PageData data;

    /**
     * A non-static inner class, so each instance needs an enclosing DictBeanPageRes.
     */
    public class PageData extends YwtPage {
        public List<DictBean> records;
    }
}
