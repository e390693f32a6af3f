/*
 * Response wrapper for a page of orders: YwtPage paging fields plus the OrderItem records.
 */
package com.uc56.ucexpress.beans.order;

import com.uc56.ucexpress.beans.YwtPage;
import com.uc56.ucexpress.beans.base.RespBase;

import java.util.List;

public class OrderPageRes extends RespBase {
    public OrderPage data;

    public class OrderPage extends YwtPage {
        public List<OrderItem> records;
    }
}
