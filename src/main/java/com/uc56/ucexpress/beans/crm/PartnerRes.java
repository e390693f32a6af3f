/*
 * Response wrapper whose data holds one page of PartnerVo records plus the paging fields from
 * YwtPage.
 */
package com.uc56.ucexpress.beans.crm;

import com.uc56.ucexpress.beans.YwtPage;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.dao.PartnerVo;

import java.util.List;

public class PartnerRes extends RespBase {

    public PageData data;

    public class PageData extends YwtPage {
        public List<PartnerVo> records;
    }


}
