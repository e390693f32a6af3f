/*
 * Response wrapper for a page of scan records: YwtPage paging fields plus the PdcItem list.
 */
package com.uc56.ucexpress.beans.order;

import com.uc56.ucexpress.beans.YwtPage;
import com.uc56.ucexpress.beans.base.RespBase;

import java.util.List;

public class PdcPageRes extends RespBase {
    public PdcPage data;

    public class PdcPage extends YwtPage {
        public List<PdcItem> records;
    }
}
