/*
 * A RespBase response whose data is one YwtPage of category code beans. GoodsPage is an inner
 * class that needs an enclosing instance.
 */
package com.uc56.ucexpress.beans.mobile;

import com.uc56.ucexpress.beans.YwtPage;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.waybill.GategoryCodeBean;

import java.util.List;

public class GoodsPageRes extends RespBase {

    public GoodsPage data;

    public class GoodsPage extends YwtPage {
        public List<GategoryCodeBean> records;
    }
}
