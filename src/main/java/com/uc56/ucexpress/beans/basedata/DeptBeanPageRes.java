/*
 * Paged response whose data field adds a DeptBean record list to YwtPage.
 */
package com.uc56.ucexpress.beans.basedata;

import com.uc56.ucexpress.beans.YwtPage;
import com.uc56.ucexpress.beans.base.RespBase;

import java.util.List;

public class DeptBeanPageRes extends RespBase {

    public PageData data;

    /**
     * A non-static inner class, so each instance needs an enclosing DeptBeanPageRes.
     */
    public class PageData extends YwtPage {
        public List<DeptBean> records;
    }
}
