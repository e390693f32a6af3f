/*
 * Transfer request carrying a single reassignment entry alongside a list of them.
 */
package com.uc56.ucexpress.beans.order;

import java.util.List;

public class RequestTransDeptReq {
    public RequestListItem order;//转单请求信息
    public List<RequestListItem> orderList;//转单请求信息集合
}
