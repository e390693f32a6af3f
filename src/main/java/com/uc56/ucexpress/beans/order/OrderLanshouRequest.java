/*
 * Request body holding an array of string-to-string maps, one map per order status update.
 */
package com.uc56.ucexpress.beans.order;

import java.util.HashMap;

public class OrderLanshouRequest {

    // 接单状态修改
    public HashMap<String, String>[] statusUpdates;
}
