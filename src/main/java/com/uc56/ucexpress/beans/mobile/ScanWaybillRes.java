/*
 * A RespBase response whose data is a static YwtPage subclass holding one page of scanned waybill
 * beans.
 */
package com.uc56.ucexpress.beans.mobile;

import com.uc56.ucexpress.beans.YwtPage;
import com.uc56.ucexpress.beans.base.RespBase;

import java.util.List;

public class ScanWaybillRes extends RespBase {
    public Page data;

    public static class Page extends YwtPage {
        public List<ScanWaybillBean> records;
    }
}
