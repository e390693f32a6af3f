/*
 * Wraps a paged list of WaybillQuery records in a RespBase response; data stays null until it is
 * assigned.
 */
package com.uc56.ucexpress.beans.waybill;

import com.uc56.ucexpress.beans.YwtPage;
import com.uc56.ucexpress.beans.base.RespBase;

import java.util.List;

public class WaybillQueryRes extends RespBase {

    public PageData data;

    /**
     * This is an inner, non-static class, so each PageData holds a reference to an enclosing
     * WaybillQueryRes and cannot be created without one.
     */
    public class PageData extends YwtPage {
        public List<WaybillQuery> records;
    }

}
