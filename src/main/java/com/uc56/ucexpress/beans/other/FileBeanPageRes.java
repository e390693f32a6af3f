/*
 * Paged response whose data is a YwtPage subclass carrying a list of FileBean records.
 */
package com.uc56.ucexpress.beans.other;

import com.uc56.ucexpress.beans.YwtPage;
import com.uc56.ucexpress.beans.base.RespBase;

import java.util.List;

public class FileBeanPageRes extends RespBase {
    public FilePage data;

    /**
     * FilePage is an inner, non-static class, so each instance is tied to an enclosing
     * FileBeanPageRes.
     */
    public class FilePage extends YwtPage {
        public List<FileBean> records;
    }
}
