/*
 * Paged AbnormalBean response nested one level deeper than AbnormalPageRes: records sit at
 * data.page.records, so readers must null-check both data and page.
 */
package com.uc56.ucexpress.beans.qc;

import com.uc56.ucexpress.beans.YwtPage;
import com.uc56.ucexpress.beans.base.RespBase;

import java.util.List;

public class ProblemPageRes extends RespBase {
    public Data data;
    public class Data {
        public Page page;
    }
    public class Page extends YwtPage {
        public List<AbnormalBean> records;
    }
}
