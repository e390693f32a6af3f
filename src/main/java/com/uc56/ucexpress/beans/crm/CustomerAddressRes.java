/*
 * Response wrapper whose data holds one page of CustomerAddress records plus the paging fields
 * from YwtPage.
 */
package com.uc56.ucexpress.beans.crm;

import com.uc56.ucexpress.beans.YwtPage;
import com.uc56.ucexpress.beans.base.RespBase;

import java.util.List;

public class CustomerAddressRes extends RespBase {

    public PageData data;

    public class PageData extends YwtPage {
        public List<CustomerAddress> records;
    }
}
