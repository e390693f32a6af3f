/*
 * A RespBase response whose data is one YwtPage of saved waybill beans. PageData is an inner class
 * that needs an enclosing instance.
 */
package com.uc56.ucexpress.beans.mobile;

import com.uc56.ucexpress.beans.YwtPage;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.waybill.WaybillSaveBean;

import java.util.List;

public class TempPageRes extends RespBase {

    public PageData data;

    public class PageData extends YwtPage {
        public List<WaybillSaveBean> records;
    }

}
