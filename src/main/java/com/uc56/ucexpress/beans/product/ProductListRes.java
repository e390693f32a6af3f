/*
 * Paged product list response: data is a YwtPage subclass whose records list holds ProductBean
 * entries.
 */
package com.uc56.ucexpress.beans.product;

import com.uc56.ucexpress.beans.YwtPage;
import com.uc56.ucexpress.beans.base.RespBase;

import java.util.List;

public class ProductListRes extends RespBase {
    public PageData data;

    /**
     * Non-static inner class, so each instance is bound to an enclosing ProductListRes instance.
     */
    public class PageData extends YwtPage {
        public List<ProductBean> records;
    }
}
