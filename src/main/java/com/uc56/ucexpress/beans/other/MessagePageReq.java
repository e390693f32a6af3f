/*
 * Paging request: a free-form key-value data map plus a page index and page size.
 */
package com.uc56.ucexpress.beans.other;

import java.util.HashMap;

public class MessagePageReq {
    public HashMap<String, Object> data;
    public int pageIndex;
    public int pageSize;
}
