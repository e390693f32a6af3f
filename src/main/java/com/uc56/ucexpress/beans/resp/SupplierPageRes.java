/*
 * Paged supplier response: data holds the paging fields inherited from YwtPage plus the Supplier
 * records of that page.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.YwtPage;
import com.uc56.ucexpress.beans.base.RespBase;

import java.util.List;

public class SupplierPageRes extends RespBase {

    public PageData data;

    public class PageData extends YwtPage{
        public List<Supplier> records;
    }
}
