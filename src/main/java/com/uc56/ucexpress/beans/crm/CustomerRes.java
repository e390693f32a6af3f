/*
 * Paged customer response: data holds the YwtPage page fields plus the CustomerBean records.
 */
package com.uc56.ucexpress.beans.crm;

import com.uc56.ucexpress.beans.YwtPage;
import com.uc56.ucexpress.beans.base.RespBase;

import java.util.List;

/**
 * 客户
 */
public class CustomerRes extends RespBase {
    public PageData data;
    public class PageData extends YwtPage{
        public List<CustomerBean> records;
    }
}
