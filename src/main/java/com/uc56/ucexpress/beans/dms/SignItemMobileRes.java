/*
 * Response for one page of the signing list. It adds data to the RespBase fields, and its PageData
 * adds the SignItem entries, in list, to the YwtPage paging fields.
 */
package com.uc56.ucexpress.beans.dms;

import com.uc56.ucexpress.beans.YwtPage;
import com.uc56.ucexpress.beans.base.RespBase;

import java.util.List;

/**
 * 签收列表响应
 */
public class SignItemMobileRes extends RespBase {
    public PageData data;

    public class PageData extends YwtPage{
        public List<SignItem> list;
    }
}
