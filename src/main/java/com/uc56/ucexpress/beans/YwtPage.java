/*
 * Paging counters only: current page, page size and the total, page and record counts.
 */
package com.uc56.ucexpress.beans;

public class YwtPage {
    public int currentPage;
    public int pageSize;
    public int total;
    public int totalPage;
    public int totalRecord;
}
