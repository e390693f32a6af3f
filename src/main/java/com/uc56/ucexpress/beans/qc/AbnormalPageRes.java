/*
 * Paged response whose data extends YwtPage and holds AbnormalBean records directly under data.
 */
package com.uc56.ucexpress.beans.qc;

import com.uc56.ucexpress.beans.YwtPage;
import com.uc56.ucexpress.beans.base.RespBase;

import java.util.List;

public class AbnormalPageRes extends RespBase {
    public PageData data;
    /**
     * Non-static inner class, bound to an enclosing AbnormalPageRes instance.
     */
    public class PageData extends YwtPage {
        public List<AbnormalBean> records;
    }
}
