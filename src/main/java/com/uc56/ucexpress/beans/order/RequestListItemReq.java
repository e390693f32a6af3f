/*
 * Request body wrapping a list of order reassignment entries.
 */
package com.uc56.ucexpress.beans.order;

import java.util.List;

public class RequestListItemReq {
    public List<RequestListItem> requestList;//必须非空
}
