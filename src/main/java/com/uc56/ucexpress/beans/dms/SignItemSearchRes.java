/*
 * Search response whose data holds only the matching SignItem entries, in deliveryDispatchAppList.
 * Unlike the list responses, it has no YwtPage paging fields.
 */
package com.uc56.ucexpress.beans.dms;

import com.uc56.ucexpress.beans.base.RespBase;

import java.util.List;

/**
 * 签收列表搜索响应
 */
public class SignItemSearchRes  extends RespBase{
    public PageData data;

    public class PageData{
        public List<SignItem> deliveryDispatchAppList;
    }
}
