/*
 * Response wrapper for a page of users: YwtPage paging fields plus the UserListBean records.
 */
package com.uc56.ucexpress.beans.order;

import com.uc56.ucexpress.beans.YwtPage;
import com.uc56.ucexpress.beans.base.RespBase;

import java.util.List;

public class UserListBeanRes extends RespBase {
    public PageData data;


    public class PageData extends YwtPage {
        public List<UserListBean> records;
    }
}
