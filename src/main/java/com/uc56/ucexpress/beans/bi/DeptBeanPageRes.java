/*
 * Response wrapper whose data holds one page of DeptBean records, with the paging fields inherited
 * from YwtPage.
 */
package com.uc56.ucexpress.beans.bi;

import com.uc56.ucexpress.beans.YwtPage;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.basedata.DeptBean;

import java.util.List;

public class DeptBeanPageRes extends RespBase {

    public PageData data;

    public class PageData extends YwtPage {

        public List<DeptBean> records;

    }
}
