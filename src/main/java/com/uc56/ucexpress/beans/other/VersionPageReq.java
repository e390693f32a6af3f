/*
 * Paging request whose data holds a system type and a list of app system codes, next to the page
 * index and page size.
 */
package com.uc56.ucexpress.beans.other;

import java.util.List;

public class VersionPageReq {

    public Data data;
    public int pageIndex;//页码
    public int pageSize;//条目数

    public static class Data{
        public int systemType;
        public List<String> appSysCodeList;
    }
}
